/*
 * A bottom-anchored login dialog that signs the user in with a phone number and an SMS code. The
 * code button checks the phone field and asks BindPhonePresenter.sendCode for a code. If the
 * reply's code is 200, getSmCode runs a countdown on the button; otherwise the button is enabled
 * again. The login button checks both fields and calls phoneLogin. On success it stores the
 * credentials, binds the channel, notifies the web page and dismisses the dialog. The countdown
 * thread and onDetachedFromWindow share mHandler, and the UI is updated only through it.
 */
package top.lorrenia.model_ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_multui.CocosCallBackHelper;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.presenter.BindPhonePresenter;
import top.lorrenia.privacy.BaseCustomDialog;

public class DialogToLogin extends BaseCustomDialog {
    private TextView mTvCode;
    private TextView mTvLogin;
    ToLoginOkListener mToLoginOkListener;
    private EditText mEdPhone;
    private EditText mEdCode;
    private BindPhonePresenter mPresenter;

    public DialogToLogin(Context context) {
        super(context);

    }

    public DialogToLogin setLoginListener(ToLoginOkListener listener) {
        mToLoginOkListener = listener;
        return this;
    }

    public interface ToLoginOkListener {
        void onSuccess();
    }

    @Override
    protected void initView(View v) {
        mTvCode = v.findViewById(R.id.tvCode);
        mTvLogin = v.findViewById(R.id.tvLogin);
        mEdPhone = v.findViewById(R.id.edPhone);
        mEdCode = v.findViewById(R.id.edCode);
        mPresenter = new BindPhonePresenter();
        mTvCode.setOnClickListener(view -> {
            // isBlank is given the raw text, so a phone field holding only spaces is rejected
            // before any request is made.
            if (StrUtil.isBlank(mEdPhone.getText())) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            // The button is disabled before the request so a second tap cannot send another code
            // while this one is pending; both failure paths enable it again.
            mTvCode.setEnabled(false);
            String phone = mEdPhone.getText().toString().trim();
            HashMap<String, Object> param = new HashMap<>();
            param.put("phone", phone);
            mPresenter.sendCode(param, new HttpUtil.HttpCallBackImpl() {
                @Override
                public void onSuccess(String body) {
                    super.onSuccess(body);
                    JSONObject bodyJson = JSONUtil.parseObj(body);
                    // This overrides onSuccess(String), so success is read from the body's own
                    // code field rather than left to onSuccessBody.
                    if (bodyJson.getInt("code") == 200) {
                        ToastUtils.showShort("发送成功，请查看短信");
                        // getSmCode keeps the button disabled until its countdown finishes.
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
            String phone = mEdPhone.getText().toString().trim();
            String code = mEdCode.getText().toString().trim();
            if (StrUtil.isBlank(phone)) {
                ToastUtils.showShort("请输入手机号");
                return;
            }
            if (StrUtil.isBlank(code)) {
                ToastUtils.showShort("请输入验证码");
                return;
            }
            mPresenter.phoneLogin(code, phone, new HttpUtil.HttpCallBackImpl() {
                @Override
                public void onSuccessBody(JSONObject body) {
                    // userId and the token are stored and set in TAPPCont before the web page is
                    // told, so both are in place when loginOk runs.
                    SPUtils.getInstance().put("userId", body.getStr("userId"));
                    SPUtils.getInstance().put("token", body.getStr("uptoken"));
                    TAPPCont.userId = body.getStr("userId");
                    TAPPCont.token=body.getStr("uptoken");
                    ToastUtils.showShort("登录成功");
                    // The channel is bound only when one is set; the presenter toasts a failed
                    // bind and ignores a successful one.
                    if (StrUtil.isNotBlank(TAPPCont.channel)) {
                        mPresenter.bindChannel(TAPPCont.channel);
                    }
                    // Without a web view, the JS call and the user-info fetch are skipped, but the
                    // credentials are still stored and the dialog still closes.
                    if (TAPPCont.mAgentWeb!=null){
                        TAPPCont.mAgentWeb.getJsAccessEntrace().quickCallJs("loginOk");
                        CocosCallBackHelper.getUserInfo();
                    }
                    dismiss();
                }

                @Override
                public void onError(String error) {
                    // The dialog stays open on failure, so the user can correct the code and tap
                    // again.
                    ToastUtils.showShort(error);

                }
            });


        });
    }

    @Override
    public int setWidth(int width) {
        // Passes a fixed 10 to the base setWidth, whatever width is given.
        return super.setWidth(10);
    }

    @Override
    public int setHeight() {
        // This is 40% of the screen height; for example, a 2400 px screen gives 960 px.
        return (int) (ScreenUtils.getScreenHeight() * 0.4f);
    }

    @Override
    public int setAnim() {
        return R.style.AnimBottom;
    }

    /**
     * The countdown thread writes this field once per step.
     */
    private int secondsLeft;

    @Override
    public int initLayout() {
        return R.layout.dialog_login;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dialog, so posted
     * updates run there.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onDetachedFromWindow() {
        // After this runs, the countdown thread stops posting text changes but keeps looping until
        // its last step.
        mHandler = null;
    }

    /**
     * Counts down on a background thread. There are 61 one-second steps: the label shows 60s down
     * to 1s, then "重新获取" with the button enabled, about 61 s in total. Each posted update shows
     * secondsLeft as it was when posted.
     */
    public void getSmCode(final TextView tvCode) {
        new Thread(() -> {
            for (int i = 0; i <= 60; i++) {
                secondsLeft = 60 - i;
                SystemClock.sleep(1000);
                // read once: the field is cleared when the dialog detaches
                Handler handler = mHandler;
                if (handler != null) {
                    if (i >= 60) {
                        handler.post(() -> {
                            tvCode.setText("重新获取");
                            tvCode.setEnabled(true);

                        });
                    } else {
                        // The lambda needs an effectively final local; if it read the field
                        // instead, it could show a later step's value.
                        int left = secondsLeft;
                        handler.post(() -> {
                            tvCode.setText(left + "s");
                            // Disabling on every tick keeps the button off for the whole
                            // countdown.
                            tvCode.setEnabled(false);

                        });
                    }
                }
            }
        }).start();

    }


    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean setCanClose() {
        return false;
    }

    @Override
    public int setGravity() {
        // Together with the AnimBottom style, this makes the dialog slide up from the bottom edge.
        return Gravity.BOTTOM;
    }
}
