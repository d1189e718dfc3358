/*
 * Configures the app's SDKs from settings the server sends. initAppInfo() fetches the settings; on
 * success, initAppInfo(JSONObject) stores each value through SPUtils and copies some into
 * PrivacyInit, TAPPCont and TobidConf, then initAd starts ads. initBugly and initAliSafe read keys
 * that only that stored configuration supplies. Every SDK initializer uses mApplication, which
 * must be set first. The two token methods read the SecurityDevice token on an IO thread and
 * deliver it on the main thread.
 */
package top.lorrenia.model_ui.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Log;

import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.xianwan.sdklibrary.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityToken;

import top.lorrenia.model_tobid.TobidConf;
import top.lorrenia.model_ui.presenter.AppPresenter;
import top.lorrenia.model_ui.presenter.JpGamePresenter;
import top.lorrenia.privacy.PrivacyInit;

/**
 * UpGame tool
 */
public class UpGameApp {
    /**
     * The Application passed to each SDK here; set it before calling any initializer.
     */
    public static Application mApplication;

    /**
     * Values are stored under the same names the reply uses. data must contain an extraStr object:
     * if it is missing, getJSONObject gives null and the first read from it throws.
     */
    public static void initAppInfo(JSONObject data) {
        SPUtils.getInstance().put("appId", data.getStr("appId"));
        SPUtils.getInstance().put("aliSafeAppKey", data.getStr("aliSafeAppKey"));
        SPUtils.getInstance().put("serverSecret", data.getStr("serverSecret"));
        SPUtils.getInstance().put("wxKey", data.getStr("wxKey"));
        SPUtils.getInstance().put("canApplyNums", data.getStr("canApplyNums"));
        SPUtils.getInstance().put("autoApplyMoney", data.getStr("autoApplyMoney"));


        JSONObject extraStr = data.getJSONObject("extraStr");
        SPUtils.getInstance().put("webYinShiUrl", extraStr.getStr("webYinShiUrl"));
        // The privacy links also go straight into PrivacyInit's fields, so they are usable without
        // a storage read.
        PrivacyInit.webYinShiUrl = extraStr.getStr("webYinShiUrl");
        SPUtils.getInstance().put("userXieYiUrl", extraStr.getStr("userXieYiUrl"));
        PrivacyInit.userXieYiUrl = extraStr.getStr("userXieYiUrl");
        SPUtils.getInstance().put("shareUrl", extraStr.getStr("shareUrl"));
        SPUtils.getInstance().put("buglyId", extraStr.getStr("buglyId"));
        SPUtils.getInstance().put("toponAppId", extraStr.getStr("toponAppId"));
        SPUtils.getInstance().put("toponAppKey", extraStr.getStr("toponAppKey"));


        SPUtils.getInstance().put("toponJiLi", extraStr.getStr("toponJiLi"));
        SPUtils.getInstance().put("toponChaPing", extraStr.getStr("toponChaPing"));
        SPUtils.getInstance().put("toponBanner", extraStr.getStr("toponBanner"));
        SPUtils.getInstance().put("toponKaiPing", extraStr.getStr("toponKaiPing"));
        SPUtils.getInstance().put("toponXinxiLiu", extraStr.getStr("toponXinxiLiu"));


        SPUtils.getInstance().put("groMoreAppId", extraStr.getStr("groMoreAppId"));
        SPUtils.getInstance().put("groMoreKaiPing", extraStr.getStr("groMoreKaiPing"));
        SPUtils.getInstance().put("groMoreBanner", extraStr.getStr("groMoreBanner"));
        SPUtils.getInstance().put("groMoreJiLi", extraStr.getStr("groMoreJiLi"));
        SPUtils.getInstance().put("groMoreChaPing", extraStr.getStr("groMoreChaPing"));


        SPUtils.getInstance().put("tobidAppId", extraStr.getStr("tobidAppId"));
        SPUtils.getInstance().put("tobidJiLi", extraStr.getStr("tobidJiLi"));
        SPUtils.getInstance().put("tobidXinxiLiu", extraStr.getStr("tobidXinxiLiu"));
        SPUtils.getInstance().put("tobidBanner", extraStr.getStr("tobidBanner"));
        SPUtils.getInstance().put("tobidChaPing", extraStr.getStr("tobidChaPing"));
        SPUtils.getInstance().put("tobidKaiPing", extraStr.getStr("tobidKaiPing"));
        SPUtils.getInstance().put("tobidChat", extraStr.getStr("tobidChat"));
        SPUtils.getInstance().put("tobidGuDing", extraStr.getStr("tobidGuDing"));
        // When isGuDingBao is set, the tobidJiLi and tobidChaPing entries just stored are
        // overwritten with fixed ids. This runs before TobidConf is filled below, so
        // TobidConf.jiliId and chaPingId take the overwritten values.
        if (TAPPCont.isGuDingBao) {
            SPUtils.getInstance().put("tobidJiLi", "YOUR_TOBID_JILI_ID");
            SPUtils.getInstance().put("tobidChaPing", "YOUR_TOBID_CHAPING_ID");
        }

        SPUtils.getInstance().put("firstSign", extraStr.getStr("firstSign"));
        SPUtils.getInstance().put("commonSign", extraStr.getStr("commonSign"));
        SPUtils.getInstance().put("checkRewardDaySign", extraStr.getStr("checkRewardDaySign"));
        SPUtils.getInstance().put("weixin", extraStr.getStr("weixin"));
        SPUtils.getInstance().put("weekPrice", extraStr.getStr("weekPrice"));
        SPUtils.getInstance().put("monthPrice", extraStr.getStr("monthPrice"));
        SPUtils.getInstance().put("seasonPrice", extraStr.getStr("seasonPrice"));
        SPUtils.getInstance().put("yearPrice", extraStr.getStr("yearPrice"));
        SPUtils.getInstance().put("whatLook", extraStr.getStr("whatLook"));
        SPUtils.getInstance().put("whatLookCoin", extraStr.getStr("whatLookCoin"));


        // Refreshes the in-memory copies. appId moves from "110" to the server's value, and since
        // HttpUtil reads appId per request, later requests send the new one. userId is not written
        // here, so it just reloads what is stored.
        TAPPCont.userId = SPUtils.getInstance().getString("userId");
        TAPPCont.appId = SPUtils.getInstance().getString("appId");
        TAPPCont.wxKey = SPUtils.getInstance().getString("wxKey");
        TAPPCont.aliSafeAppKey = SPUtils.getInstance().getString("aliSafeAppKey");

        // Copied after every tobid entry has been stored, the isGuDingBao overwrite included;
        // tobidChat and tobidGuDing stay only in storage.
        TobidConf.bannerId = SPUtils.getInstance().getString("tobidBanner");
        TobidConf.chaPingId = SPUtils.getInstance().getString("tobidChaPing");
        TobidConf.kaiPingId = SPUtils.getInstance().getString("tobidKaiPing");
        TobidConf.xinxiId = SPUtils.getInstance().getString("tobidXinxiLiu");
        TobidConf.jiliId = SPUtils.getInstance().getString("tobidJiLi");
        TobidConf.toBidAppId = SPUtils.getInstance().getString("tobidAppId");
        LogUtils.e("tobidAppId:" + TobidConf.toBidAppId + "--------");

    }

    public static void initBugly() {
        //true为调试 false 为正式
        CrashReport.initCrashReport(mApplication, SPUtils.getInstance().getString("buglyId"), false);
    }

    public static void initAliSafe() {
        // Uses TAPPCont.aliSafeAppKey, which initAppInfo fills from the server settings.
        SecurityDevice.getInstance().initWithOptions(mApplication, TAPPCont.aliSafeAppKey, null, null);
        // After 2500 ms the device token is fetched and passed to the safe check, with a listener
        // that does nothing.
        getAliSafeToken(2500, () -> {

        });
    }

    public static void initAd() {
        new ADUtils().init(mApplication);


        // One second after ad setup, isLogin runs on the main thread; its result is discarded and
        // the call only logs the current userId.
        Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    System.out.println("-----------------112");
                    TAPPCont.isLogin();
                });
    }


    @SuppressLint("CheckResult")
    public static void getAliSafeToken(int ms, JpGamePresenter.CheckInterface listener) {
        Observable.timer(ms, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(l -> {
                    String token = "";
                    SecurityToken securityToken = SecurityDevice.getInstance().getDeviceToken();
                    if (securityToken != null) {
                        // 10000 表示获取成功
                        if (10000 == securityToken.code) {
                            token = securityToken.token;
                            Log.e("AliyunDevice", "token: " + securityToken.token);
                        } else {
                            Log.e("AliyunDevice", "getDeviceToken error, code: " + securityToken.code);
                        }
                    } else {
                        Log.e("AliyunDevice", "getDeviceToken is null.");
                        ToastUtil.showLongToast(mApplication.getApplicationContext(), "安全校验失败Token为空");
                    }
                    return token;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                    new JpGamePresenter().bindCheckListener(listener).safeCheck(token);
                });

    }

    @SuppressLint("CheckResult")
    public static void getAliSafeTokenCallBack(AppPresenter.CheckBackInterface check) {
        Observable.timer(1, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(l -> {
                    String token = "";
                    SecurityToken securityToken = SecurityDevice.getInstance().getDeviceToken();
                    if (securityToken != null) {
                        if (10000 == securityToken.code) {
                            token = securityToken.token;
                            Log.d("AliyunDevice", "token: " + securityToken.token);
                        } else {
                            Log.e("AliyunDevice", "getDeviceToken error, code: " + securityToken.code);
                            ToastUtils.showLong("安全校验失败错误码：" + securityToken.code);
                        }
                    } else {
                        Log.e("AliyunDevice", "getDeviceToken is null.");
                        ToastUtils.showLong("安全校验失败Token为空");
                    }
                    return token;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                    if (check != null) {
                        check.backToken(token);
                    }
                });

    }

    /**
     * Stores the fetched settings before initAd runs, so ad setup sees the new ids. onError is not
     * overridden, so a failed fetch uses HttpCallBackImpl's empty default and only the toasts in
     * HttpUtil.res appear.
     */
    public static void initAppInfo() {
        new JpGamePresenter().appInfo(new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                UpGameApp.initAppInfo(body);
                UpGameApp.initAd();
            }
        });
    }


}
