/*
 * Starts one of two login routes from the activity on top: a WeChat authorization request through
 * the WeChat SDK, or a phone-login dialog.
 */
package top.lorrenia.model_ui.base;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import top.lorrenia.model_ui.dialog.DialogToLogin;

public class LoginUtils {
    /**
     * Made once per instance with the wxKey held at that moment, so later changes to
     * TAPPCont.wxKey do not reach an API object that already exists.
     */
    private IWXAPI mWeixinAPI;

    public void toWxLogin() {
        LogUtils.e(TAPPCont.wxKey + "----------");
        // The install check runs only while the API object is being created; if WeChat is missing,
        // the request is not sent.
        if (mWeixinAPI == null) {
            mWeixinAPI = WXAPIFactory.createWXAPI(ActivityUtils.getTopActivity(), TAPPCont.wxKey, false);
            if (!mWeixinAPI.isWXAppInstalled()) {
                ToastUtils.showShort("请先安装微信!");
                return;
            }
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";//应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
        req.state = "wechat_sdk_login";//用于保持请求和回调的状态，授权请求后原样带回
        mWeixinAPI.sendReq(req);
        LogUtils.e(TAPPCont.wxKey + "----------");

    }

    /**
     * Static, so all LoginUtils instances share one dialog.
     */
    private static DialogToLogin mDialogToLogin;

    public void toPhoneLogin() {
        // made anew for another screen: a dialog shows only over the activity it was made for
        if (mDialogToLogin == null || ActivityUtils.getActivityByContext(mDialogToLogin.getContext()) != ActivityUtils.getTopActivity()) {
            mDialogToLogin = new DialogToLogin(ActivityUtils.getTopActivity());
        }
        // Skips show when the dialog is already open, so repeated taps don't stack it.
        if (!mDialogToLogin.isShowing()) {
            mDialogToLogin.show();
        }
    }
}
