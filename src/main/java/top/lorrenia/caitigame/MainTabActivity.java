package top.lorrenia.caitigame;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.hutool.core.util.ReUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.lorrenia.caitigame.databinding.ActivityMainTabBinding;
import top.lorrenia.model_multui.FragmentFactory;
import top.lorrenia.model_multui.activity.HelpOtherActivity;
import top.lorrenia.model_multui.bean.TabEvent;
import top.lorrenia.model_tobid.EcpmEvent;
import top.lorrenia.model_ui.activity.GameBaseActivity;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.bean.LoginErrorEvent;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

/**
 * The main screen that SplashActivity opens: five tabs over one fragment host, each showing
 * FragmentFactory's fragment for its index, and a banner ad in flAd.
 */
public class MainTabActivity extends GameBaseActivity {

    private ActivityMainTabBinding mBinding;
    private View[] mTabs;

    @Override
    public int initLayout() {
        return R.layout.activity_main_tab;
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        mBinding = ActivityMainTabBinding.bind(superRootView);
        mTabs = new View[]{mBinding.llHome, mBinding.llSecond, mBinding.llThree, mBinding.llFour, mBinding.llMe};
        for (int i = 0; i < mTabs.length; i++) {
            int index = i;
            mTabs[i].setOnClickListener(v -> showTab(index));
        }
        showTab(0);
        new ADUtils().showBanner(mBinding.flAd);
    }

    /**
     * A copied friend's share text (钥匙 and the id of the friend's help request) opens 助力好友
     * with that id in SP zhuliId, once for each copied text. Read when the window gains input
     * focus, as only then may the app read the clipboard.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            return;
        }
        ClipData clip = ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        String text = clip == null ? null : String.valueOf(clip.getItemAt(0).getText());
        String id = ReUtil.get("钥匙(\\d+)", text, 1);
        if (id != null && !text.equals(SPUtils.getInstance().getString("zhuliText"))) {
            SPUtils.getInstance().put("zhuliText", text);
            SPUtils.getInstance().put("zhuliId", id);
            startActivity(new Intent(this, HelpOtherActivity.class));
        }
    }

    /**
     * Shows the factory's fragment for the tab and hides the others; the chosen tab is selected.
     */
    private void showTab(int index) {
        Fragment fragment = FragmentFactory.instance().put(index);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment added : manager.getFragments()) {
            if (added != fragment) {
                transaction.hide(added);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.flFragment, fragment);
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == index);
        }
    }

    @Subscribe
    public void onEvent(TabEvent event) {
        showTab(event.index);
    }

    @Subscribe
    public void onEvent(EcpmEvent event) {
        new JpGamePresenter().ecpmRiskPush(event.ecpm, event.clickSure, event.adSlot, event.platform, event.type);
    }

    /** Every refused request posts one; a login screen already on top takes the rest. */
    @Subscribe
    public void onEvent(LoginErrorEvent event) {
        ActivityUtils.startActivity(new Intent(this, WxLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
