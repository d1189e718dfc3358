package top.lorrenia.model_ui.presenter;

import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.UpGameApp;
import top.lorrenia.model_ui.bean.RedClickEvent;

public class AppPresenter {
    public AppPresenter() {
    }

    public void getUserInfo(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> param = new HashMap<>();
        new HttpUtil().reqGet("/api/upUser/userInfo").res(param, callBack);
    }

    public void getRealMoneyGroMore(String adSource, String transId, String coin, RealMoneyListener listener) {
        // Recorded before the request, so lastCoinTime is updated even when the request fails.
        SPUtils.getInstance().put("lastCoinTime", System.currentTimeMillis());
        HashMap<String, Object> params = new HashMap<>();
        params.put("transId", transId);
        params.put("search_id", transId);
        params.put("type", transId);
        params.put("adSource", adSource);
        params.put("ecpm", coin);
        // The request is sent only from the getAliSafeToken callback.
        UpGameApp.getAliSafeToken(1,()->{
            new HttpUtil().reqPost("api/user_list/get_csj_order_revenue")
                    .res(params, new HttpUtil.HttpCallBackImpl() {
                        @Override
                        public void onSuccessBody(JSONObject body) {
                            // The local coin hides the parameter, so the listener receives the
                            // server's coin, not the ecpm value sent.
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
     * Same as the overload above, except that type is passed in separately instead of reusing
     * transId.
     */
    public void getRealMoneyGroMore(String adSource, String transId, String coin, String type, RealMoneyListener listener) {
        SPUtils.getInstance().put("lastCoinTime", System.currentTimeMillis());
        HashMap<String, Object> params = new HashMap<>();
        params.put("transId", transId);
        params.put("search_id", transId);
        params.put("type", type);
        params.put("adSource", adSource);
        params.put("ecpm", coin);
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

    public void getRealMoneyBig(String adSource, String transId, String coin, String type, RealMoneyListener listener) {
        SPUtils.getInstance().put("lastCoinTime", System.currentTimeMillis());
        HashMap<String, Object> params = new HashMap<>();
        params.put("transId", transId);
        // transId is sent under transId, transid and search_id, and coin under both ecpm and coin.
        params.put("transid", transId);
        params.put("search_id", transId);
        // The red_id comes from "chaoJiRedId". It is removed only on success, so after a failure
        // it is still there for the next call.
        params.put("red_id", SPUtils.getInstance().getString("chaoJiRedId"));
        params.put("type", type);
        params.put("adSource", adSource);
        params.put("is_exposure", "1");
        params.put("ecpm", coin);
        params.put("coin", coin);
        UpGameApp.getAliSafeToken(1,()->{
            new HttpUtil().reqPost("api/index/add_chaojihoangbao")
                    .res(params, new HttpUtil.HttpCallBackImpl() {
                        @Override
                        public void onSuccessBody(JSONObject body) {
                            SPUtils.getInstance().remove("chaoJiRedId");
                            String coin = body.getStr("coin");
                            listener.onRealMoney(coin);
                            // RedClickEvent(1) is posted only after the listener has received the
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


    public void initSafeCheck(HttpUtil.HttpCallBack callBack) {
        HashMap<String, Object> param = new HashMap<>();
        new HttpUtil().reqPost("/api/upSafe/tokenSign").res(param, callBack);
    }


    public interface RealMoneyListener {
        void onRealMoney(String coin);
    }

    /**
     * Stores the listener for callers to read. Nothing in this class invokes it.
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
