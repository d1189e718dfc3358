/*
 * Wraps one set of backend endpoints for the user account: each method builds a HashMap of
 * parameters, mostly from the static fields of TAPPCont, and sends it with a path through a new
 * HttpUtil POST request. Most methods pass the caller's callback straight through, and the rest
 * parse the JSON reply themselves and toast its "info" text. toLoginJustWxSuccess is where state
 * gets written: on a code of 1 or 200 it stores the returned id and recommend code in SPUtils and
 * TAPPCont, posts a LoginEvent, then calls bindInv. The methods that send TAPPCont.userId or
 * unionId read the values that this login sets.
 */
package top.lorrenia.model_ui.presenter;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.bean.LoginEvent;

public class JmGamePresenter {
    public AppPresenter.CheckInterface listener;

    /**
     * Sends only the authorization code; the caller's callback handles the whole reply.
     */
    public void wxLogin(String code, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        new HttpUtil().reqPost("api/user/wx_code")
                .res(map, callBack);
    }

    public void vipPush() {
        HashMap<String, Object> map = new HashMap<>();
        // Sends TAPPCont.userId, which login sets to the same id as unionId.
        map.put("uid", TAPPCont.userId);
        new HttpUtil().reqPost("api/index/tuanzhang_shenqing")
                .res(map, new HttpUtil.HttpCallBackImpl() {
                    @Override
                    public void onSuccess(String body) {
                        JSONObject object = JSONUtil.parseObj(body);
                        Integer code = object.getInt("code");
                        // Both 1 and 200 count as success, so a successful reply shows nothing;
                        // any other code, e.g. {"code":0,"info":"..."}, toasts its info text.
                        if (code != 1 && code != 200) {
                            ToastUtils.showShort(object.getStr("info"));
                        }
                    }
                });
    }

    public void getStackStatus(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil().reqPost("/api/user/getStackStatus")
                .res(map, callBack);
    }

    public void redGet() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", TAPPCont.userId);
        new HttpUtil().reqPost("api/user/get_receive_red_envelopes")
                .res(map, new HttpUtil.HttpCallBackImpl() {
                    @Override
                    public void onSuccess(String body) {
                        // Toasts the server's info text whatever the reply code is, so success and
                        // failure both reach the user.
                        ToastUtils.showShort(JSONUtil.parseObj(body).getStr("info"));
                    }
                });
    }

    public void signConfig(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", TAPPCont.userId);
        new HttpUtil().reqPost("api/user_list/get_config_list")
                .res(map, callBack);
    }

    public void signMe(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", TAPPCont.userId);
        new HttpUtil().reqPost("api/user_list/get_guankan_count")
                .res(map, callBack);
    }

    public void getUserAppInfo(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("unionId", TAPPCont.unionId);
        map.put("openId", TAPPCont.openId);
        map.put("appid", TAPPCont.appId);
        new HttpUtil().reqPost("api/user/getUserAppInfo")
                .res(map, callBack);
    }

    public void applyConfig(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("unionId", TAPPCont.unionId);
        map.put("openId", TAPPCont.openId);
        map.put("appid", TAPPCont.appId);
        new HttpUtil().reqPost("api/user_list/withdrawal_config")
                .res(map, callBack);
    }

    public void withdrawalList(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        // The "uid" key carries unionId rather than userId; page 1 with limit 999 asks for the
        // whole list in one page, and orderList uses the same paging.
        map.put("uid", TAPPCont.unionId);
        map.put("page", "1");
        map.put("limit", "999");
        map.put("appid", TAPPCont.appId);
        new HttpUtil().reqPost("api/user/get_withdrawal_list")
                .res(map, callBack);
    }

    public void orderList(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", TAPPCont.unionId);
        map.put("page", "1");
        map.put("limit", "999");
        map.put("appid", TAPPCont.appId);
        new HttpUtil().reqPost("api/user/get_order_info_list")
                .res(map, callBack);
    }

    public void withdrawal(String token, String configId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", TAPPCont.unionId);
        // The type is fixed at "2", and peizhi_id is whatever config id the caller passes in.
        map.put("type", "2");
        map.put("peizhi_id", configId);
        map.put("deviceToken", token);
        map.put("openId", TAPPCont.openId);
        map.put("appid", TAPPCont.appId);
        new HttpUtil().reqPost("api/user/new_withdrawal")
                .res(map, new HttpUtil.HttpCallBackImpl() {
                    @Override
                    public void onSuccess(String body) {
                        // Runs the base handler first, then toasts the info text for any reply
                        // code.
                        super.onSuccess(body);
                        ToastUtils.showShort(JSONUtil.parseObj(body).getStr("info"));
                    }
                });

    }

    public void getCash(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", TAPPCont.unionId);
        map.put("openId", TAPPCont.openId);
        map.put("appid", TAPPCont.appId);
        new HttpUtil().reqPost("api/user/get_cash_con_list")
                .res(map, callBack);
    }

    public void toLoginJustWxSuccess() {
        new HttpUtil()
                .reqPost("api/user/login")
                .res(null, new HttpUtil.HttpCallBackImpl() {
                    @Override
                    public void onSuccess(String body) {
                        Integer code = JSONUtil.parseObj(body).getInt("code");
                        if (code != 1 && code != 200) {
                            ToastUtils.showShort(JSONUtil.parseObj(body).getStr("info"));
                        } else {
                            // Reparses the body to read data; e.g.
                            // {"id":42,"precommend_code":"ab"} stores "42" as both unionId and
                            // userId and "ab" as appChannel.
                            JSONObject jsonObject = JSONUtil.parseObj(body).getJSONObject("data");
                            System.out.println(jsonObject);
                            Integer id = jsonObject.getInt("id");
                            String precommendCode = jsonObject.getStr("precommend_code");
                            // The values go to SPUtils, which keeps them across launches, and to
                            // TAPPCont for the running process; id + "" turns a null id into the
                            // string "null".
                            SPUtils.getInstance().put("unionId", id + "");
                            SPUtils.getInstance().put("userId", id + "");
                            SPUtils.getInstance().put("appChannel", precommendCode);
                            TAPPCont.userId = id + "";
                            TAPPCont.unionId = id + "";
                            TAPPCont.appChannel = precommendCode;
                            ToastUtils.showShort("登录成功");
                            // Posted only after the ids are stored, so subscribers that react to
                            // LoginEvent already see the new TAPPCont values.
                            EventBus.getDefault().post(new LoginEvent());
                            bindInv();
                        }
                    }
                });
    }

    /**
     * Binds the invite channel after login, but only when TAPPCont.channel is not null, empty or
     * whitespace; the reply is ignored, and any exception is caught so it cannot escape into the
     * login callback.
     */
    private void bindInv() {
        try {
            String channel = TAPPCont.channel;
            if (StrUtil.isNotBlank(channel)) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("code", channel);
                new HttpUtil()
                        .reqPost("api/user/binding")
                        .res(map, new HttpUtil.HttpCallBackImpl() {
                            @Override
                            public void onSuccess(String body) {

                            }
                        });
            }
        } catch (Exception e) {

        }
    }

    /**
     * Unlike the other methods, the openId comes from the caller and not from TAPPCont.
     */
    public void isBindPhone(String openId, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("openId", openId);
        new HttpUtil()
                .reqPost("api/user/search_phone")
                .res(map, callBack);
    }

    /**
     * Combines the given phone number with the openId, name and avatar held in TAPPCont.
     */
    public void bindPhoneAndRegister(String phonenumber, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phonenumber", phonenumber);
        map.put("openId", TAPPCont.openId);
        map.put("name", TAPPCont.name);
        map.put("avatar", TAPPCont.avatar);
        new HttpUtil()
                .reqPost("api/user/updateName")
                .res(map, callBack);
    }

    public void teamList(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        // Page and limit go in as ints here, while withdrawalList and orderList send them as
        // strings.
        map.put("page", 1);
        map.put("limit", 999);
        new HttpUtil()
                .reqPost("api/user/getMyInitList")
                .res(map, callBack);
    }

    public void unlockVideo() {
        new HttpUtil()
                .reqPost("api/user/user_jiesuo_log")
                .res(null, new HttpUtil.HttpCallBackImpl() {
                    @Override
                    public void onSuccess(String body) {
                        ToastUtils.showShort(JSONUtil.parseObj(body).getStr("info"));
                    }
                });
    }

    public void searchZhuLiList(HttpUtil.HttpCallBackImpl callBack) {
        new HttpUtil()
                .reqPost("api/user/get_search_zhuli_list")
                .res(null, callBack);
    }

    public void startZhuLi(HttpUtil.HttpCallBackImpl callBack) {
        new HttpUtil()
                .reqPost("api/user/add_zhuli")
                .res(null, callBack);
    }


    public void helpOther(){
        HashMap<String, Object> map = new HashMap<>();
        // The id comes from the value stored under "zhuliId" in SPUtils, not from a parameter.
        map.put("zhuli_id", SPUtils.getInstance().getString("zhuliId"));
        new HttpUtil()
                .reqPost("api/user/go_add_zhuli")
                .res(map, new HttpUtil.HttpCallBackImpl() {
                    @Override
                    public void onSuccess(String body) {
                        ToastUtils.showShort(JSONUtil.parseObj(body).getStr("info"));
                        // The stored id is removed after any reply that reaches onSuccess,
                        // whatever its code, so a later call does not send it again.
                        SPUtils.getInstance().remove("zhuliId");
                    }
                });
    }


    /**
     * Sends an empty parameter map.
     */
    public void getChaoJiRed(HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        new HttpUtil()
                .reqPost("api/index/get_chaojihoangbao")
                .res(map, callBack);
    }

    public void addChaoJiRed(String ecpm, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> map = new HashMap<>();
        // red_id is read from the stored "chaoJiRedId", type is fixed at "0", and the ecpm
        // argument is sent under the "coin" key.
        map.put("red_id", SPUtils.getInstance().getString("chaoJiRedId"));
        map.put("type", "0");
        map.put("coin", ecpm);
        new HttpUtil()
                .reqPost("api/index/add_chaojihoangbao")
                .res(map, callBack);
    }


}
