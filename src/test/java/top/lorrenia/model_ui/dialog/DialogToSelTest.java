/*
 * Robolectric test of DialogToSel. With showShiwanId set to "1,1", both entries show. Clicking
 * either one must close the dialog and open a wall whose text, read through RewardsKit.wall,
 * starts with the logged-in user's id. With "1,0", the block clV2 that holds the second entry is
 * hidden.
 */
package top.lorrenia.model_ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static top.lorrenia.model_multui.fragment.RewardsKit.click;
import static top.lorrenia.model_multui.fragment.RewardsKit.text;
import static top.lorrenia.model_multui.fragment.RewardsKit.wall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_ui.R;

/** The choice of two task walls: each opens its wall with the user's id. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class DialogToSelTest {
    static {
        AppHost.api();
    }

    @Test
    public void eachEntryOpensItsWall() {
        String userId = AppHost.login();
        Activity host = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        // Set before each DialogToSel is built. The last check constructs the dialog without
        // showing it and still expects clV2 to be hidden, so the value is read when the dialog is
        // constructed.
        SPUtils.getInstance().put("showShiwanId", "1,1");
        for (int entry : new int[]{R.id.tvTaskGame01, R.id.tvTaskGame02}) {
            // Clears Robolectric's record of alert dialogs before each round.
            ShadowAlertDialog.reset();
            DialogToSel sel = new DialogToSel(host);
            sel.show();
            assertEquals("游戏试玩2", text(sel.getWindow().getDecorView(), R.id.tvVName2));
            click(sel.getWindow().getDecorView(), entry);
            AppHost.waitFor(() -> !sel.isShowing() && wall() != null, 5000);
            assertTrue(wall(), wall().startsWith("user id: " + userId + "\n"));
        }
        SPUtils.getInstance().put("showShiwanId", "1,0");
        DialogToSel one = new DialogToSel(host);
        assertEquals(View.GONE, one.findViewById(R.id.clV2).getVisibility());
    }
}
