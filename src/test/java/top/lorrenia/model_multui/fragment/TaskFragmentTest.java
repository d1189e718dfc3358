/*
 * Drives the sign-in tab for a logged-in user. Each tap on sign, once the tab has loaded its
 * numbers, opens a reward dialog that pays 500 coins. After seven sign-ins a further tap only
 * shows a toast. A second test taps each of the three wall buttons and checks that the wall text
 * starts with the user's id and that each button opens a dialog with its own title. Both tests
 * wait for state the fragment fills from replies before they tap, because the tab holds no numbers
 * until those replies arrive.
 */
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
        // Called once when the class loads, so the API object exists before any test's login or
        // credit call.
        AppHost.api();
    }

    /** Waits for what a tap on sign compares, the day's sign-ins and limit: two replies bring them, no view shows them. */
    private static void signed(TaskFragment tab, int count) {
        // Reads the private fields by name, so renaming mQiandao or mDaySignNumApp in TaskFragment
        // breaks this wait. The count is compared as text: 3 must equal "3".
        AppHost.waitFor(() -> String.valueOf(count).equals(AppHost.field(tab, "mQiandao")) && AppHost.field(tab, "mDaySignNumApp") != null, 5000);
    }

    @Test
    public void signsWithAnAdUpToTheDaysCount() {
        AppHost.login();
        TaskFragment tab = host(new TaskFragment());
        View v = tab.getView();
        click(v, R.id.tvToTodaySign);
        for (int i = 0; i < 7; i++) {
            // Waits until the tab reports i sign-ins before each tap, so the next tap is judged
            // against fresh numbers and not against a reply still in flight.
            signed(tab, i);
            click(v, R.id.tvToTodaySign);
            AppHost.waitFor(() -> dialog().isShowing() && dialog().findViewById(top.lorrenia.model_ui.R.id.ivBtnGet) != null, 5000);
            assertEquals("500金币", text(dialog().getWindow().getDecorView(), top.lorrenia.model_ui.R.id.tvMoney));
            click(dialog().getWindow().getDecorView(), top.lorrenia.model_ui.R.id.ivBtnGet);
        }
        // Seven dialogs at 500 coins each give the 3500 checked below, and the tip shows 0.35 once
        // the seventh is counted.
        signed(tab, 7);
        AppHost.waitFor(() -> text(v, R.id.tvTipMoney).equals("0.35"), 5000);
        // The eighth tap finds the day's count reached and only shows a toast; no dialog is waited
        // for.
        click(v, R.id.tvToTodaySign);
        assertEquals("今日已签到", toast());
        AppHost.settle();
        // One revenue report is sent per ad watched: seven, not eight, since the refused tap is
        // not expected to send one.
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
            // wall() is both the message shown on failure and the value checked.
            assertTrue(wall(), wall().startsWith("user id: " + userId + "\n"));
            titles.add(String.valueOf(org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        }
        // A set of titles holds three entries only if every button opened a dialog with a
        // different title.
        assertEquals(3, titles.size());
    }
}
