/*
 * Shows the signed-in user's profile page: avatar, name, ID, membership expiry, parent inviter,
 * balance and today's earnings, plus a feed ad and buttons that open other screens. initRootData
 * binds the views, wires every click and does the first load. getUserInfo is the single reload
 * path, and it runs again when the fragment is shown, on pull-to-refresh, after binding an
 * inviter, after an Alipay success and on a WeChat pay event. startVip creates a membership order
 * on the server and hands its payment data to aliPay or wxPay, depending on the chosen type.
 */
package top.lorrenia.model_multui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youmijunjun.video.wxapi.WXPayEntryActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.RoundingMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.lorrenia.model_multui.GlideUtils;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_multui.activity.IncomeListActivity;
import top.lorrenia.model_multui.activity.SettingActivity;
import top.lorrenia.model_multui.activity.ToCallMeActivity;
import top.lorrenia.model_multui.databinding.FragmentMev2Binding;
import top.lorrenia.model_multui.dialog.DialogPaySel;
import top.lorrenia.model_tobid.EcpmEvent;
import top.lorrenia.model_ui.activity.MeTeamV2Activity;
import top.lorrenia.model_ui.activity.MeToApplyActivity;
import top.lorrenia.model_ui.activity.ShareInfoListActivity;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.base.TobidAdUtil;
import top.lorrenia.model_ui.dialog.DialogBindInv;
import top.lorrenia.model_ui.dialog.DialogWarn;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

public class MeV2Fragment extends SuperBaseFragment {

    /**
     * Set in initRootData, so no view may be touched before that runs.
     */
    private FragmentMev2Binding mBind;
    /**
     * getUserInfo replaces this with a new instance on every reload, so click handlers use
     * whichever instance is current when they fire.
     */
    private JpGamePresenter mPresenter;

    @Override
    public int initLayout() {
        return R.layout.fragment_mev2;
    }

    @Override
    protected void onShowFragment() {
        super.onShowFragment();
        LogUtils.e("0-");
        getUserInfo();
    }

    /**
     * Runs on the main thread whenever a WxPayEvent is posted, so membership expiry is reloaded
     * whatever the payment outcome. The subscription lasts from initRootData until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayEntryActivity.WxPayEvent event) {
        getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initRootData; without it the bus would keep the
        // destroyed fragment and still call onEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initRootData(View view) {
        super.initRootData(view);

        EventBus.getDefault().register(this);
        mPresenter = new JpGamePresenter();
        mBind = FragmentMev2Binding.bind(view);

        TobidAdUtil tobidAdUtil = new TobidAdUtil();
        // Loads a feed ad into flContainer. The fixed eCPM callback is re-posted as an EcpmEvent
        // for other bus subscribers, while the plain onEcpm value is only logged.
        tobidAdUtil.startXinXi(mBind.flContainer, TAPPCont.unionId, ActivityUtils.getTopActivity(), new TobidAdUtil.XinXiEcpmListener() {
            @Override
            public void onEcpm(String ecp) {
                LogUtils.e("--------------------" + ecp);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onEcpmFix(String ecpm, String clickSure, String adSlot, String platform, String type) {
                EventBus.getDefault().post(new EcpmEvent(ecpm, clickSure, adSlot, platform, type));
            }

        });

        mBind.clToShare.setOnClickListener(view1 -> {
            ActivityUtils.startActivity(ShareInfoListActivity.class);
        });
        mBind.clToChat.setOnClickListener(view1 -> {
            ActivityUtils.startActivity(ToCallMeActivity.class);
        });
        mBind.clToBill.setOnClickListener(view1 -> {
            ActivityUtils.startActivity(IncomeListActivity.class);
        });

        // The stored business WeChat ID is read once here, and a blank value hides the entry. The
        // click handler copies this captured value, so later changes to the preference are not
        // seen until the view is rebuilt.
        String businessWx = SPUtils.getInstance().getString("weixin");
        if (StrUtil.isBlank(businessWx)) {
            mBind.clToVip.setVisibility(View.GONE);
        }
        mBind.clToVip.setOnClickListener(view1 -> {
            DialogWarn dialogWarn = new DialogWarn(getContext());
            // The confirm button with id tvBind copies the ID to the clipboard, shows a toast and
            // closes the dialog.
            dialogWarn.bindErr("游戏修改。上架，开发\n 投流开户等，点击确认复制").show(R.id.tvBind, view11 -> {
                ClipboardManager clipboard = (ClipboardManager) ActivityUtils.getTopActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                clipboard.setPrimaryClip(ClipData.newPlainText("Label", businessWx));
                ToastUtils.showShort("商务微信复制成功");
                dialogWarn.dismiss();
            });
        });
        mBind.clToInvList.setOnClickListener(view12 -> ActivityUtils.startActivity(MeTeamV2Activity.class));

        mBind.ivSetting.setOnClickListener(view13 -> {
            ActivityUtils.startActivity(SettingActivity.class);
        });
        mBind.tvToApply.setOnClickListener(view13 -> {
            ActivityUtils.startActivity(MeToApplyActivity.class);
        });

        // Opens a dialog for an invite code. On success the page reloads so the new parent ID
        // appears; on failure the server's message is shown as a toast.
        mBind.tvTeamNum.setOnClickListener(view1 -> {
            DialogBindInv dialogBindInv = new DialogBindInv(getContext());
            dialogBindInv.setOnBind(inv -> mPresenter.bindInv(inv, new HttpUtil.HttpCallBackImpl() {
                @Override
                public void onSuccessBody(JSONObject data) {
                    ToastUtils.showShort("绑定成功");
                    getUserInfo();
                }

                @Override
                public void onError(String data) {
                    ToastUtils.showShort(data);
                }
            })).show();
        });


        mBind.tvVip.setOnClickListener(view1 -> {
            startVip();
        });

        getUserInfo();
        String version = "V" + AppUtils.getAppVersionName() + "." + AppUtils.getAppVersionCode();
        mBind.tvVersion.setText(version);
    }

    /**
     * The dialog yields a pay type and amount, createVip returns a payId, and a second request
     * turns that payId into payment data for one channel. Type "1" goes to Alipay and "2" goes to
     * WeChat; any other type creates the order but starts no payment.
     */
    private void startVip() {
        DialogPaySel dialogPaySel = new DialogPaySel(ActivityUtils.getTopActivity());
        dialogPaySel.setSureSelListener((type, money) -> {
            mPresenter.createVip(type, money, new HttpUtil.HttpCallBackImpl() {
                @Override
                public void onSuccessBody(JSONObject data) {
                    super.onSuccessBody(data);
                    String payId = data.getStr("payId");
                    if (type.equals("1")) {
                        mPresenter.aliPay(payId, new HttpUtil.HttpCallBackImpl() {
                            @Override
                            public void onSuccess(String data) {
                                super.onSuccess(data);
                                // The raw reply is parsed by hand because the order string for the
                                // SDK is its "data" field, taken as a plain string.
                                JSONObject object = JSONUtil.parseObj(data);
                                String body = object.getStr("data");
                                LogUtils.e("---------------");
                                LogUtils.e(body);
                                LogUtils.e("---------------");
                                aliPay(body);
                            }
                        });
                    } else if (type.equals("2")) {
                        mPresenter.wxPay(payId, new HttpUtil.HttpCallBackImpl() {
                            @Override
                            public void onSuccessBody(JSONObject data) {
                                wxPay(data);
                            }
                        });
                    }

                }
            });
        });
        dialogPaySel.show();
    }


    /**
     * payV2 blocks until the payment UI returns, so it runs on an IO thread and the result map is
     * read on the main thread. A resultStatus of "9000" toasts success and reloads the profile,
     * "8000" toasts that payment is still processing, and anything else toasts failure.
     */
    public void aliPay(String mData) {
        Observable.just(mData).subscribeOn(Schedulers.io()).map(s -> {
            PayTask payTask = new PayTask(mActivity);
            return payTask.payV2(s, true);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(map -> {
            LogUtils.e(map);
            if (map.get("resultStatus").equals("9000")) {
                ToastUtils.showShort("支付成功");
                getUserInfo();
            } else if (map.get("resultStatus").equals("8000")) {
                ToastUtils.showShort("支付处理中，请稍后");
            } else {
                ToastUtils.showShort("订单支付失败");
            }
        });

    }

    /**
     * Created on the first wxPay with that reply's appid and reused afterwards.
     */
    IWXAPI api;

    /**
     * Fills a PayReq from the server's signed fields and sends it to WeChat. The outcome arrives
     * later as a WxPayEvent handled by onEvent, not from this method.
     */
    public void wxPay(JSONObject response) {
        String appId = response.getStr("appid");
        if (api == null) {
            api = WXAPIFactory.createWXAPI(ActivityUtils.getTopActivity(), appId, true);
        }
        // 如果手机没有安装微信
        if (!checkWX()) {
            ToastUtils.showShort("您手机尚未安装微信，请安装后再试");
            return;
        }
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;//appid
        req.partnerId = response.getStr("partnerid");//商户id；
        req.prepayId = response.getStr("prepayid");//预支付码
        req.packageValue = response.getStr("package");//扩展字段
        req.nonceStr = response.getStr("noncestr");//随机数
        req.timeStamp = response.getStr("timestamp");//时间戳
        req.sign = response.getStr("sign");//签名
        api.sendReq(req);
    }

    // 判断微信是否安装
    private boolean checkWX() {
        // If isWXAppInstalled throws, this flag stays true and the method returns false, so wxPay
        // treats the error like a missing app and stops with a toast.
        boolean checkPkgName = true;
        try {
            checkPkgName = !api.isWXAppInstalled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return !checkPkgName;
    }



    /**
     * Sends a profile request and an income request. Only a profile success ends the
     * pull-to-refresh animation.
     */
    public void getUserInfo() {
        mPresenter = new JpGamePresenter();
        mPresenter.getUserInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject data) {
                super.onSuccessBody(data);
                mSmartRefreshLayout.finishRefresh();
                String pic = data.getStr("avatar");
                GlideUtils.init().bindPic(mBind.ivAvatar, pic);
                mBind.tvName.setText(data.getStr("nickName"));

                String vip = data.getStr("vipTime");
                // A blank vipTime shows the open-membership prompt in place of a date; this label
                // also starts startVip when tapped.
                vip = !StrUtil.isNotBlank(vip) ? "点击开通" : vip;
                mBind.tvVip.setText("会员到期时间：" + vip);
                mBind.tvNameId.setText("ID:" + data.getStr("userId"));

                int level = data.getInt("userLevel");
                String invId = data.getStr("parentId");
                // A blank parentId is shown as "-".
                mBind.tvTeamNum.setText("隶属:" + (StrUtil.isBlank(invId) ? "-" : invId));
            }
        });
        mPresenter.meIncomeTeam(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject data) {
                super.onSuccessBody(data);
                String countIncome = data.getStr("countIncome");
                String curCoin = data.getStr("curCoin");


                // Values arrive in units of 1/10000. For example, curCoin "12345" becomes 1.2345,
                // which rounds HALF_UP to "1.23", and "12350" becomes 1.235, which rounds to
                // "1.24". The number is drawn in a larger font above its caption.
                SpanUtils.with(mBind.tvMeCoin).append(NumberUtil.mul(curCoin, "0.0001").setScale(2, RoundingMode.HALF_UP).toString()).setFontSize(30, true).append("\n可提现余额").create();
                SpanUtils.with(mBind.tvTodayIncome).append(NumberUtil.mul(countIncome, "0.0001").setScale(2, RoundingMode.HALF_UP).toString()).setFontSize(30, true).append("\n今日已赚（元）").create();
            }
        });
    }

    @Override
    public void refreshStart() {
        getUserInfo();
    }

}
