/*
 * Robolectric test of JpGamePresenter.updateApk. It first calls updateApk against the current
 * release, waits for its request and checks that no alert dialog appears. It then sets release
 * 100, version 2.0.0 through AppHost.api().release and waits for the dialog. Last, it checks the
 * dialog's title and message, and that the positive button starts a VIEW intent for the APK file.
 */
package top.lorrenia.model_ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import top.lorrenia.caitigame.AppHost;

/** App update: updateApk asks the backend for the newest release and shows it only when it is newer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateApkTest {
    static {
        AppHost.api();
    }

    private long asked() {
        // Counts every recorded request for this path, so each check can wait for its own new
        // request rather than an earlier one.
        return AppHost.api().requests().stream().filter(r -> r.getStr("path").equals("/api/upApps/updateApk/110")).count();
    }

    @Test
    public void showsANewerReleaseOnly() {
        FragmentActivity screen = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        long before = asked();
        new JpGamePresenter().updateApk();
        AppHost.waitFor(() -> asked() == before + 1, 5000);
        AppHost.settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AppHost.api().release(100, "2.0.0", "修复已知问题");
        try {
            new JpGamePresenter().updateApk();
            AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
        } finally {
            // Set back to release 1 in finally, even if the wait fails, so later tests see release
            // 1 again.
            AppHost.api().release(1, "1.0.0", "已是最新版本");
        }
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否升级到2.0.0版本？", shadowOf(update).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(update).getMessage().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString(), download.getDataString().endsWith("/files/app.apk"));
    }
}
