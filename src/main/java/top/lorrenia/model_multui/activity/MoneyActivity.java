/*
 * Shows the user's errand coupons: a balance and a list of RunGetBean records, with a native ad as
 * the list header. getUserCoinListInfo fills both when the screen is set up and again on every
 * onResume. tvToApply opens a dialog that asks for a count and sends it through toGetCoin. aliPay
 * and wxPay start an Alipay or WeChat payment from order data supplied by the caller, and checkWX
 * guards the WeChat path.
 */
package top.lorrenia.model_multui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;

import com.alipay.sdk.app.PayTask;
import com.anythink.nativead.api.ATNativeAdView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.model_toponad.ToponAdUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.adapter.RunGetAdapter;
import top.lorrenia.model_multui.bean.RunGetBean;
import top.lorrenia.model_multui.databinding.ActivityRunMoneyBinding;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.HttpUtil;

/**
 * 跑腿券记录
 **/
public class MoneyActivity extends BaseActivity {
    /**
     * Created on the first wxPay call with that call's appid and reused by later calls.
     */
    IWXAPI api;
    private ActivityRunMoneyBinding mBind;
    private RecyclerView mRecyclerView;
    private ArrayList<RunGetBean> mData;
    private RunGetAdapter mAdapter;
    /**
     * Being private, this field hides the mPresenter inherited from BaseActivity inside this
     * class.
     */
    private AreaPresenter mPresenter;

    @Override
    public void initData() {

    }

    @Override
    public void initRootData(View superRootView) {
        super.initRootData(superRootView);
        initToolBar(superRootView);
        mBind = ActivityRunMoneyBinding.bind(superRootView);
        mPresenter = new AreaPresenter();
        // The request starts before mData and mAdapter are created below, so its reply must arrive
        // after this method returns for the list update to work.
        getUserCoinListInfo();

        mRecyclerView = mBind.recyclerView;
        // The header layout carries the ATNativeAdView that showXinXi fills, and the header stays
        // above the records.
        View headerView = View.inflate(this, R.layout.adaptet_xinxiliu, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mData = new ArrayList<>();
        mAdapter = new RunGetAdapter(R.layout.adapter_runget, mData);
        mAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(mAdapter);
        ATNativeAdView adView = headerView.findViewById(R.id.adView);
        ToponAdUtil adUtil = new ToponAdUtil();
        adUtil.showXinXi(this, adView, () -> {

        });
        mBind.tvToApply.setOnClickListener(view -> {

            new MaterialDialog.Builder(this)
                    .content("兑换多少跑腿券？")
                    .input("输入兑换张数", null, (dialog, input) -> {
                        // Empty input closes the dialog with no request, and text that is not a
                        // number shows a toast instead. The value is parsed as a Double, so 2.5
                        // passes as well as 2.
                        if (input.length() > 0) {
                            Double payAmountInput;
                            try {
                                payAmountInput = Double.parseDouble(input.toString());
                            } catch (NumberFormatException e) {
                                ToastUtils.showShort("请输入正确金额数字");
                                return;
                            }

                            HashMap<String, Object> params = new HashMap<>();
                            params.put("payAmountInput", payAmountInput);
                            mPresenter.toGetCoin(params, new HttpUtil.HttpCallBackImpl() {
                                @Override
                                public void onSuccessBody(JSONObject body) {
                                    super.onSuccessBody(body);
                                    String payId = body.getStr("payId");
                                }
                            });
                        }

                    }).show();
        });


    }

    /**
     * Fetches the balance and the records; the reply body holds coin and a list array.
     */
    private void getUserCoinListInfo() {
        mPresenter.userRunGetInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                super.onSuccessBody(body);
                String coin = body.getStr("coin");
                System.out.println(coin);
                //coin乘以0.0001,4位小数，四舍五入
                String amount = NumberUtil.mul(coin, "0.0001").setScale(4, RoundingMode.HALF_UP).toString();
                // With coin 12345 the label reads 1.2345; with 12345.6 the product 1.23456 rounds
                // half up to 1.2346.
                mBind.tvAmount.setText(amount);
                JSONArray list = body.getJSONArray("list");
                // toList maps each element of list onto a RunGetBean.
                final List<RunGetBean> beans = list.toList(RunGetBean.class);
                System.out.println(beans.size() + "----------");
                // 每次刷新替换整个列表，避免重复追加
                mData.clear();
                mData.addAll(beans);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * payV2 blocks while the Alipay screen is open, so it runs on the io scheduler and the result
     * is read on the main thread. resultStatus 9000 shows success, 8000 shows that payment is
     * still processing, and any other status shows failure.
     */
    public void aliPay(String requestData) {
        Observable.just(requestData).subscribeOn(Schedulers.io()).map(t -> {
            PayTask alipay = new PayTask(MoneyActivity.this);
            return alipay.payV2(t, true);

        }).observeOn(AndroidSchedulers.mainThread()).subscribe(res -> {
            LogUtils.e(res);
            if (res.get("resultStatus").equals("9000")) {
                ToastUtils.showShort("支付成功");
            } else if (res.get("resultStatus").equals("8000")) {
                ToastUtils.showShort("支付处理中，请稍后");
            } else {
                ToastUtils.showShort("订单支付失败");
            }
        });
    }

    /**
     * Returns true only when isWXAppInstalled reports true; an exception from the check counts as
     * WeChat missing.
     */
    private boolean checkWX() {
        boolean isMissingWX;
        try {
            isMissingWX = !api.isWXAppInstalled();
        } catch (Exception e) {
            e.printStackTrace();
            isMissingWX = true;
        }
        return !isMissingWX;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserCoinListInfo();
    }

    /**
     * payInfo must carry appid, partnerid, prepayid, package, noncestr, timestamp and sign, and
     * their values are copied into the PayReq unchanged. A missing WeChat app stops the call with
     * a toast before registerApp.
     */
    public void wxPay(JSONObject payInfo) {
        String mAppId = payInfo.getStr("appid");
        if (api == null) {
            api = WXAPIFactory.createWXAPI(ActivityUtils.getTopActivity(), mAppId, true);
        }
        if (!checkWX()) {
            ToastUtils.showShort("您手机尚未安装微信，请安装后再试");
            return;
        }
        api.registerApp(mAppId);
        PayReq req = new PayReq();
        req.appId = mAppId;         //appid
        req.partnerId = payInfo.getStr("partnerid");    //商家id
        req.prepayId = payInfo.getStr("prepayid");
        req.packageValue = payInfo.getStr("package");
        req.nonceStr = payInfo.getStr("noncestr");
        req.timeStamp = payInfo.getStr("timestamp");
        req.sign = payInfo.getStr("sign");
        api.sendReq(req); }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolBar).init();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_run_money;
    }

    @Override
    public String toolTitle() {
        return "跑腿券记录";
    }
}
