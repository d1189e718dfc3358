/*
 * Checks that tapping a recommended app offers an upgrade dialog and that accepting the dialog
 * starts a view of the app's download address. The test logs in and hosts the fragment through
 * AppHost. It then taps the row by its title, reads the newest AlertDialog, presses the positive
 * button and inspects the next started activity.
 */
package top.lorrenia.model_multui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static top.lorrenia.model_multui.fragment.RewardsKit.clickRow;
import static top.lorrenia.caitigame.AppHost.host;
import static top.lorrenia.model_multui.fragment.RewardsKit.wall;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;

/** The recommended apps: tapping one offers its download. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppDownloadFragmentTest {
    static {
        // Runs once when the class loads, so AppHost.api() is reached before any test in this
        // class runs.
        AppHost.api();
    }

    @Test
    public void offersTheDownloadOfTheTappedApp() {
        AppHost.login();
        AppDownloadFragment apps = host(new AppDownloadFragment());
        clickRow(apps.getView().findViewById(R.id.recyclerView), "短剧看看");
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否升级到2.1.0版本？", String.valueOf(shadowOf(offer).getTitle()));
        assertTrue(wall(), wall().startsWith("新版本大小：53000KB\n免费追热门短剧"));
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Drains the main looper so the intent started by the button is recorded before it is
        // read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent download = shadowOf(apps.getActivity()).getNextStartedActivity();
        assertEquals(AppHost.api().baseUrl() + "/files/app1.apk", download.getDataString());
    }
}
