/*
 * Thin wrapper for the SMS-code, phone-bind, phone-login and channel-bind POSTs. The first three
 * pass the caller's callback straight to HttpUtil. bindChannel handles its own result and toasts
 * only errors.
 */
package top.lorrenia.model_ui.presenter;

import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import top.lorrenia.model_ui.base.HttpUtil;

public class BindPhonePresenter {
    public BindPhonePresenter() {
    }

    /**
     * The caller builds the parameter map; DialogToLogin puts the trimmed phone under "phone".
     */
    public void sendCode(HashMap<String, Object> param, HttpUtil.HttpCallBackImpl callBack) {
        new HttpUtil().reqPost("/api/upUser/sendCode").res(param, callBack);
    }
    public void bindPhone(String code, String phone, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("code", code);
        param.put("phone", phone);
        new HttpUtil().reqPost("/api/upUser/bindPhone").res(param, callBack);
    }

    public void phoneLogin(String code, String phone, HttpUtil.HttpCallBackImpl callBack) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("code", code);
        param.put("phone", phone);
        new HttpUtil().reqPost("/api/upUser/phoneLogin").res(param, callBack);
    }

    /**
     * Uses the same endpoint and the same silent success handling as BaseReqPresenter.bindChannel.
     */
    public void bindChannel(String invId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("invId", invId);
        new HttpUtil().reqPost("/api/upUser/bindInvId").res(param, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject bodyJson) {

            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
            }
        });
    }
}
