package top.lorrenia.model_multui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static top.lorrenia.model_multui.fragment.RewardsKit.balanceMatchesLog;
import static top.lorrenia.model_multui.fragment.RewardsKit.click;
import static top.lorrenia.model_multui.fragment.RewardsKit.dialog;
import static top.lorrenia.caitigame.AppHost.host;
import static top.lorrenia.model_multui.fragment.RewardsKit.sent;
import static top.lorrenia.model_multui.fragment.RewardsKit.text;
import static top.lorrenia.caitigame.AppHost.toast;
import static top.lorrenia.model_multui.fragment.RewardsKit.wall;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;

/** The sign-in/activity tab: signing with ads up to the day's count, and its three task walls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TaskFragmentTest {
    static {
        AppHost.api();
    }

    private static int answered() {
        return sent("/api/user_list/get_guankan_count").size();
    }

    @Test
    public void signsWithAnAdUpToTheDaysCount() {
        AppHost.login();
        View v = host(new TaskFragment()).getView();
        AppHost.waitFor(() -> answered() >= 1 && sent("/api/user_list/get_config_list").size() >= 1, 5000);
        AppHost.run(500); // the replies reach the screen
        for (int i = 1; i <= 7; i++) {
            int before = answered();
            click(v, R.id.tvToTodaySign);
            AppHost.waitFor(() -> answered() > before && dialog().findViewById(top.lorrenia.model_ui.R.id.ivBtnGet) != null, 5000);
            assertEquals("500金币", text(dialog().getWindow().getDecorView(), top.lorrenia.model_ui.R.id.tvMoney));
            click(dialog().getWindow().getDecorView(), top.lorrenia.model_ui.R.id.ivBtnGet);
            AppHost.run(200);
        }
        AppHost.waitFor(() -> text(v, R.id.tvTipMoney).equals("0.35"), 5000);
        click(v, R.id.tvToTodaySign);
        assertEquals("今日已签到", toast());
        AppHost.run(300);
        assertEquals(7, sent("/api/user_list/get_csj_order_revenue").size());
        assertEquals(3500, balanceMatchesLog());
    }

    @Test
    public void opensItsThreeWallsWithTheUsersId() {
        String userId = AppHost.login();
        View v = host(new TaskFragment()).getView();
        int[] walls = {R.id.tvTaskGame01, R.id.tvTaskGame02, R.id.tvTaskGame03};
        java.util.Set<String> titles = new java.util.HashSet<>();
        for (int id : walls) {
            click(v, id);
            AppHost.run(100);
            assertTrue(wall(), wall().startsWith("user id: " + userId + "\n"));
            titles.add(String.valueOf(org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        }
        assertEquals(3, titles.size());
    }
}
