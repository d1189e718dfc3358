package top.lorrenia.model_ui.activity;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.activity.MainSplashActivity;
import top.lorrenia.model_ui.R;

/** The two splash-ad screens (model_ui SplashActivity, model_multui MainSplashActivity): they show the ad and close with it. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    static {
        AppHost.api();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bothShowTheSplashAdInTheirContainerAndCloseWhenItEnds() {
        for (Class<? extends Activity> type : java.util.List.of(SplashActivity.class, MainSplashActivity.class)) {
            Activity splash = AppHost.launch(new Intent(app, type));
            FrameLayout container = splash.findViewById(R.id.fRoot);
            AppHost.waitFor(() -> AppHost.shown(container, "广告") != null, 2000);
            // the splash ad closes after a short time, and the screen with it, opening nothing else
            AppHost.waitFor(splash::isFinishing, 5000);
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }
}
