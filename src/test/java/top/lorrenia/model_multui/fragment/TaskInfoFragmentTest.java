/*
 * Drives the task-info tab for a fresh user. The fixed-ad strip fills five slots, and each ad tap
 * advances the counter in tvTip4 until a sixth tap is refused. The reward-task rows and invite
 * rows are tapped through their states, found by their text. Each test ends by checking the coin
 * balance against the log: 1000 from five 200-coin ads, and 1500 from the reward task and the
 * invite reward together.
 */
package top.lorrenia.model_multui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static top.lorrenia.model_multui.fragment.RewardsKit.balanceMatchesLog;
import static top.lorrenia.model_multui.fragment.RewardsKit.click;
import static top.lorrenia.model_multui.fragment.RewardsKit.clickRow;
import static top.lorrenia.caitigame.AppHost.host;
import static top.lorrenia.model_multui.fragment.RewardsKit.sent;
import static top.lorrenia.model_multui.fragment.RewardsKit.text;
import static top.lorrenia.caitigame.AppHost.toast;
import static top.lorrenia.model_multui.fragment.RewardsKit.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;

/** The task-info tab: the fixed ad task strip, the reward tasks and the invite rewards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TaskInfoFragmentTest {
    static {
        AppHost.api();
    }

    @Test
    public void fixedAdsFillTheStripUpToTheDaysNumber() {
        user();
        View v = host(new TaskInfoFragment()).getView();
        RecyclerView strip = v.findViewById(R.id.recyclerViewTask);
        // Starts from 0/5 with five strip items drawn, so each later wait can check the exact next
        // count.
        AppHost.waitFor(() -> text(v, R.id.tvTip4).equals("广告任务 (0/5)可获得200金币") && strip.getChildCount() == 5, 5000);
        for (int i = 1; i <= 5; i++) {
            String done = "广告任务 (" + i + "/5)可获得200金币";
            // Each tap waits for the counter text i/5 before the next tap, so taps never overlap a
            // pending reply.
            click(v, R.id.ivGuDing);
            AppHost.waitFor(() -> text(v, R.id.tvTip4).equals(done), 5000);
            assertEquals("观看完成", toast());
        }
        click(v, R.id.ivGuDing);
        AppHost.waitFor(() -> "今日广告任务已完成".equals(toast()), 5000);
        // Six requests are expected: the five paid taps plus the sixth, which the reply refuses
        // with the done toast.
        assertEquals(6, sent("/api/pay/toGuDingTransId").size());
        assertEquals("t-guding", top.lorrenia.model_tobid.TobidConf.rewardVideoAd.getRequest().getPlacementId());
        assertEquals(1000, balanceMatchesLog());
    }

    @Test
    public void rewardAndInviteTasksPayOnce() {
        user();
        // Adds one invited friend, which makes the total read 1 and the 1/1 invite row claimable.
        RewardsKit.friend(0);
        View v = host(new TaskInfoFragment()).getView();
        AppHost.waitFor(() -> text(v, R.id.tvTotalNum).equals("总人数\n1"), 5000);
        RecyclerView tasks = v.findViewById(R.id.recyclerViewItem);
        // Taps the submit row, then the done row twice; the last tap only produces the task-done
        // toast waited for below.
        clickRow(tasks, "关注公众号提交");
        clickRow(tasks, "关注公众号已完成");
        clickRow(tasks, "关注公众号已完成");
        AppHost.waitFor(() -> "任务已完成".equals(toast()), 5000);

        RecyclerView invites = v.findViewById(R.id.recyclerViewItemInv);
        clickRow(invites, "今日邀请1位好友(1/1)领取");
        AppHost.waitFor(() -> "领取成功".equals(toast()), 5000);
        // After the claim the row's button reads invite instead, and tapping it sends no second
        // claim, which is why exactly one invGet request is expected.
        clickRow(invites, "今日邀请1位好友(1/1)邀请");
        assertEquals(1, sent("/api/pay/invGet").size());
        assertEquals("邀请用户数量达标后再来领取", toast());
        assertEquals(1500, balanceMatchesLog());
        assertTrue(text(v, R.id.tvTodayIncome).startsWith("今日总收益（元）"));
    }
}
