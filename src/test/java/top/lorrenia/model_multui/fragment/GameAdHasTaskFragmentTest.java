/*
 * Checks that the task home with the commission block shows a friend's earnings as commission and
 * shows the fixed-ad progress at 0 of 5. One user and one friend with 250000 earnings are set up
 * before the fragment is hosted. The test then waits for both the commission text and the perk
 * list to load.
 */
package top.lorrenia.model_multui.fragment;

import static org.junit.Assert.assertEquals;
import static top.lorrenia.caitigame.AppHost.host;
import static top.lorrenia.model_multui.fragment.RewardsKit.text;
import static top.lorrenia.model_multui.fragment.RewardsKit.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.progress.materialprogressbar.MaterialProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;

/** The task home with the commission block: a friend's earnings show as commission. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class GameAdHasTaskFragmentTest {
    static {
        AppHost.api();
    }

    @Test
    public void showsCommissionFromAFriendAndTheAdProgress() {
        user();
        // The friend's 250000 earnings are expected to show as 2 yuan of withdrawable commission.
        RewardsKit.friend(250000);
        View v = host(new GameAdHasTaskFragment()).getView();
        RecyclerView perks = v.findViewById(R.id.recyclerViewShare);
        AppHost.waitFor(() -> text(v, R.id.tvPerkMoney).equals("可提现佣金 2元") && perks.getChildCount() > 0, 5000);
        assertEquals("好友提现0.3元", text(perks.getChildAt(0), R.id.tvTitle));
        assertEquals("必得0.03元", text(perks.getChildAt(0), R.id.tvNum));
        MaterialProgressBar bar = v.findViewById(R.id.progress);
        AppHost.waitFor(() -> text(v, R.id.tvProgress).equals("0/5"), 5000);
        // The bar's maximum matches the 5 in the "0/5" label.
        assertEquals(5, bar.getMax());
        assertEquals(0, bar.getProgress());
    }
}
