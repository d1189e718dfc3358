/*
 * Checks that the commission log lists one row for an invited friend's withdrawals. A logged-in
 * user gets a friend from RewardsKit, and the activity is launched. The test then waits for the
 * RecyclerView to hold exactly one row before it reads that row's title and amount.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;
import static top.lorrenia.model_multui.fragment.RewardsKit.text;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.fragment.RewardsKit;

/** The commission log (补贴记录, from the commission pages): a row for what an invited friend's earnings brought. */
@RunWith(RobolectricTestRunner.class)
public class SharePertLogListActivityTest {
    static {
        // Called in the static initializer, so it runs once when the class loads, before any test
        // method or launch.
        AppHost.api();
    }

    @After
    public void closeAll() {
        top.lorrenia.caitigame.ProfileKit.closeAll();
    }

    @Test
    public void showsTheCommissionOfAFriendsEarnings() {
        AppHost.login();
        // The expected title shows this 150000 as "15元" reached, with a commission of "1.5元",
        // which is one tenth of it.
        String friend = RewardsKit.friend(150000);
        SharePertLogListActivity log = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SharePertLogListActivity.class));
        RecyclerView rows = log.findViewById(R.id.recyclerView);
        // Waits for exactly one laid-out row, because getChildAt(0) below reads the first child
        // view and the rows arrive asynchronously.
        AppHost.waitFor(() -> rows.getChildCount() == 1, 5000);
        assertEquals("ID:" + friend + "  累计提现达标15元，补贴1.5元", text(rows.getChildAt(0), R.id.tvTitle));
        assertEquals("+1.5元", text(rows.getChildAt(0), R.id.tvMoney));
    }
}
