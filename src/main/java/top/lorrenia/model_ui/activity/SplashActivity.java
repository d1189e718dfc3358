/*
 * Shows a splash layout and hands its root FrameLayout to ADUtils.showSplash as the ad container.
 */
package top.lorrenia.model_ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.ADUtils;

public class SplashActivity extends Activity {

    private FrameLayout mFRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mFRoot = findViewById(R.id.fRoot);
        // post defers the call until the root view is attached, so the ad gets a container that
        // has already been laid out.
        findViewById(R.id.fRoot).post(new Runnable() {
            @Override
            public void run() {
                new ADUtils().showSplash(SplashActivity.this, mFRoot);
            }

        });
    }
}
