/*
 * Shows a withdrawal screen with the user's coin balance and its cash value, a three-column grid
 * of server-supplied amount options, and buttons that file a withdrawal through WeChat or Alipay.
 * initData wires the views, requests user info and the amount list, and shows ads. The amount list
 * fills the adapter, and getUserAppInfo fills the balances and only then attaches the two apply
 * handlers. Selection lives in the isSel flags of the adapter's beans, and each apply click
 * rescans them into mSelBean before any request reads it. When no Alipay signature is on record,
 * the Alipay button first gets an auth code through the Alipay SDK on a worker thread, binds it,
 * and reloads user info.
 */
package top.lorrenia.model_multui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.adapter.MoneySelAdapter;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.base.UpGameApp;
import top.lorrenia.model_ui.bean.MoneySelBean;
import top.lorrenia.model_ui.dialog.DialogBindApprove;
import top.lorrenia.model_ui.dialog.DialogTipXinxi;
import top.lorrenia.model_ui.presenter.AppPresenter;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

/**
 * Relies on mPresenter from BaseActivity for user info and the apply requests, and on the
 * getUserAppInfo override for the user data.
 */
public class MeToApplyActivity extends BaseActivity {
    private RecyclerView mRecyclerViewSel;
    private TextView mTvApplyTip;
    /**
     * Holds "¥" followed by the cash balance; the "全部" option reads this text back to show the
     * whole balance.
     */
    private TextView mTvCanBalance;
    private TextView mTvCallBackMoney;
    private TextView tvCoin;

    @Override
    public void initData() {
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        //  初始化 recyclerView
        initSelAndListRecyclerView();
        //  申请记录
        findViewById(R.id.clApplyLog).setOnClickListener(v -> {
            ActivityUtils.startActivity(ApplyV2ListActivity.class);
        });

        //  可提现
        mTvCanBalance = findViewById(R.id.tvCanBalance);
        mTvCallBackMoney = findViewById(R.id.tvCallBackMoney);
        tvCoin = findViewById(R.id.tvCoin);

        ViewGroup adContainer = findViewById(R.id.flAd);

        //  获取用户信息
        mPresenter.getUserInfo();
        // aliCode and hfbfApply both call mAppPresenter, so it is created here in initData.
        mAppPresenter = new AppPresenter();

        //  列表
        new JpGamePresenter().moneyConfigList(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject parseObj) {
                super.onSuccessBody(parseObj);
                // Each entry becomes one unselected option, and setNewData replaces the empty list
                // the adapter was built with.
                JSONArray jsonArray = parseObj.getJSONArray("list");
                List<MoneySelBean> moneySelBeanList = new ArrayList<>();
                for (Object jsonObject : jsonArray) {
                    JSONObject jsonObject1 = JSONUtil.parseObj(jsonObject);
                    String rewardName = jsonObject1.getStr("rewardName");
                    String logId = jsonObject1.getStr("logId");
                    moneySelBeanList.add(new MoneySelBean(rewardName, logId, false, jsonObject1.getStr("maxCoin")));
                }
                mAdapter.setNewData(moneySelBeanList);
            }
        });
        //  广告
        new ADUtils().showBanner(adContainer);
        new ADUtils().showChaPing();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_me_toapply;
    }

    private MoneySelAdapter mAdapter;
    private MoneySelBean mSelBean;
    private MiniLoadingDialog mMiniLoadingDialog;
    private AppPresenter mAppPresenter;

    private void initSelAndListRecyclerView() {
        mRecyclerViewSel = findViewById(R.id.recyclerViewSel);
        mTvApplyTip = findViewById(R.id.tvApplyTip);
        // SPUtils returns an empty string when no applyInfo is stored, so the tip is then blank.
        String applyInfo = SPUtils.getInstance().getString("applyInfo");
        TextView tvApplyTip = findViewById(R.id.tvApplyTip);
        tvApplyTip.setText(applyInfo);
        //  规则
        mRecyclerViewSel.setLayoutManager(new GridLayoutManager(this, 3));
        List<MoneySelBean> moneySelBeanList = new ArrayList<>();

        // The adapter starts empty, and the moneyConfigList response in initData fills it.
        mAdapter = new MoneySelAdapter(moneySelBeanList);
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag before setting the tapped one keeps at most one option
                // selected, which the apply handlers rely on when they choose mSelBean.
                for (MoneySelBean datum : mAdapter.getData()) {
                    datum.isSel = false;
                }
                MoneySelBean item = mAdapter.getItem(position);
                item.isSel = true;
                mAdapter.notifyDataSetChanged();
                // The "全部" option shows the whole available balance: if mTvCanBalance reads
                // "¥1.23", the callback text becomes "1.23元". Any other option shows its own money
                // text unchanged.
                if (item.money.equals("全部")) {
                    String replace = mTvCanBalance.getText().toString().replace("¥", "") + "元";
                    mTvCallBackMoney.setText(replace);
                } else {
                    mTvCallBackMoney.setText(item.money);
                }
            }
        });
        mRecyclerViewSel.setAdapter(mAdapter);
    }

    @Override
    public void getUserAppInfo(JSONObject parseObj) {
        super.getUserAppInfo(parseObj);
        String userCoin = parseObj.getStr("userCoin");
        // Coins are truncated to a whole number, and cash is coins times 0.0001 truncated to two
        // decimals. For example, userCoin "12345" shows "= 金币：12345" and "¥1.23", since 1.2345 is
        // rounded down.
        String coin = NumberUtil.mul(userCoin, "1").setScale(0, RoundingMode.DOWN).toString();
        tvCoin.setText("= 金币：" + coin);
        String moneys = NumberUtil.mul(userCoin, "0.0001").setScale(2, RoundingMode.DOWN).toString();
        mTvCanBalance.setText("¥" + moneys);
        //  申请
        findViewById(R.id.ivToApply).setOnClickListener(v -> {
            mSelBean = null;
            // The item click handler keeps at most one bean flagged. If none is flagged, mSelBean
            // stays null and the error dialog appears instead of a request.
            for (MoneySelBean datum : mAdapter.getData()) {
                if (datum.isSel) {
                    mSelBean = datum;
                }
            }
            if (mSelBean == null) {
                new DialogTipXinxi(ActivityUtils.getTopActivity()).bindErr("请选择提现金额")
                        .show();
                return;
            }
            //  先申请又微信
            wxApply();
        });

        // The Alipay handler below captures this value, so it changes only when getUserAppInfo
        // runs again.
        String signature = parseObj.getStr("signature");

        //  alipay
        findViewById(R.id.ivToAliApply).setOnClickListener(v -> {
            mSelBean = null;
            for (MoneySelBean datum : mAdapter.getData()) {
                if (datum.isSel) {
                    mSelBean = datum;
                }
            }
            if (mSelBean == null) {
                new DialogTipXinxi(ActivityUtils.getTopActivity()).bindErr("请选择提现金额")
                        .show();
                return;
            }
            // After aliCode binds the account, this tap sends no withdrawal; the user taps again
            // once the handler holds a signature.
            if (StrUtil.isBlank(signature)) {  //  需要先 授权
                aliCode();
            } else {
                LogUtils.e("signature", signature);
                aliApply(signature);
            }
        });
    }

    //  type 1 ali

    private void aliApply(String signature) {
        // mSelBean must already be set by a click handler. A blank logId aborts with an error
        // dialog and no request; otherwise the request is sent from the callback passed to
        // getAliSafeToken.
        String logId = mSelBean.logId;
        if (StrUtil.isNotBlank(logId)) {
            UpGameApp.getAliSafeToken(1, () -> {
                mPresenter.toApplyIdAli(logId, signature);
            });
        } else {
            new DialogTipXinxi(ActivityUtils.getTopActivity()).bindErr("服务端异常，请稍后重试").show();

        }
    }

    /**
     * Shows a loading dialog, then runs the Alipay authorization on a new thread because authV2
     * blocks until the user finishes in Alipay; the dialog is dismissed only in the bind
     * callbacks.
     */
    public void aliCode() {
        mMiniLoadingDialog = new MiniLoadingDialog(ActivityUtils.getTopActivity());
        mMiniLoadingDialog.show();
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(ActivityUtils.getTopActivity());
                // 调用授权接口，获取授权码
                Map<String, String> result = authTask.authV2("apiname=com.alipay.account.auth&app_id=YOUR_ALIPAY_APP_ID&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice&methodname=alipay.open.auth.sdk.code.get&pid=YOUR_ALIPAY_PID&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=YOUR_ALIPAY_TARGET_ID&sign=YOUR_ALIPAY_SIGN",
                        false);
                String authCode = "";
                System.out.println("==========1=========");
                System.out.println("==========1=========");
                // Each result value is split into key=value pairs on "&" and "=", and the last
                // auth_code found wins. If none is found, authCode stays empty and is still sent
                // to zfbBind.
                for (Map.Entry<String, String> stringStringEntry : result.entrySet()) {
                    System.out.println(stringStringEntry.getKey());
                    String[] split = stringStringEntry.getValue().split("&");
                    for (String s : split) {
                        if (s.contains("=")) {
                            String[] split1 = s.split("=");
                            if (split1.length > 0) {
                                System.out.println(split1[0]);
                                if (split1[0].equals("auth_code")) {
                                    authCode = split1[1];
                                }
                            }
                        }
                    }
                }
                // On success the dialog is dismissed and user info is requested again; on error
                // only the dialog is dismissed.
                mAppPresenter.zfbBind(authCode, new HttpUtil.HttpCallBackImpl() {
                    @Override
                    public void onSuccessBody(JSONObject parseObj) {
                        super.onSuccessBody(parseObj);
                        //  隐藏
                        if (mMiniLoadingDialog != null) {
                            mMiniLoadingDialog.dismiss();
                        }
                        //  刷新数据
                        mPresenter.getUserInfo();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        if (mMiniLoadingDialog != null) {
                            mMiniLoadingDialog.dismiss();
                        }
                    }
                });
            }
        };
        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    //  wx
    private void wxApply() {
        // Works the same way as aliApply but needs no signature: a blank logId shows an error
        // dialog, and otherwise the WeChat request goes out from the getAliSafeToken callback.
        String logId = mSelBean.logId;
        if (StrUtil.isNotBlank(logId)) {
            UpGameApp.getAliSafeToken(1, () -> {
                mPresenter.toApplyIdWx(logId);
            });
        } else {
            new DialogTipXinxi(ActivityUtils.getTopActivity()).bindErr("服务端异常，请稍后重试").show();

        }
    }

    //  微信申请
    private void hfbfApply() {
        // Asks the server whether identity details are needed. An auth value of 1 opens a form
        // whose name, phone and ID card number are posted through eqbApprove, with the result
        // shown in a dialog; any other value, or none, goes straight to authHfbfApply.
        mAppPresenter.eqbApproveCheck(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject parseObj) {
                super.onSuccessBody(parseObj);
                Integer auth = parseObj.getInt("auth");
                if (auth != null && auth == 1) {
                    new DialogBindApprove(ActivityUtils.getTopActivity())
                            .setOnBind((name, phone, idcard) -> {
                                Map<String, String> mapString = new HashMap<>();
                                mapString.put("name", name);
                                mapString.put("phone", phone);
                                mapString.put("idcard", idcard);
                                mAppPresenter.eqbApprove(mapString, new HttpUtil.HttpCallBackImpl() {
                                    @Override
                                    public void onSuccessBody(JSONObject parseObj) {
                                        super.onSuccessBody(parseObj);
                                        new DialogTipXinxi(ActivityUtils.getTopActivity()).bindErr("提交成功").show();
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        new DialogTipXinxi(ActivityUtils.getTopActivity()).bindErr(msg).show();
                                    }
                                });
                            }).show();
                } else {
                    authHfbfApply();
                }
            }
        });
    }

    //  微信申请
    private void authHfbfApply() {
        // Uses a fresh AppPresenter rather than mAppPresenter.
        AppPresenter presenter = new AppPresenter();
        //  判断是否开启支付或者是否授权
        presenter.authHhBfV2(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject parseObj) {
                super.onSuccessBody(parseObj);
                Integer is_auth = parseObj.getInt("is_auth");
                // A positive is_auth lets the request go ahead. It is sent by logId when the
                // option has one, and otherwise by the amount in cents, so "¥5" is stripped to "5"
                // and sent as "500".
                if (is_auth != null && is_auth > 0) {
                    String money = mSelBean.money;
                    if (money.equals("全部")) {
                        money = mTvCallBackMoney.getText().toString();
                    }
                    String logId = mSelBean.logId;
                    if (StrUtil.isNotBlank(logId)) {
                        UpGameApp.getAliSafeToken(1, () -> {
                            mPresenter.toApplyId(logId);
                        });
                    } else {
                        String replace = money.replace("¥", "");
                        UpGameApp.getAliSafeToken(1, () -> {
                            mPresenter.toApply("" + NumberUtil.mul(replace, "100").intValue());
                        });
                    }
                } else {
                    // Otherwise the response may name a WeChat mini program, which is opened in
                    // its release build at path and query joined by "?". Without a path, an error
                    // dialog is shown instead.
                    String gh_id = parseObj.getStr("gh_id");
                    String path = parseObj.getStr("path");
                    String query = parseObj.getStr("query");
                    //  跳转到微信小程序
                    if (StrUtil.isNotBlank(path)) {
                        IWXAPI api = WXAPIFactory.createWXAPI(ActivityUtils.getTopActivity(), TAPPCont.wxKey);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = gh_id;//填写微信小程序原始id
                        req.path = path + "?" + query;
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                    } else {
                        new DialogTipXinxi(ActivityUtils.getTopActivity()).bindErr("支付信息未授权，请联系客服!").show();
                    }

                }
            }
        });
    }
}
