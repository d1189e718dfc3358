/*
 * Shows a splash ad from ADUtils inside the fRoot frame; the call is posted to fRoot so it runs on
 * a later main-thread pass rather than during initData.
 */
package top.lorrenia.model_multui.activity;

import android.widget.FrameLayout;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.activity.BaseActivity;
import top.lorrenia.model_ui.base.ADUtils;

public class MainSplashActivity extends BaseActivity {

    private FrameLayout mFRoot;

    @Override
    public void initData() {
        mFRoot = findViewById(R.id.fRoot);
        mFRoot.post(()->{
            new ADUtils().showSplash(this,mFRoot);
        });

    }

    @Override
    public int initLayout() {
        return R.layout.activity_splash;
    }
}
