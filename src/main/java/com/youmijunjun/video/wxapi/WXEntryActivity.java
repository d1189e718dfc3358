/*
 * Both onCreate and onNewIntent pass the launching intent to api.handleIntent, which calls back
 * onReq or onResp on this object. Only onResp does anything: it filters for an approved login,
 * swaps the code for a user through JpGamePresenter.wxLogin, and finishes the activity on every
 * path.
 */
package com.youmijunjun.video.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.bean.LoginEvent;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

/**
 * WeChat hands the SendAuth response of LoginUtils.toWxLogin (and the result of a share) to this
 * activity. An approved login sends its code to wxLogin; the reply's user is kept through
 * TAPPCont.bindUserInfo and LoginEvent is posted. Every response closes the activity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, which the platform only calls on an instance
     * that has already been created.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, TAPPCont.wxKey, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps later getIntent calls in step with the response being
        // handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A share result, for example, has a type other than COMMAND_SENDAUTH, and a cancelled or
        // denied login has a non-OK errCode. Both close the activity without a request.
        if (resp.getType() != ConstantsAPI.COMMAND_SENDAUTH || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        // The cast holds because the check above let only SendAuth responses through.
        String code = ((SendAuth.Resp) resp).code;
        // The activity stays open until one of the two callbacks finishes it.
        new JpGamePresenter().wxLogin(code, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                // The user is stored before LoginEvent is posted, so subscribers that react to the
                // event read the new account.
                TAPPCont.bindUserInfo(body);
                ToastUtils.showShort("登录成功");
                EventBus.getDefault().post(new LoginEvent());
                finish();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
                finish();
            }
        });
    }
}
