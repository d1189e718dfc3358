/*
 * Shows the member benefits screen, whose tvPush button calls vipPush on a new presenter each time
 * it is tapped.
 */
package top.lorrenia.model_multui.activity;

import android.view.View;

import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.presenter.JmGamePresenter;

public class VipActivity extends BaseActivity {
    /**
     * The toolbar and button are wired from superRootView, which BaseActivity provides;
     * initRootData is not overridden here.
     */
    @Override
    public void initData() {
        initToolBar(superRootView);
        superRootView.findViewById(R.id.tvPush).setOnClickListener(view -> {
            new JmGamePresenter().vipPush();
        });

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar.titleBar(R.id.toolBar).init();

    }

    @Override
    public int initLayout() {
        return R.layout.activity_vip;
    }

    @Override
    public String toolTitle() {
        return "会员权益";
    }
}
