/*
 * Hosts RewardFragment in a 360x720 dp window and checks sign-in, the big red packet with its
 * daily count, and the task walls against the API that AppHost serves. It uses RewardsKit to read
 * views, list the params this user sent to a path, and check that the income log sums to the
 * balance. Each test logs in a new user, waits for the asynchronous loads to fill the screen, then
 * clicks. Where a refusal matters, it is checked both through the screen and by calling the
 * presenter or ad helper directly.
 */
package top.lorrenia.model_multui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static top.lorrenia.model_multui.fragment.RewardsKit.balanceMatchesLog;
import static top.lorrenia.model_multui.fragment.RewardsKit.click;
import static top.lorrenia.model_multui.fragment.RewardsKit.clickRow;
import static top.lorrenia.model_multui.fragment.RewardsKit.dialog;
import static top.lorrenia.caitigame.AppHost.host;
import static top.lorrenia.model_multui.fragment.RewardsKit.sent;
import static top.lorrenia.model_multui.fragment.RewardsKit.text;
import static top.lorrenia.caitigame.AppHost.toast;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.adapter.PlayGameAdapter;
import top.lorrenia.model_ui.base.ADUtils;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

/** The reward screen: sign-in, the big red packet with its daily limit, and the task walls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RewardFragmentTest {
    static {
        // Runs once when the class loads, so AppHost.api() is called before any test.
        AppHost.api();
    }

    @Test
    public void signsOnceADayAfterARewardedAd() {
        AppHost.login();
        View v = host(new RewardFragment()).getView();
        // The offer line appears once the sign-in data has loaded; signing in then sets the streak
        // to one day and the coins to 500.
        AppHost.waitFor(() -> text(v, R.id.tvTodayWillGetSign).equals("今日签到可得500金币"), 5000);
        click(v, R.id.ivToSign);
        AppHost.waitFor(() -> text(v, R.id.tvTotalSign).equals("已连续签到1天") && text(v, R.id.tvCoin).equals("500"), 5000);
        assertEquals("签到完成", toast());
        RecyclerView days = v.findViewById(R.id.recyclerViewSign);
        // The day list updates in a later pass: the first day's coin text empties once it is
        // signed, and the second day shows +100.
        AppHost.waitFor(() -> text(days.getChildAt(0), R.id.tvCoin).isEmpty() && text(days.getChildAt(1), R.id.tvCoin).equals("+100"), 5000);
        assertEquals(1, sent("/api/pay/toSign").size());
        // 500 is the balance and also the income-log sum, so sign-in credited and logged the same
        // amount.
        assertEquals(500, balanceMatchesLog());

        click(v, R.id.ivToSign);
        assertEquals("今日已签到", toast());
        AtomicReference<String> refused = new AtomicReference<>();
        // A direct toSign call with a different ad id must be refused with the same message, and
        // the balance must stay at 500.
        new JpGamePresenter().toSign("another-ad", new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onError(String error) {
                refused.set(error);
            }
        });
        AppHost.waitFor(() -> refused.get() != null, 5000);
        assertEquals("今日已签到", refused.get());
        assertEquals(500, balanceMatchesLog());
    }

    @Test
    public void bigRedPacketCreditsWhatItShowsThenCoolsDown() {
        AppHost.login();
        View v = host(new RewardFragment()).getView();
        // the count comes with the user info, the red packet's entry (type 99) with the wall list
        PlayGameAdapter walls = (PlayGameAdapter) ((RecyclerView) v.findViewById(R.id.recyclerViewPlayGame)).getAdapter();
        // The count comes from the user info and the type 99 entry from the wall list, so the wait
        // covers both before the click.
        AppHost.waitFor(() -> text(v, R.id.tvProgress).equals("0/30") && walls.getData().stream().anyMatch(w -> w.type.equals("99")), 5000);
        click(v, R.id.llToLookAd);
        AppHost.waitFor(() -> dialog().findViewById(top.lorrenia.model_ui.R.id.ivTop1Coin) != null, 5000);
        Dialog red = dialog();
        // The dialog fills in after it opens, so its +3000 is awaited separately from its
        // appearance.
        AppHost.waitFor(() -> text(red.getWindow().getDecorView(), top.lorrenia.model_ui.R.id.ivTop1Coin).equals("+3000"), 5000);
        // closed only when its 15 s countdown is over; closing it plays the ad
        click(red.getWindow().getDecorView(), top.lorrenia.model_ui.R.id.ivBg);
        // A tap on the background before the countdown ends only shows a toast and leaves the
        // dialog open.
        assertEquals("倒计时未结束", toast());
        assertTrue(red.isShowing());
        // ivClose appears only after the 15 s countdown, so this wait allows 20 s.
        AppHost.waitFor(() -> red.findViewById(top.lorrenia.model_ui.R.id.ivClose).getVisibility() == View.VISIBLE, 20000);
        click(red.getWindow().getDecorView(), top.lorrenia.model_ui.R.id.ivClose);
        // Closing credits the 3000 shown and moves the count to 1/30; the getCoin request carries
        // otherEcpm 100.
        AppHost.waitFor(() -> text(v, R.id.tvCoin).equals("3000") && text(v, R.id.tvProgress).equals("1/30"), 5000);
        assertEquals("100", sent("/api/pay/getCoin").get(0).getStr("otherEcpm"));
        assertEquals(3000, balanceMatchesLog());

        click(v, R.id.llToLookAd);
        // A second click right away is held back by a seconds-left toast, and only one getNextCoin
        // request exists.
        assertTrue(toast(), toast().matches("\\d+秒后再点吧"));
        assertEquals(1, sent("/api/pay/getNextCoin").size());
    }

    @Test
    public void theDailyAdLimitEndsTheRedPackets() {
        AppHost.login();
        AtomicReference<String> last = new AtomicReference<>();
        ADUtils.AdCallBack callBack = new ADUtils.AdCallBack() {
            @Override
            public void onReward(String coin) {
                last.set(coin);
            }

            @Override
            public void onError(String msg) {
                last.set(msg);
            }
        };
        // Thirty direct loadAdRewardNextCoin calls, each awaited until it rewards or fails, use up
        // the daily 30 before the screen is hosted.
        for (int i = 0; i < 30; i++) {
            last.set(null);
            new ADUtils(callBack).loadAdRewardNextCoin();
            AppHost.waitFor(() -> last.get() != null, 5000);
        }
        View v = host(new RewardFragment()).getView();
        AppHost.waitFor(() -> text(v, R.id.tvProgress).equals("30/30"), 5000);
        click(v, R.id.llToLookAd);
        // AppHost.run(300) gives the click time to act; the screen refuses with its own toast, and
        // the getNextCoin list stays empty.
        AppHost.run(300);
        assertEquals("今日已看完广告", toast());
        assertTrue(sent("/api/pay/getNextCoin").isEmpty());

        last.set(null);
        new ADUtils(callBack).loadAdRewardNextCoin();
        AppHost.waitFor(() -> last.get() != null, 5000);
        // A 31st direct call is refused with the daily-limit message, and the balance on screen
        // still equals the income-log sum.
        assertEquals("今日观看广告次数已达上限", last.get());
        assertEquals(Long.parseLong(text(v, R.id.tvCoin)), balanceMatchesLog());
    }

    @Test
    public void aWallOpensAfterAnAdOrStraightAwayForAVip() {
        String userId = AppHost.login();
        View v = host(new RewardFragment()).getView();
        RecyclerView walls = v.findViewById(R.id.recyclerViewPlayGame);
        clickRow(walls, "小说赚钱");
        AppHost.waitFor(() -> RewardsKit.wall() != null, 5000);
        // The wall opens as an AlertDialog whose message holds the user id with :110 and the
        // wall's app id; joining sends toJoinAdGame with type 2.
        assertEquals("user id: " + userId + ":110\napp id: xs-key", RewardsKit.wall());
        assertEquals("2", sent("/api/pay/toJoinAdGame").get(0).getStr("type"));
        // A second click soon after is held back by the seconds-left toast and sends no second
        // join request.
        clickRow(walls, "小说赚钱");
        AppHost.waitFor(() -> toast().matches("\\d+秒后再点吧"), 5000);
        assertEquals(1, sent("/api/pay/toJoinAdGame").size());

        // With VIP set far ahead, another wall opens straight away without a new toJoinAdGame
        // request; ShadowAlertDialog is reset so that wall() reads only the new dialog.
        stubapi.PaidByTests.setVip(AppHost.api(), userId, "2099-12-31 00:00:00");
        ShadowAlertDialog.reset();
        clickRow(walls, "答题赚钱");
        AppHost.waitFor(() -> RewardsKit.wall() != null, 5000);
        assertTrue(RewardsKit.wall().contains(userId + ":110"));
        assertEquals(1, sent("/api/pay/toJoinAdGame").size());
    }
}
