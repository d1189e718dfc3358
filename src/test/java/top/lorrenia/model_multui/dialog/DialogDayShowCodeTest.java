/*
 * Tests the QR poster dialog on a fixed screen size. After login, initAppInfo runs and the
 * "shareUrl" preference is awaited; then the user is credited and the dialog is shown over a plain
 * FragmentActivity. The early close button refuses with a countdown toast. The real close button
 * appears within ten seconds and dismisses the dialog.
 */
package top.lorrenia.model_multui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static top.lorrenia.caitigame.AppHost.toast;
import static top.lorrenia.model_multui.fragment.RewardsKit.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.base.UpGameApp;

/** The QR poster: the user's income totals and share code; it closes only after the countdown. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class DialogDayShowCodeTest {
    static {
        AppHost.api();
    }

    @After
    public void closeAll() {
        top.lorrenia.caitigame.ProfileKit.closeAll();
    }

    @Test
    public void showsIncomeAndCodeAndClosesAfterTheCountdown() {
        String userId = AppHost.login();
        UpGameApp.initAppInfo();
        AppHost.waitFor(() -> !SPUtils.getInstance().getString("shareUrl").isEmpty(), 5000);
        // The credit of 12345 appears below as "1.23元", the same scale as 150000 showing as 15元
        // elsewhere.
        AppHost.api().credit(userId, 12345);
        Activity host = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        DialogDayShowCode poster = new DialogDayShowCode(host);
        poster.show();
        View v = poster.getWindow().getDecorView();
        ImageView code = v.findViewById(R.id.ivCode);
        AppHost.waitFor(() -> text(v, R.id.tvTotalIncome).equals("我的累计收益:1.23元") && code.getDrawable() != null, 5000);
        // Share income stays at zero, because this user has no friends added.
        assertEquals("累计分享收益:0.00元", text(v, R.id.tvShareTotalIncome));

        // Both close buttons come from model_ui's resources, not from this module's R.
        v.findViewById(top.lorrenia.model_ui.R.id.ivClosePre).performClick();
        assertEquals("倒计时未结束", toast());
        // Waits up to ten seconds for the countdown to reveal ivClose; the dialog stays open until
        // that button is tapped.
        AppHost.waitFor(() -> v.findViewById(top.lorrenia.model_ui.R.id.ivClose).getVisibility() == View.VISIBLE, 10000);
        assertTrue(poster.isShowing());
        v.findViewById(top.lorrenia.model_ui.R.id.ivClose).performClick();
        assertFalse(poster.isShowing());
    }
}
