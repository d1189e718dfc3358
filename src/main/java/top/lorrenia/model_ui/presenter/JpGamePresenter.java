/*
 * Wraps a second set of backend endpoints, with leading-slash paths and a mix of HttpUtil GET and
 * POST calls. Most methods just build a parameter map and forward the caller's HttpCallBack or
 * HttpCallBackImpl. A few handle the reply themselves. updateApk compares the server's version
 * code with the installed one and opens an EasyUpdate dialog. ecpmRiskPush and appAdSlotInfo write
 * ad settings into TobidConf's static fields. safeCheck reports a passed device check through the
 * CheckInterface stored by bindCheckListener, so that listener has to be bound before safeCheck's
 * reply arrives, or a pass is dropped.
 */
package top.lorrenia.model_ui.presenter;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.xuexiang.xupdate.easy.EasyUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;

import java.util.HashMap;

import top.lorrenia.model_tobid.TobidConf;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.dialog.DialogError;

public class JpGamePresenter {


    /**
     * Identifies the app by both its installed package name and TAPPCont.appId, as GET parameters.
     */
    public void appInfo(HttpUtil.HttpCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("packageName", AppUtils.getAppPackageName());
        map.put("appId", TAPPCont.appId);
        new HttpUtil().reqGet("/api/upApps/appInfoByAppId")
                .res(map, callBack);
    }

    /**
     * Sends the invite id given by the caller; the reply goes to the callback.
     */
    public void bindInv(String invId, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("invId", invId);
        new HttpUtil().reqPost("/api/upUser/bindInvId")
                .res(map, callBack);
    }

    public void toApplyMoney(String money, String type, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("money", money);
        // The same amount is sent under both the "money" and "coin" keys.
        map.put("coin", money);
        map.put("type", type);
        new HttpUtil().reqPost("/api/pay/toApplyMoney")
                .res(map, callBack);
    }

    /**
     * Like toApplyMoney, but it also carries a logId and sends money only once.
     */
    public void toApply(String money, String type, String logId, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("logId", logId);
        map.put("type", type);
        new HttpUtil().reqPost("/api/pay/toApply")
                .res(map, callBack);
    }

    /**
     * Asks by GET whether the game of the given type may be played; the answer goes to the
     * callback.
     */
    public void thisGameCanPlay(String type, HttpUtil.HttpCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        new HttpUtil().reqGet("/api/upApps/thisGameCanPlay")
                .res(map, callBack);
    }

    public void getApplyList(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        // Page 1 with a size of 999 fetches the whole list in one request; billList uses the same
        // paging.
        map.put("pageSize", 999);
        map.put("pageNum", 1);
        new HttpUtil().reqGet("/api/pay/applyList")
                .res(map, callBack);
    }

    public void billList(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", 999);
        map.put("pageNum", 1);
        new HttpUtil().reqGet("/api/pay/billList")
                .res(map, callBack);
    }

    /**
     * Sends no parameters; this holds for every method here built on an empty map.
     */
    public void getEcpmList(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil().reqGet("/api/pay/getEcpmList")
                .res(map, callBack);
    }

    public void moneyConfigList(HttpUtil.HttpCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil().reqGet("/api/upApps/moneyConfigList")
                .res(map, callBack);
    }

    public void rewardPlayType(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil().reqGet("/api/upApps/rewardPlayType")
                .res(map, callBack);
    }

    public void upAgentCoin(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil().reqGet("/api/upApps/upAgentCoin")
                .res(map, callBack);
    }

    /**
     * Claims the new-user red packet; the result is only toasted.
     */
    public void getNewUserCoin() {
        // Neither handler reads the body: a success shows the fixed "领取成功" text and an error shows
        // the error string as given.
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil().reqPost("/api/pay/getNewUserCoin")
                .res(map, new HttpUtil.HttpCallBackImpl() {
                    @Override
                    public void onSuccessBody(JSONObject body) {
                        ToastUtils.showShort("领取成功");
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showShort(error);
                    }
                });
    }

    /**
     * Reports the task identified by logId; the reply goes to the callback.
     */
    public void pushTask(String logId, HttpUtil.HttpCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", logId);
        new HttpUtil().reqPost("/api/upApps/pushTask")
                .res(map, callBack);
    }

    public void getUserInfo(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil().reqGet("/api/upUser/userInfo")
                .res(map, callBack);
    }

    /**
     * Sends the pay type and source given by the caller; aliPay and wxPay then each take a payId.
     */
    public void createVip(String payType, String source, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("source", source);
        map.put("payType", payType);
        new HttpUtil().reqPost("/api/pay/createVip")
                .res(map, callBack);
    }

    public void aliPay(String payId, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("payId", payId);
        new HttpUtil().reqPost("/api/pay/aliPay")
                .res(map, callBack);
    }

    public void wxPay(String payId, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("payId", payId);
        new HttpUtil().reqPost("/api/pay/wxPay")
                .res(map, callBack);
    }

    public void meIncomeTeam(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil().reqGet("/api/upApps/meIncomeTeam")
                .res(map, callBack);
    }

    public void meIncomeAllTeam(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil().reqGet("/api/upApps/meIncomeAllTeam")
                .res(map, callBack);
    }

    public void rewardTaskList(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil().reqGet("/api/upApps/rewardTaskList")
                .res(map, callBack);
    }

    public void gameList(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        // adType is fixed at 1, so this always asks for the same category of game.
        map.put("adType", 1);
        new HttpUtil().reqGet("/api/upApps/gameList")
                .res(map, callBack);
    }

    public void lookAdLimitCount(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil().reqPost("/api/pay/lookAdLimitCount")
                .res(map, callBack);
    }

    public void rewardCanPlayList(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil().reqGet("/api/upApps/rewardCanPlayList")
                .res(map, callBack);
    }

    public void updateApk() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", TAPPCont.appId);
        // The appId is sent twice, appended to the path and as a parameter.
        new HttpUtil().reqGet("/api/upApps/updateApk/" + TAPPCont.appId)
                .res(map, new HttpUtil.HttpCallBackImpl() {
                    @Override
                    public void onSuccessBody(JSONObject body) {
                        super.onSuccessBody(body);
                        UpdateEntity entity = new UpdateEntity();
                        // Reads capitalized keys such as "UpdateContent" and "HasUpdate" from the
                        // body; the names must match the server exactly.
                        entity.setUpdateContent(body.getStr("UpdateContent"));
                        entity.setHasUpdate(body.getBool("HasUpdate"));
                        entity.setDownloadUrl(body.getStr("DownloadUrl"));
                        entity.setVersionName(body.getStr("VersionName"));
                        entity.setForce(body.getBool("Force"));
                        Integer versionCode = body.getInt("VersionCode");
                        int appVersionCode = AppUtils.getAppVersionCode();
                        // The dialog appears only when the installed code is lower, e.g. installed
                        // 5 and server 6 sets code 6 and calls checkUpdate on the top activity;
                        // with equal or higher codes nothing is shown, even when HasUpdate is
                        // true.
                        if (appVersionCode < versionCode) {
                            entity.setVersionCode(versionCode);
                            EasyUpdate.checkUpdate(ActivityUtils.getTopActivity(), entity);
                        }
                    }
                });
    }

    /**
     * Sends the authorization code to this backend's login path; the callback handles the reply.
     */
    public void wxLogin(String code, HttpUtil.HttpCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        new HttpUtil().reqPost("/api/upUser/wxLogin")
                .res(map, callBack);
    }

    public void getSignInfo(HttpUtil.HttpCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil().reqGet("/api/pay/getSignInfo")
                .res(map, callBack);
    }

    /**
     * Passes the caller's transId by GET; toGuDingTransId sends the same key by POST instead.
     */
    public void toSign(String transId, HttpUtil.HttpCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("transId", transId);
        new HttpUtil().reqGet("/api/pay/toSign")
                .res(map, callBack);
    }

    public void toGuDing(HttpUtil.HttpCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil().reqGet("/api/pay/toGuDing")
                .res(map, callBack);
    }

    public void toGuDingTransId(String transId, HttpUtil.HttpCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("transId", transId);
        new HttpUtil().reqPost("/api/pay/toGuDingTransId")
                .res(map, callBack);
    }

    public void todayGuDing(HttpUtil.HttpCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil().reqGet("/api/pay/todayGuDing")
                .res(map, callBack);
    }

    public void invConfigList(HttpUtil.HttpCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil().reqGet("/api/pay/invConfigList")
                .res(map, callBack);
    }

    public void invGet(String logId, HttpUtil.HttpCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", logId);
        new HttpUtil().reqPost("/api/pay/invGet")
                .res(map, callBack);
    }

    /**
     * Joins an ad game by GET with the caller's transId and type.
     */
    public void toJoinAdGame(String transId, String type, HttpUtil.HttpCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("transId", transId);
        map.put("type", type);
        new HttpUtil().reqGet("/api/pay/toJoinAdGame")
                .res(map, callBack);
    }

    /**
     * Claims coins for a transId, with the caller's otherEcpm value sent along.
     */
    public void getCoin(String transId, String otherEcpm, HttpUtil.HttpCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("transId", transId);
        map.put("otherEcpm", otherEcpm);
        new HttpUtil().reqPost("/api/pay/getCoin")
                .res(map, callBack);
    }

    /**
     * Sends the value and ignores the result: the empty onError discards failures, and success
     * handling is left to HttpCallBackImpl.
     */
    public void postUserEcpm(String ecpm) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ecpm", ecpm);
        new HttpUtil().reqPost("/api/pay/postUserEcpm")
                .res(map, new HttpUtil.HttpCallBackImpl() {
                    @Override
                    public void onError(String error) {
                    }
                });
    }

    public void ecpmRiskPush(String ecpm, String clickSure, String adSlot, String platform, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ecpm", ecpm);
        map.put("clickSure", clickSure);
        map.put("adSlot", adSlot);
        map.put("platform", platform);
        map.put("type", type);
        new HttpUtil().reqPost("/api/upApps/ecpmRiskPush")
                .res(map, new HttpUtil.HttpCallBackImpl() {
                    @Override
                    public void onSuccess(String body) {
                        super.onSuccess(body);
                        // After the base handler runs, the shared click flag is set back to "0",
                        // so the next push starts from "0" unless other code sets it again.
                        TobidConf.clickSure = "0";
                    }
                });

    }

    public void getNextCoin(HttpUtil.HttpCallBack callBack) {
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil().reqGet("/api/pay/getNextCoin")
                .res(map, callBack);
    }

    public void getNoticeSystem(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil().reqGet("/api/upApps/noticeSystem")
                .res(map, callBack);
    }

    public void sendGame(String logId, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", logId);
        // bindId is read from the phone number stored under "userPhone" in SPUtils.
        map.put("bindId", SPUtils.getInstance().getString("userPhone"));
        new HttpUtil().reqGet("/api/pay/sendGame")
                .res(map, callBack);
    }

    public void ksCode2OpenIdApp(String logId, String openId, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", logId);
        map.put("openId", openId);
        new HttpUtil().reqPost("/api/pay/ksCode2OpenIdApp")
                .res(map, callBack);
    }

    /**
     * Returns this so that binding and checking can be chained, e.g. new
     * JpGamePresenter().bindCheckListener(l).safeCheck(token).
     */
    public JpGamePresenter bindCheckListener(CheckInterface listener) {
        this.listener = listener;
        return this;
    }

    public void safeCheck(String token) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceToken", token);
        new HttpUtil()
                .reqPost("/api/upApps/safeCheckAli")
                .res(map, new HttpUtil.HttpCallBackImpl() {
                    @Override
                    public void onSuccess(String body) {
                        JSONObject jsonObject = JSONUtil.parseObj(body);
                        Integer integer = jsonObject.getInt("code");
                        //开启时忽略校验结果直接放行
                        if (TAPPCont.canLoginWillError) {
                            if (listener != null) {
                                listener.checkOk();
                            }
                        } else if (integer == 1 || integer == 200) {
                            if (listener != null) {
                                listener.checkOk();
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // A failed request shows DialogError over the top activity with the error
                        // text, and checkOk is not called.
                        super.onError(error);
                        new DialogError(ActivityUtils.getTopActivity())
                                .bindErr(error)
                                .show();
                    }
                });
    }


    public void appAdSlotInfo(AppAdSlotInfoListener listener) {
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil()
                .reqGet("/api/upApps/appAdSlotInfo")
                .res(map, new HttpUtil.HttpCallBackImpl() {
                    @Override
                    public void onSuccessBody(JSONObject body) {
                        super.onSuccessBody(body);
                        // Stores the reward, interstitial and feed slot ids in TobidConf and
                        // resets clickSure before calling onSuccess, so the listener sees the new
                        // ids; it is called without a null check, so callers must pass one.
                        TobidConf.jiliId = body.getStr("activeJiLi");
                        TobidConf.chaPingId = body.getStr("activeChaPing");
                        TobidConf.xinxiId = body.getStr("activeXinxiLiu");
                        TobidConf.clickSure = "0";
                        listener.onSuccess();
                    }
                });
    }

    /**
     * Shared by bindCheckListener and safeCheck; a later bind replaces the earlier listener.
     */
    public CheckInterface listener;

    /**
     * Callback that safeCheck calls when the device check passes or is set to be skipped.
     */
    public interface CheckInterface {
        void checkOk();
    }

    /**
     * Callback that appAdSlotInfo calls once the ad slot ids have been stored in TobidConf.
     */
    public interface AppAdSlotInfoListener {
        void onSuccess();
    }

}
