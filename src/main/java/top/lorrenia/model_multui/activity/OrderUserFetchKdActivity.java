package top.lorrenia.model_multui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.adapter.KdAdapter;
import top.lorrenia.model_multui.bean.InfoBean;
import top.lorrenia.model_multui.databinding.ActivityOrderUserFetchKdBinding;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.activity.BaseStartChaPingActivity;
import top.lorrenia.model_ui.base.HttpUtil;

/**
 * Order detail screen for a 帮取快递 (type 1) order: the stored weight, count, send day and address,
 * and one row per parcel of fromInfo, the list that UserFetchKdActivity submitted.
 */
public class OrderUserFetchKdActivity extends BaseStartChaPingActivity {

    private ActivityOrderUserFetchKdBinding mBind;
    private AreaPresenter mPresenter;
    private KdAdapter mAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_order_user_fetch_kd;
    }

    @Override
    public void initRootData(View view) {
        super.initRootData(view);
        initToolBar(view);
    }

    @Override
    public void initData() {
        mPresenter = new AreaPresenter();
        mBind = ActivityOrderUserFetchKdBinding.bind(superRootView);
        mBind.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The parcels of a placed order are only shown: no 删除 on them.
        mAdapter = new KdAdapter(R.layout.adapter_kd, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, InfoBean infoBean) {
                super.convert(holder, infoBean);
                holder.setGone(R.id.tvDel, true);
            }
        };
        mBind.recyclerView.setAdapter(mAdapter);
        // The launching intent must carry an orderId extra.
        String orderId = getIntent().getExtras().getString("orderId");
        mPresenter.getOrderInfo(orderId, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                mBind.tvWeight.setText(body.getStr("selWeight"));
                mBind.tvCount.setText(body.getStr("nums") + "件");
                mBind.tvSendDay.setText(body.getStr("sendDay"));
                mBind.tvTipContent.setText(body.getStr("areaTip"));
                String phone = body.getStr("phone");
                mBind.tvTipDetail.setText(body.getStr("areaContent") + " " + phone);
                // Tapping copies only the phone number, not the address shown before it.
                mBind.tvTipDetail.setOnClickListener(v -> {
                    ClipboardManager cmb = (ClipboardManager) ActivityUtils.getTopActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", phone));
                    ToastUtils.showShort("复制成功");
                });
                // fromInfo is the JSON array of {tip, code, phone} built from InfoBean on submit.
                mAdapter.setNewData(JSONUtil.toList(body.getStr("fromInfo"), InfoBean.class));
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    @Override
    public String toolTitle() {
        return "订单详情";
    }
}
