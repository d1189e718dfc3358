/*
 * Checks the commission page for two invited friends, one with 150000 earnings and one with none.
 * It also checks that the apply link opens MeToApplyPerkActivity. The page loads its totals and
 * perk rows from the API, so the test waits for both before reading them.
 */
package top.lorrenia.model_multui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static top.lorrenia.model_multui.fragment.RewardsKit.click;
import static top.lorrenia.caitigame.AppHost.host;
import static top.lorrenia.model_multui.fragment.RewardsKit.text;
import static top.lorrenia.model_multui.fragment.RewardsKit.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;

/** The commission page: what invited friends' earnings brought, and its links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class InvPerkShowFragmentTest {
    static {
        AppHost.api();
    }

    @Test
    public void showsTheCommissionOfInvitedFriends() {
        user();
        RewardsKit.friend(150000);
        RewardsKit.friend(0);
        View v = host(new InvPerkShowFragment()).getView();
        RecyclerView perks = v.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> text(v, R.id.tvPerkMoney).equals("可提现佣金 1元") && perks.getChildCount() > 0, 5000);
        // Both friends count as invited, including the one with no earnings.
        assertEquals("2\n已邀请(人)", text(v, R.id.tvNum06));
        assertEquals("0.00\n已提现(元)", text(v, R.id.tvNum07));
        // The 150000 earnings show as a 1.50 total but only 1 yuan withdrawable, as the earlier
        // wait expects.
        assertEquals("1.50\n总收益(元)", text(v, R.id.tvNum08));
        assertEquals("好友提现1元", text(perks.getChildAt(1), R.id.tvTitle));
        assertEquals("必得0.1元", text(perks.getChildAt(1), R.id.tvNum));
        click(v, R.id.tvToApply);
        assertEquals("top.lorrenia.model_multui.activity.MeToApplyPerkActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
