/*
 * Shows a parcel order, read by the orderId extra, as details. One getOrderInfo call returns a
 * body whose plain fields fill the day, goods, logistics, remark and tracking number. Its nested
 * fromWhere and areaTip objects go to bindSend and bindGet for the sending and receiving blocks.
 * Tapping the tracking number or either contact line copies a value to the clipboard.
 */
package top.lorrenia.model_multui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.databinding.ActivityOrderKuaidiBinding;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.HttpUtil;

public class OrderUserKuaiDiActivity extends BaseActivity {

    ActivityOrderKuaidiBinding mBind;
    AreaPresenter mPresenter;

    @Override
    public void initData() {
        mPresenter = new AreaPresenter();
        // The starting intent must carry extras that hold orderId.
        String orderId = getIntent().getExtras().getString("orderId");
        mPresenter.getOrderInfo(orderId, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                // Both are nested objects in the body; bindSend and bindGet read their fields
                // directly.
                JSONObject areaTip = body.getJSONObject("areaTip");
                JSONObject fromWhere = body.getJSONObject("fromWhere");
                mBind.tvSendDay.setText(body.getStr("sendDay"));
                //物品信息
                mBind.tvGoodsType.setText(body.getStr("areaContent"));
                //物流信息
                mBind.tvSelKuaiDi.setText(body.getStr("fromInfo"));
                mBind.edRemark.setText(body.getStr("remake"));
                // Captured once, so the click handler copies the value the server sent, not later
                // edits to the field.
                String kuaidinum = body.getStr("kuaidinum");
                mBind.edKuaiDiNum.setText(kuaidinum);
                mBind.edKuaiDiNum.setOnClickListener(v -> {
                    // A blank number shows a toast instead of copying an empty clip.
                    if (StrUtil.isNotBlank(kuaidinum)) {
                        ClipboardManager cmb = (ClipboardManager) ActivityUtils.getTopActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", kuaidinum));
                        ToastUtils.showShort("复制成功");
                    } else {
                        ToastUtils.showShort("暂无快递单号");
                    }
                });
                // Fills the sending block first and the receiving block second; each sets its own
                // views and copy handler.
                bindSend(fromWhere);
                bindGet(areaTip);
            }
        });
        mBind = ActivityOrderKuaidiBinding.bind(superRootView);
    }

    /**
     * Fills the receiving block. The address joins province, city, area and street with no
     * separators, and a missing field shows as the text null.
     */
    private void bindGet(JSONObject areaTip) {
        String phone = areaTip.getStr("phone");
        String screenName = areaTip.getStr("screenName");
        String city = areaTip.getStr("city");
        String province = areaTip.getStr("province");
        String area = areaTip.getStr("area");
        String street = areaTip.getStr("street");
        String detail = areaTip.getStr("detail");
        String address = province + city + area + street;
        // Two spaces follow the name and one follows the phone, for example screenName A, phone
        // 123 and detail Room 2 give "A  123 Room 2".
        String contact = screenName + "  " + phone + " " + detail;
        mBind.tvSelLocal.setText(address);
        mBind.tvTipDetail2.setText(contact);
        mBind.tvTipDetail2.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) ActivityUtils.getTopActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies only the phone, not the whole contact line.
            cmb.setPrimaryClip(ClipData.newPlainText("Label", phone));
            ToastUtils.showShort("复制成功");
        });
    }

    /**
     * Same layout as bindGet, but it fills the sending block.
     */
    private void bindSend(JSONObject fromWhere) {
        String phone = fromWhere.getStr("phone");
        String screenName = fromWhere.getStr("screenName");
        String city = fromWhere.getStr("city");
        String province = fromWhere.getStr("province");
        String area = fromWhere.getStr("area");
        String street = fromWhere.getStr("street");
        String detail = fromWhere.getStr("detail");
        String address = province + city + area + street;
        String contact = screenName + "  " + phone + " " + detail;
        // Uses tvTipContent and tvTipDetail where bindGet uses tvSelLocal and tvTipDetail2.
        mBind.tvTipContent.setText(address);
        mBind.tvTipDetail.setText(contact);
        mBind.tvTipDetail.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) ActivityUtils.getTopActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", phone));
            ToastUtils.showShort("复制成功");
        });
    }

    @Override
    public void initRootData(View view) {
        super.initRootData(view);
        initToolBar(view);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_order_kuaidi;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Tells ImmersionBar to fit the toolBar view below the status bar.
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    @Override
    public String toolTitle() {
        return "订单详情";
    }
}
