/*
 * Tests unlocking in the drama player. It looks up a drama through the SDK search and takes the
 * first locked episode as one past the larger of 5 and the drama's unlockIndex. It then taps the
 * player's child 3 until the status (child 2) ends with 需要解锁, and checks the episode label (child
 * 1); nothing is logged yet. Finally it waits for playback, the success toast and one unlock log,
 * and checks that unlockIndex moved to that episode.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static top.lorrenia.model_multui.fragment.RewardsKit.sent;
import static top.lorrenia.caitigame.AppHost.toast;

import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;

/** The drama player: 5 free episodes; a later one plays only after the rewarded ad, which is logged. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    static {
        AppHost.api();
    }

    @Test
    public void aLockedEpisodePlaysOnlyAfterTheRewardAd() {
        AppHost.login();
        AtomicReference<DJXDrama> drama = new AtomicReference<>();
        // searchDrama reports on a callback, and the AtomicReference carries the first result to
        // the test thread. onError leaves it null, so the wait below times out.
        DJXSdk.service().searchDrama("回到古代当纨绔", false, 1, 1, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> data, DJXOthers others) {
                drama.set(data.get(0));
            }

            @Override
            public void onError(DJXError error) {
            }
        });
        AppHost.waitFor(() -> drama.get() != null, 2000);
        // For example, unlockIndex 3 gives max(5, 3) + 1 = 6, and unlockIndex 7 gives 8.
        int locked = Math.max(5, drama.get().unlockIndex) + 1;
        ViewGroup player = VideoHisActivityTest.play(drama.get().id);
        assertEquals("短剧", ((TextView) AppHost.top().findViewById(R.id.tvTitle)).getText().toString());
        TextView episode = (TextView) player.getChildAt(1);
        TextView status = (TextView) player.getChildAt(2);
        // Each click moves one episode on; the loop stops at the first episode that needs
        // unlocking.
        while (!status.getText().toString().endsWith("需要解锁")) {
            player.getChildAt(3).performClick();
        }
        assertEquals("第" + locked + "集 / 共40集", episode.getText().toString());
        assertEquals(0, sent("/api/user/user_jiesuo_log").size());

        // With no further tap, the test waits for the status to become 正在播放 while the episode
        // label stays the same.
        AppHost.waitFor(() -> "正在播放".contentEquals(status.getText()), 5000);
        assertEquals("第" + locked + "集 / 共40集", episode.getText().toString());
        AppHost.waitFor(() -> "解锁成功，今日第1次".equals(toast()), 5000);
        assertEquals(1, sent("/api/user/user_jiesuo_log").size());
        // The same DJXDrama object's unlockIndex now equals the unlocked episode.
        assertEquals(locked, drama.get().unlockIndex);

        // one ad unlocks one episode: the next asks again
        player.getChildAt(3).performClick();
        assertTrue(status.getText().toString().endsWith("需要解锁"));
    }
}
