/*
 * Runs the login screen: it binds the already-inflated activity_wxlogin layout, opens the
 * user-agreement and privacy pages in WebCusActivity, and opens ToCallMeActivity from the about
 * icon. The login button starts WeChat login only once the agreement checkbox is ticked, then
 * closes the screen. The activity is also registered on EventBus, so any posted LoginEvent closes
 * it until onDestroy unregisters it.
 */
package top.lorrenia.caitigame;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.lorrenia.caitigame.databinding.ActivityWxloginBinding;
import top.lorrenia.model_multui.activity.ToCallMeActivity;
import top.lorrenia.model_ui.activity.GameBaseActivity;
import top.lorrenia.model_ui.base.LoginUtils;
import top.lorrenia.model_ui.bean.LoginEvent;
import top.lorrenia.model_ui.presenter.JmGamePresenter;
import top.lorrenia.privacy.PrivacyInit;
import top.lorrenia.privacy.WebCusActivity;

public class WxLoginActivity extends GameBaseActivity {


    private ActivityWxloginBinding mBinding;

    @Override
    public void initData() {
        // Registration must come before any LoginEvent is posted, or onEvent never fires; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        mJmGamePresenter = new JmGamePresenter();
        // bind expects superRootView to be the root inflated from initLayout's activity_wxlogin
        // layout.
        mBinding = ActivityWxloginBinding.bind(superRootView);

        mBinding.tvUserXY.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // WebCusActivity receives the page address under the key "url".
            bundle.putString("url", PrivacyInit.userXieYiUrl);
            ActivityUtils.startActivity(bundle, WebCusActivity.class);
        });

        mBinding.tvYinShiXY.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", PrivacyInit.webYinShiUrl);
            ActivityUtils.startActivity(bundle, WebCusActivity.class);
        });

        mBinding.toAbout.setOnClickListener(v -> {
            ActivityUtils.startActivity(ToCallMeActivity.class);
        });

        mBinding.ivLoginWx.setOnClickListener(v -> {
            // The toast asks the user to read and agree to the agreements first; login is not
            // started while unchecked.
            if (!mBinding.checkbox.isChecked()) {
                ToastUtils.showShort("请先阅读并同意用户协议/隐私协议");
                return;
            }
            new LoginUtils().toWxLogin();
            // The screen closes right after login starts, without waiting for its result.
            finish(); // 退出
        });
    }


    /**
     * Every LoginEvent closes the screen, whatever its contents; with no threadMode given,
     * EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onEvent(final LoginEvent event) {
        finish(); // 退出
    }


    private JmGamePresenter mJmGamePresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_wxlogin;
    }
}
