/*
 * Robolectric tests of the red packets ADUtils shows over a blank FragmentActivity after
 * AppHost.login. The small packet is opened by clicking its dialog. The test then checks the value
 * passed to onReward, the type of the order request sent, and the reward dialog and interstitial
 * ad that follow. The big packet pays only once its close button appears after a countdown.
 * Results arrive through the callback or EventBus into reward and redPaid, which AppHost.waitFor
 * polls. The value RewardsKit.balanceMatchesLog returns is compared with the coins paid.
 */
package top.lorrenia.model_ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static top.lorrenia.model_multui.fragment.RewardsKit.click;
import static top.lorrenia.model_multui.fragment.RewardsKit.dialog;
import static top.lorrenia.model_multui.fragment.RewardsKit.sent;
import static top.lorrenia.model_multui.fragment.RewardsKit.text;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.fragment.RewardsKit;
import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.bean.RedClickEvent;

/** The red packets ADUtils shows: the packet, the ad, the credited coins and the reward dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ADUtilsTest {
    static {
        AppHost.api();
    }

    /**
     * Holds the coin string from onReward, or "error " plus the message from onError. A failure
     * therefore ends the wait at once and shows up in the assertion text instead of as a timeout.
     */
    private final AtomicReference<String> reward = new AtomicReference<>();
    private final ADUtils.AdCallBack callBack = new ADUtils.AdCallBack() {
        @Override
        public void onReward(String coin) {
            reward.set(coin);
        }

        @Override
        public void onError(String msg) {
            reward.set("error " + msg);
        }
    };

    @Test
    public void redPacketPaysTheAdAndTheRewardDialogShowsIt() {
        AppHost.login();
        AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        new ADUtils(callBack).loadAdReward();
        click(dialog().getWindow().getDecorView(), R.id.ivBg01);
        AppHost.waitFor(() -> reward.get() != null, 5000);
        assertEquals("500", reward.get());
        // The ad credit must be recorded as an order of type 3 in the first request sent to this
        // path.
        assertEquals("3", sent("/api/user_list/get_csj_order_revenue").get(0).getStr("type"));

        AtomicBoolean got = new AtomicBoolean();
        new ADUtils().showCoinRewardDialog(reward.get(), () -> got.set(true));
        Dialog shown = dialog();
        assertEquals("500金币", text(shown.getWindow().getDecorView(), R.id.tvMoney));
        assertEquals(4, ((LinearLayout) shown.findViewById(R.id.llReward)).getChildCount());
        click(shown.getWindow().getDecorView(), R.id.ivBtnGet);
        // Clicking 领取 must both run the Runnable passed to showCoinRewardDialog and dismiss the
        // dialog.
        assertTrue(got.get() && !shown.isShowing());
        // 领取 then shows an interstitial ad over the screen, which a tap closes
        View screen = AppHost.top().findViewById(android.R.id.content);
        AppHost.waitFor(() -> AppHost.shown(screen, "广告") != null, 2000);
        ((View) AppHost.shown(screen, "广告").getParent()).performClick();
        assertNull(AppHost.shown(screen, "广告"));
        assertEquals(500, RewardsKit.balanceMatchesLog());
    }

    @Test
    public void bigRedPacketPaysWhatItShowsAfterItsCountdown() {
        AppHost.login();
        AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        new ADUtils(callBack).loadAdRewardBig();
        AppHost.waitFor(() -> dialog() != null && dialog().findViewById(R.id.ivTop1Coin) != null, 5000);
        View big = dialog().getWindow().getDecorView();
        assertEquals("+6000", text(big, R.id.ivTop1Coin));
        assertEquals("抽奖券 5", text(big, R.id.ivTop2Coin));
        // The close button stays hidden during the countdown, hence the 20-second wait before
        // clicking it.
        AppHost.waitFor(() -> big.findViewById(R.id.ivClose).getVisibility() == View.VISIBLE, 20000);
        click(big, R.id.ivClose);
        AppHost.waitFor(() -> reward.get() != null, 5000);
        assertEquals("6000", reward.get());
        // Paying the big packet must leave chaoJiRedId empty in SPUtils.
        assertEquals("", SPUtils.getInstance().getString("chaoJiRedId"));
        assertEquals(6000, RewardsKit.balanceMatchesLog());
    }

    /**
     * Set by onRedClick when a RedClickEvent is posted on the default EventBus. The test instance
     * is registered only during the third test.
     */
    private final AtomicBoolean redPaid = new AtomicBoolean();

    @Subscribe
    public void onRedClick(RedClickEvent event) {
        redPaid.set(true);
    }

    @Test
    public void bigRedPacketWithoutCallbackStillEndsItsReward() {
        AppHost.login();
        AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        // Registered before loading, so the event posted when the packet closes is not missed.
        // With no callback given, this event is the only sign that the reward ended.
        EventBus.getDefault().register(this);
        new ADUtils().loadAdRewardBig();
        AppHost.waitFor(() -> dialog() != null && dialog().findViewById(R.id.ivClose) != null, 5000);
        View big = dialog().getWindow().getDecorView();
        AppHost.waitFor(() -> big.findViewById(R.id.ivClose).getVisibility() == View.VISIBLE, 20000);
        click(big, R.id.ivClose);
        AppHost.waitFor(redPaid::get, 5000);
        EventBus.getDefault().unregister(this);
    }
}
