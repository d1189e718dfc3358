/*
 * Loads a goods order by its orderId extra and fills the detail views from the reply in one pass.
 * The product image, name and price come from the nested goodsJson object. The address block is
 * shown, and the delivery label changed, only when orderType is "2". The payment label is set only
 * for "ali" and "wx". The total line combines payPrice with realCoupon. initRootData reads the
 * extra and binds the views before getDataInfo, whose callback writes to mBind.
 */
package top.lorrenia.model_multui.activity;

import android.os.Bundle;
import android.view.View;

import cn.hutool.json.JSONObject;

import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.databinding.ActivityGoodsOrderInfoBinding;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.HttpUtil;

/**
 * Shows one goods order. The id comes from the "orderId" extra.
 */
public class GoodsOrderInfoActivity extends BaseActivity {

    private AreaPresenter mPresenter;
    private String mOrderId;
    private ActivityGoodsOrderInfoBinding mBind;
    /**
     * Holds the goodsJson object from the latest reply. It is read only inside the same callback
     * that sets it.
     */
    private JSONObject mGoodsJson;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initRootData(View superRootView) {
        super.initRootData(superRootView);
        Bundle extras = getIntent().getExtras();
        mOrderId = extras.getString("orderId");
        mBind = ActivityGoodsOrderInfoBinding.bind(superRootView);
        initImmersionBar();
        initToolBar(superRootView);
        getDataInfo();
    }

    private void getDataInfo() {
        // A new presenter is created on every load rather than once per screen.
        mPresenter = new AreaPresenter();
        mPresenter.getGoodsOrderInfo(mOrderId, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                mGoodsJson = body.getJSONObject("goodsJson");
                // 展示商品头图和文描
                GlideUtils.init().bindPic(mBind.ivSrc, mGoodsJson.getStr("smallImage"));
                mBind.tvGoodsTitle.setText(mGoodsJson.getStr("pName"));
                mBind.tvPrice.setText("¥" + mGoodsJson.getStr("price"));
                // Sets the in-store label as the default. The orderType "2" branch overwrites it
                // with the delivery label.
                mBind.tvSelType.setText("到店消费");
                mBind.tvRemark.setText(body.getStr("remark"));

                // 如果是到门就需要地址信息
                if (body.getStr("orderType").equals("2")) {
                    mBind.clTopGet.setVisibility(View.VISIBLE);
                    mBind.tvSelType.setText("配送上门");
                    JSONObject address = body.getJSONObject("address");
                    String phone = address.getStr("phone");
                    String screenName = address.getStr("screenName");
                    String city = address.getStr("city");
                    String province = address.getStr("province");
                    String area = address.getStr("area");
                    String street = address.getStr("street");
                    String detail = address.getStr("detail");
                    // Region parts are joined with no separator, so province "A", city "B", area
                    // "C" and street "D" give "ABCD". The contact line puts two spaces between the
                    // name and phone and one space before the detail.
                    String location = province + city + area + street;
                    String contact = screenName + "  " + phone + " " + detail;
                    mBind.tvSelLocal.setText(location);
                    mBind.tvTipDetail2.setText(contact);
                }

                // Any payType other than "ali" or "wx" leaves tvPayType showing its layout text.
                String payType = body.getStr("payType");
                if (payType.equals("ali")) {
                    mBind.tvPayType.setText("支付宝支付");
                } else if (payType.equals("wx")) {
                    mBind.tvPayType.setText("微信支付");
                }

                // For example, payPrice 12.5 and realCoupon 1 give "合计：12.5元 + 1张跑腿券".
                String payPrice = "合计：" + body.getStr("payPrice") + "元 + " + body.getStr("realCoupon") + "张跑腿券";
                mBind.tvPayPrice.setText(payPrice);
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_goods_order_info;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    @Override
    public void initData() {

    }

    @Override
    public String toolTitle() {
        return "订单详情";
    }
}
