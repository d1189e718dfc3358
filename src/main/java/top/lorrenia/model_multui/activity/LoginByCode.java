/*
 * Logs a user in with a phone number and an SMS code. Tapping tvCode sends the code request with
 * the button disabled. A reply with code 200 starts getSmCode, a background countdown that posts
 * label updates to the main thread through mHandler; any other reply or an error enables the
 * button again. Tapping tvLogin needs the agreement checkbox and a non-blank phone and code, then
 * calls phoneLogin. Success stores the login in SPUtils and TAPPCont, posts LoginEvent and closes
 * the screen.
 */
package top.lorrenia.model_multui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.databinding.ActivityLoginByCodeBinding;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_multui.CocosCallBackHelper;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.presenter.BindPhonePresenter;
import top.lorrenia.privacy.PrivacyInit;
import top.lorrenia.privacy.WebCusActivity;

/**
 * 通过验证码登录
 **/
public class LoginByCode extends BaseActivity {

    private ActivityLoginByCodeBinding mBind;
    private TextView mTvLogin;
    private TextView mTvCode;
    private BindPhonePresenter mBindPresenter;
    private EditText mEdCode;
    private EditText mEdPhone;
    /**
     * Written by the countdown thread each second, from 60 down to 0, and read by the runnables
     * that thread posts to the main thread.
     */
    private int secondsLeft;
    /**
     * Created when the activity is constructed, so it is bound to that thread's looper, the main
     * thread, which lets the countdown thread change views through it.
     */
    private Handler mHandler = new Handler();
    private AreaPresenter mAreaPresenter;

    @Override
    public void initData() {
        mBind = ActivityLoginByCodeBinding.bind(superRootView);
        mBindPresenter = new BindPhonePresenter();
        mAreaPresenter = new AreaPresenter();
        mEdPhone = mBind.edPhone;
        mEdCode = mBind.edCode;
        mTvLogin = mBind.tvLogin;
        mTvCode = mBind.tvCode;
        // The agreement links open PrivacyInit.userXieYiUrl and PrivacyInit.webYinShiUrl in WebCusActivity.
        mBind.tvUserXY.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", PrivacyInit.userXieYiUrl);
            ActivityUtils.startActivity(bundle, WebCusActivity.class);
        });

        mBind.tvYinShiXY.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", PrivacyInit.webYinShiUrl);
            ActivityUtils.startActivity(bundle, WebCusActivity.class);
        });
        mTvCode.setOnClickListener(view -> {
            // isBlank also rejects input made only of spaces, which matches the trim applied on
            // the next line.
            if (StrUtil.isBlank(mEdPhone.getText())) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            // Disabling the button before the request stops repeated taps from sending several
            // codes; after a successful send it stays disabled until getSmCode ends its countdown.
            mTvCode.setEnabled(false);
            String phone = mEdPhone.getText().toString().trim();
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            mBindPresenter.sendCode(params, new HttpUtil.HttpCallBackImpl() {
                @Override
                public void onSuccess(String body) {
                    super.onSuccess(body);
                    JSONObject reply = JSONUtil.parseObj(body);
                    if (reply.getInt("code") == 200) {
                        ToastUtils.showShort("发送成功，请查看短信");
                        getSmCode(mTvCode);
                    } else {
                        mTvCode.setEnabled(true);
                        ToastUtils.showShort("发送失败，点击太快了");
                    }


                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    ToastUtils.showShort("发送失败，点击太快了");
                    mTvCode.setEnabled(true);
                }
            });
        });

        mTvLogin.setOnClickListener(view -> {
            if (!mBind.checkbox.isChecked()) {
                ToastUtils.showShort("请先阅读并同意用户协议/隐私协议!");
                return;
            }
            String phone = mEdPhone.getText().toString().trim();
            String smsCode = mEdCode.getText().toString().trim();
            if (StrUtil.isBlank(phone)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            if (StrUtil.isBlank(smsCode)) {
                ToastUtils.showShort("请输入验证码");
                return;
            }
            // phoneLogin takes the code first and the phone second.
            mBindPresenter.phoneLogin(smsCode, phone, new HttpUtil.HttpCallBackImpl() {
                @Override
                public void onSuccessBody(JSONObject body) {
                    // The login is kept in SPUtils so it survives a restart, and in
                    // TAPPCont.userId and TAPPCont.token for the current process.
                    SPUtils.getInstance().put("userId", body.getStr("userId"));
                    SPUtils.getInstance().put("token", body.getStr("uptoken"));
                    TAPPCont.userId = body.getStr("userId");
                    TAPPCont.token = body.getStr("uptoken");
                    ToastUtils.showShort("登录成功" + TAPPCont.channel);
                    EventBus.getDefault().post(new LoginEvent());
                    // A channel is bound to the new login only when TAPPCont.channel holds text.
                    if (StrUtil.isNotBlank(TAPPCont.channel)) {
                        mPresenter.bindChannel(TAPPCont.channel);
                    }
                    // When a web view is held in TAPPCont.mAgentWeb, its page is told through the
                    // JavaScript function loginOk, and CocosCallBackHelper.getUserInfo is called
                    // as well.
                    if (TAPPCont.mAgentWeb!=null){
                        TAPPCont.mAgentWeb.getJsAccessEntrace().quickCallJs("loginOk");
                        CocosCallBackHelper.getUserInfo();
                    }
                    finish();
                }

                // A failed login only shows the error text; the screen stays open so the user can
                // try again.
                @Override
                public void onError(String error) {
                    ToastUtils.showShort(error);
                }
            });
        });
    }

    /**
     * Empty marker posted on the default EventBus after a successful login; subscribers learn of
     * the login from its type alone.
     */
    public static class LoginEvent {
    }

    /**
     * Runs 61 passes on a new thread, each sleeping one second first. Pass i sets secondsLeft to
     * 60 - i and posts it as the label, so the first label, about 60s, appears after one second
     * and 1s appears after sixty seconds. At i = 60, after about 61 seconds, the label becomes
     * 重新获取 and the button is enabled again.
     */
    public void getSmCode(final TextView tvCode) {
        new Thread(() -> {
            for (int i = 0; i <= 60; i++) {
                //secondsLeft代表当前剩余时间，可以供外部使用
                secondsLeft = 60 - i;
                //1秒=1000毫秒
                SystemClock.sleep(1000);
                if (mHandler != null) {
                    // 这个必须放在最后子线程的任务，当i==60的时候就把子线程关闭了
                    if (i >= 60) {
                        //发送任务，并跟新类容，在这里是界面，所以必须在主线程中运行
                        mHandler.post(() -> {
                            tvCode.setText("重新获取");
                            tvCode.setEnabled(true);
                        });
                    } else {
                        //发送任务，并跟新类容，在这里是界面，所以必须在主线程中运行
                        mHandler.post(() -> {
                            // secondsLeft is read when the post runs, not when it is queued, so
                            // the label shows the latest value.
                            tvCode.setText(secondsLeft + "s");
                            tvCode.setEnabled(false);
                        });
                    }
                }

            }
        }).start();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_login_by_code;
    }
}
