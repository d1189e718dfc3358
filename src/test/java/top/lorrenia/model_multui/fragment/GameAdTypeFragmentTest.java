/*
 * Walks the channel home screen through the new-user red packet, a grid channel that opens a wall,
 * and the two grouped channel lists, ending with a reward ad. The red packet dialog appears by
 * itself once the fragment loads. Its button starts ToCallMeActivity, and a toast confirms the
 * claim. The groups are awaited by count, and each inner RecyclerView is then tapped by row title.
 */
package top.lorrenia.model_multui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static top.lorrenia.model_multui.fragment.RewardsKit.balanceMatchesLog;
import static top.lorrenia.model_multui.fragment.RewardsKit.click;
import static top.lorrenia.model_multui.fragment.RewardsKit.clickRow;
import static top.lorrenia.model_multui.fragment.RewardsKit.dialog;
import static top.lorrenia.caitigame.AppHost.host;
import static top.lorrenia.model_multui.fragment.RewardsKit.sent;
import static top.lorrenia.model_multui.fragment.RewardsKit.text;
import static top.lorrenia.caitigame.AppHost.toast;
import static top.lorrenia.model_multui.fragment.RewardsKit.user;
import static top.lorrenia.model_multui.fragment.RewardsKit.wall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;

/** The channel home: the new-user red packet, the channel grid and the grouped channels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class GameAdTypeFragmentTest {
    static {
        AppHost.api();
    }

    @Test
    public void newUserPacketThenChannelsOpenWallsAndAds() {
        String userId = user();
        View v = host(new GameAdTypeFragment()).getView();
        AppHost.waitFor(() -> dialog() != null && dialog().findViewById(R.id.tvToChatWithGet) != null, 5000);
        // The same button id serves both the packet dialog here and the ad group's picture dialog
        // below.
        click(dialog().getWindow().getDecorView(), R.id.tvToChatWithGet);
        assertEquals("top.lorrenia.model_ui.activity.ToCallMeActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The claim is confirmed asynchronously, so its toast is polled for up to 5 s instead of
        // being read at once.
        AppHost.waitFor(() -> "领取成功".equals(toast()), 5000);

        clickRow(v.findViewById(R.id.recyclerView), "小说赚钱");
        assertEquals("user id: " + userId + ":110\napp id: xs-key", wall());
        RecyclerView groups = v.findViewById(R.id.recyclerViewParent);
        // Two groups are expected, with the play-to-earn group first and the ad group second.
        AppHost.waitFor(() -> groups.getChildCount() == 2, 5000);
        assertEquals("试玩赚钱", text(groups.getChildAt(0), R.id.tvTitle));
        clickRow(groups.getChildAt(0).findViewById(R.id.recyclerView), "答题赚钱");
        AppHost.waitFor(() -> wall().contains("user id: " + userId + ":110"), 5000);

        // the ad group has a picture: it shows first, and its button plays the ad
        clickRow(groups.getChildAt(1).findViewById(R.id.recyclerView), "超级红包");
        // The ad row first shows a picture dialog, whose button leads on to the reward dialog with
        // the 500-coin figure.
        AppHost.waitFor(() -> dialog().findViewById(top.lorrenia.model_ui.R.id.ivRed) != null, 5000);
        click(dialog().getWindow().getDecorView(), R.id.tvToChatWithGet);
        AppHost.waitFor(() -> dialog().findViewById(top.lorrenia.model_ui.R.id.ivBtnGet) != null, 5000);
        assertEquals("500金币", text(dialog().getWindow().getDecorView(), top.lorrenia.model_ui.R.id.tvMoney));
        click(dialog().getWindow().getDecorView(), top.lorrenia.model_ui.R.id.ivBtnGet);
        // The 3500 total covers the new-user packet together with the 500 coins of the ad.
        AppHost.waitFor(() -> text(v, R.id.tvMoney).equals("3500"), 5000);
        // Only one new-user coin request may be sent, even though the packet dialog and the ad
        // both went through it.
        assertEquals(1, sent("/api/pay/getNewUserCoin").size());
        assertEquals(3500, balanceMatchesLog());
    }
}
