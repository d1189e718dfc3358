/*
 * Sends requests for a GameBaseActivity and passes results back to it through getUserAppInfo,
 * teamList and getApplyList. The payout methods differ only in path and key: they share apply and
 * applyCallBack, which toast the outcome. Successful binds of phone, Alipay or inviter call
 * getUserInfo again so the activity gets fresh data. A failed bindPhone or bindAli opens a new
 * DialogBindPhone whose onBind calls the same method again. That loop ends only on success or when
 * the user leaves the dialog.
 */
package top.lorrenia.model_ui.presenter;

import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import top.lorrenia.model_ui.activity.GameBaseActivity;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.dialog.DialogBindPhone;

public class BaseReqPresenter {
    /**
     * The activity is kept for the presenter's lifetime, and response callbacks call into it after
     * each request returns.
     */
    GameBaseActivity activity;

    public BaseReqPresenter(GameBaseActivity activity) {
        this.activity = activity;
    }

    public void getUserInfo() {
        HashMap<String, Object> param = new HashMap<>();
        // No onError is overridden here, so a failure gets only what HttpCallBackImpl does by
        // default, and the activity is not called.
        new HttpUtil().reqGet("/api/upUser/userInfo").res(param, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject bodyJson) {
                activity.getUserAppInfo(bodyJson);
            }
        });
    }

    /**
     * This two-argument form builds its own callback, but it behaves the same as applyCallBack: a
     * success toast or the error text.
     */
    public void toApply(String money, String type) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("money", money);
        param.put("type", type);
        new HttpUtil().reqPost("/api/pay/toApply").res(param, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject bodyJson) {
                ToastUtils.showShort("提交成功");
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * Applies for an amount (in cents) without a type. Like toApply(money, type), the result is
     * only toasted, and so is the result of each apply below.
     */
    public void toApply(String money) {
        apply("/api/pay/toApply", "money", money);
    }

    /**
     * Applies for the server amount option logId.
     */
    public void toApplyId(String logId) {
        apply("/api/pay/toApplyId", "logId", logId);
    }

    /**
     * Applies for the amount option logId to the Alipay account bound under signature.
     */
    public void toApplyIdAli(String logId, String signature) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("logId", logId);
        param.put("signature", signature);
        // This method uses applyCallBack but not apply, because it sends two parameters and apply
        // takes just one.
        new HttpUtil().reqPost("/api/pay/toApplyIdAli").res(param, applyCallBack());
    }

    public void toApplyIdWx(String logId) {
        apply("/api/pay/toApplyIdWx", "logId", logId);
    }

    /**
     * The Perk variants pay out of the commission (userIncome) instead of the coins.
     */
    public void toApplyPerk(String money) {
        apply("/api/pay/toApplyPerk", "money", money);
    }

    public void toApplyIdPerk(String logId) {
        apply("/api/pay/toApplyIdPerk", "logId", logId);
    }

    public void toApplyIdWxPerk(String logId) {
        apply("/api/pay/toApplyIdWxPerk", "logId", logId);
    }

    /**
     * Posts one key/value pair to path; for example, toApplyId("7") posts {logId: "7"} to
     * /api/pay/toApplyId.
     */
    private void apply(String path, String key, String value) {
        HashMap<String, Object> param = new HashMap<>();
        param.put(key, value);
        new HttpUtil().reqPost(path).res(param, applyCallBack());
    }

    /**
     * Each call returns a new callback object.
     */
    private HttpUtil.HttpCallBackImpl applyCallBack() {
        return new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject bodyJson) {
                ToastUtils.showShort("提交成功");
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
            }
        };
    }

    public void bindPhone(String name, String phone) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("name", name);
        param.put("phone", phone);
        new HttpUtil().reqPost("/api/upUser/bindPhone").res(param, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject bodyJson) {
                ToastUtils.showShort("绑定成功");
                // Fetching user info again pushes the new binding to the activity through
                // getUserAppInfo.
                getUserInfo();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
                // Each failure opens a new dialog on the top activity, and its onBind runs
                // bindPhone again with whatever the user enters.
                new DialogBindPhone(ActivityUtils.getTopActivity())
                        .setOnBind(new DialogBindPhone.Bind() {
                            @Override
                            public void onBind(String name, String phone) {
                                bindPhone(name, phone);
                            }
                        }).show();
            }
        });
    }

    public void bindAli(String name, String phone) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("name", name);
        param.put("phone", phone);
        new HttpUtil().reqPost("/api/upUser/bindAli").res(param, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject bodyJson) {
                ToastUtils.showShort("绑定成功");
                getUserInfo();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
                // Same retry cycle as bindPhone, but the entered name and phone go back into
                // bindAli.
                new DialogBindPhone(ActivityUtils.getTopActivity())
                        .setOnBind(new DialogBindPhone.Bind() {
                            @Override
                            public void onBind(String name, String phone) {
                                bindAli(name, phone);
                            }
                        }).show();
            }
        });
    }

    public void bindInv(String invId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("invId", invId);
        new HttpUtil().reqPost("/api/upUser/bindInvId").res(param, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject bodyJson) {
                ToastUtils.showShort("绑定成功");
                getUserInfo();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
            }
        });
    }

    /**
     * Uses the same endpoint as bindInv, but success is silent: no toast and no user-info refresh.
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

    public void teamList() {
        HashMap<String, Object> param = new HashMap<>();
        new HttpUtil().reqGet("/api/upUser/teamList").res(param, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject bodyJson) {
                activity.teamList(bodyJson);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
            }
        });
    }

    public void getApplyList() {
        HashMap<String, Object> param = new HashMap<>();
        // Page 1 with a limit of 999 fetches the list in a single request; the activity gets the
        // whole body.
        param.put("page", 1);
        param.put("limit", 999);
        new HttpUtil().reqGet("/api/pay/applyList").res(param, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject bodyJson) {
                activity.getApplyList(bodyJson);
            }
        });
    }
}
