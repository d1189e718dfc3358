/*
 * Sends user, payout, app-UI and ad-reward requests to the server, building a new HttpUtil and a
 * HashMap of parameters for each call. Most methods hand the caller's callback straight to
 * HttpUtil.res. bindInv and the three reward methods handle their own results by toasting errors.
 * The reward methods first record lastCoinTime, then send their POST only inside
 * UpGameApp.getAliSafeToken's callback, and pass the server's coin string to a RealMoneyListener.
 */
package top.lorrenia.model_ui.presenter;

import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.UpGameApp;
import top.lorrenia.model_ui.bean.RedClickEvent;

public class AppPresenter {
    public AppPresenter() {
    }

    public void getUserInfo(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> param = new HashMap<>();
        // The map stays empty: this request adds no parameters of its own.
        new HttpUtil().reqGet("/api/upUser/userInfo").res(param, callBack);
    }

    /**
     * Binds the inviter code. Success and failure are only toasted; user info is not refreshed.
     */
    public void bindInv(String invId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("invId", invId);
        new HttpUtil().reqPost("/api/upUser/bindInvId").res(param, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject bodyJson) {
                ToastUtils.showShort("绑定成功");
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
            }
        });
    }

    public void bindUserWx(String userwx, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("userwx", userwx);
        new HttpUtil().reqPost("/api/upUser/bindUserWx").res(param, callBack);
    }

    public void zfbBind(String authCode, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("authCode", authCode);
        new HttpUtil().reqPost("/api/upUser/zfbBind").res(param, callBack);
    }

    public void eqbApproveCheck(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> param = new HashMap<>();
        new HttpUtil().reqGet("/api/upUser/eqbApproveCheck").res(param, callBack);
    }

    /**
     * Sends the map's entries (name, phone, idcard) as they are.
     */
    public void eqbApprove(Map<String, String> map, HttpUtil.HttpCallBackImpl callBack) {
        // Copying into a new HashMap turns Map<String, String> into the HashMap<String, Object>
        // that res takes, and the caller's map is left unchanged.
        HashMap<String, Object> param = new HashMap<>(map);
        new HttpUtil().reqPost("/api/upUser/eqbApprove").res(param, callBack);
    }

    public void selectUserCoinNowWeekTotal(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> param = new HashMap<>();
        new HttpUtil().reqGet("/api/upUser/selectUserCoinNowWeekTotal").res(param, callBack);
    }

    public void getUserPerkInfo(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> param = new HashMap<>();
        new HttpUtil().reqGet("/api/upUser/getUserPerkInfo").res(param, callBack);
    }

    public void perkList(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> param = new HashMap<>();
        new HttpUtil().reqGet("/api/upUser/perkList").res(param, callBack);
    }

    public void applyListV2(int pageNum, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("pageNum", pageNum);
        // pageSize is fixed at 20, so callers choose a page through pageNum alone.
        param.put("pageSize", 20);
        new HttpUtil().reqGet("/api/pay/applyListV2").res(param, callBack);
    }

    public void authHhBfV2(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> param = new HashMap<>();
        new HttpUtil().reqGet("/api/pay/authHhBfV2").res(param, callBack);
    }

    public void appUiList(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> param = new HashMap<>();
        new HttpUtil().reqGet("/api/upApps/appUiList").res(param, callBack);
    }

    public void getRealMoneyGroMore(String adSource, String transId, String ecpm, RealMoneyListener listener) {
        // The time is saved before the request is sent, so it is recorded even if the request
        // later fails.
        SPUtils.getInstance().put("lastCoinTime", System.currentTimeMillis());
        HashMap<String, Object> params = new HashMap<>();
        params.put("transId", transId);
        params.put("search_id", transId);
        params.put("type", transId);
        params.put("adSource", adSource);
        params.put("ecpm", ecpm);
        // The request is built inside this callback, so nothing is sent unless getAliSafeToken
        // runs the callback.
        UpGameApp.getAliSafeToken(1,()->{
            new HttpUtil().reqPost("api/user_list/get_csj_order_revenue")
                    .res(params, new HttpUtil.HttpCallBackImpl() {
                        @Override
                        public void onSuccessBody(JSONObject body) {
                            // The listener receives the server's coin, not the ecpm value sent.
                            String coin = body.getStr("coin");
                            listener.onRealMoney(coin);
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtils.showShort(error);
                        }
                    });
        });


    }

    /**
     * This overload matches the one above, except that the given type is sent under "type" instead
     * of transId.
     */
    public void getRealMoneyGroMore(String adSource, String transId, String ecpm, String type, RealMoneyListener listener) {
        SPUtils.getInstance().put("lastCoinTime", System.currentTimeMillis());
        HashMap<String, Object> params = new HashMap<>();
        params.put("transId", transId);
        params.put("search_id", transId);
        params.put("type", type);
        params.put("adSource", adSource);
        params.put("ecpm", ecpm);
        UpGameApp.getAliSafeToken(1,()->{
            new HttpUtil().reqPost("api/user_list/get_csj_order_revenue")
                    .res(params, new HttpUtil.HttpCallBackImpl() {
                        @Override
                        public void onSuccessBody(JSONObject body) {
                            String coin = body.getStr("coin");
                            listener.onRealMoney(coin);
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtils.showShort(error);
                        }
                    });
        });


    }

    /**
     * Posts to add_chaojihoangbao with the stored chaoJiRedId and is_exposure "1", after the same
     * lastCoinTime and safe-token steps as getRealMoneyGroMore.
     */
    public void getRealMoneyBig(String adSource, String transId, String ecpm, String type, RealMoneyListener listener) {
        SPUtils.getInstance().put("lastCoinTime", System.currentTimeMillis());
        HashMap<String, Object> params = new HashMap<>();
        params.put("transId", transId);
        // transId is sent under transId, transid and search_id, and ecpm under both ecpm and coin.
        params.put("transid", transId);
        params.put("search_id", transId);
        params.put("red_id", SPUtils.getInstance().getString("chaoJiRedId"));
        params.put("type", type);
        params.put("adSource", adSource);
        params.put("is_exposure", "1");
        params.put("ecpm", ecpm);
        params.put("coin", ecpm);
        UpGameApp.getAliSafeToken(1,()->{
            new HttpUtil().reqPost("api/index/add_chaojihoangbao")
                    .res(params, new HttpUtil.HttpCallBackImpl() {
                        @Override
                        public void onSuccessBody(JSONObject body) {
                            // The stored red id is removed only on success, so after a failure the
                            // same id is sent again on the next call.
                            SPUtils.getInstance().remove("chaoJiRedId");
                            String coin = body.getStr("coin");
                            listener.onRealMoney(coin);
                            // Subscribers get RedClickEvent(1) after the listener has received the
                            // coin.
                            EventBus.getDefault().post(new RedClickEvent(1));
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtils.showShort(error);
                        }
                    });
        });


    }


    /**
     * Unlike the other methods, this one takes a plain HttpUtil.HttpCallBack rather than an
     * HttpCallBackImpl.
     */
    public void initSafeCheck(HttpUtil.HttpCallBack callBack) {
        HashMap<String, Object> param = new HashMap<>();
        new HttpUtil().reqPost("/api/upSafe/tokenSign").res(param, callBack);
    }


    public interface RealMoneyListener {
        void onRealMoney(String coin);
    }

    /**
     * Stores the listener in the public listener field and returns this, so the call can be
     * chained after the constructor.
     */
    public AppPresenter bindCheckListener(CheckInterface listener) {
        this.listener = listener;
        return this;
    }

    public CheckInterface listener;

    public interface CheckInterface {
        void checkOk();
    }

    public interface CheckBackInterface {
        void backToken(String token);
    }
}
