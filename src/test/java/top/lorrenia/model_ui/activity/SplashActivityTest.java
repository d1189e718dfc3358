package top.lorrenia.model_ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

/** The two splash-ad screens (model_ui SplashActivity, model_multui MainSplashActivity): they only show the ad. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    static {
        AppHost.api();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bothShowTheSplashAdInTheirContainerAndStay() {
        for (Class<? extends Activity> type : java.util.List.of(SplashActivity.class, MainSplashActivity.class)) {
            Activity splash = AppHost.launch(new Intent(app, type));
            FrameLayout container = splash.findViewById(R.id.fRoot);
            AppHost.waitFor(() -> AppHost.shown(container, "广告") != null, 2000);
            // the splash ad closes after a short time; these screens go nowhere after it
            AppHost.waitFor(() -> AppHost.shown(container, "广告") == null, 5000);
            assertTrue(container.isShown());
            assertFalse(splash.isFinishing());
            assertEquals(splash, AppHost.top());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }
}
