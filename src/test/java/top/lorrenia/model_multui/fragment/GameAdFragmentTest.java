/*
 * Drives the task home screen against the AppHost API and covers four flows: the daily sign-in,
 * the fixed ad with its cooldown, the grid's wall and reward-ad rows, and the device-risk refusal.
 * Each test makes a user through RewardsKit, hosts a new fragment and waits for loaded text. It
 * then taps views and checks the screen, the tip dialog, the requests recorded by sent() and the
 * coin balance through balanceMatchesLog().
 */
package top.lorrenia.model_multui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.base.TAPPCont;

/** The task home (GameAdFragment; GameAdHasTaskFragment shares its code): sign-in, the fixed ad, the grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class GameAdFragmentTest {
    static {
        AppHost.api();
    }

    /**
     * BIND_TEXT is the tip's message and BIND is its button; both ids come from the model_ui
     * module's R, not this module's.
     */
    static final int BIND_TEXT = top.lorrenia.model_ui.R.id.tvBindText, BIND = top.lorrenia.model_ui.R.id.tvBind;

    /** The tip or error dialog on top, once it shows. */
    static View tip() {
        // Polls dialog() afresh for up to 5 s until the top dialog is showing and has the tip
        // layout, so another dialog is never returned.
        AppHost.waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(BIND_TEXT) != null, 5000);
        return dialog().getWindow().getDecorView();
    }

    @Test
    public void signsAfterAnAdOnceADay() {
        user();
        View v = host(new GameAdFragment()).getView();
        AppHost.waitFor(() -> text(v, R.id.tvTodayWillGetSign).equals("今日签到可得500金币"), 5000);
        click(v, R.id.ivToSign);
        AppHost.waitFor(() -> text(v, R.id.tvTotalSign).equals("已连续签到1天") && text(v, R.id.tvMoney).startsWith("500"), 5000);
        View tip = tip();
        assertEquals("签到成功", text(tip, BIND_TEXT));
        RecyclerView days = v.findViewById(R.id.recyclerViewSign);
        // After signing, the first day's coin label is expected to be empty; the child count check
        // makes sure the day list has been laid out first.
        AppHost.waitFor(() -> days.getChildCount() > 1 && text(days.getChildAt(0), R.id.tvCoin).isEmpty(), 5000);
        // the tip closes only after its 5 s countdown
        click(tip, BIND);
        assertEquals("倒计时未结束", toast());
        // The 8 s wait leaves room past the 5 s countdown, whose label reads "0" when it ends.
        AppHost.waitFor(() -> text(tip, top.lorrenia.model_ui.R.id.ivClosePre).equals("0"), 8000);
        click(tip, BIND);
        assertFalse(dialog().isShowing());

        click(v, R.id.ivToSign);
        // A second tap on the same day shows the already-signed tip, and only one sign request is
        // recorded, so the repeat never reaches the API.
        assertEquals("今日已签到", text(tip(), BIND_TEXT));
        assertEquals(1, sent("/api/pay/toSign").size());
        // The balance must come to exactly the one 500-coin sign-in reward.
        assertEquals(500, balanceMatchesLog());
    }

    @Test
    public void theFixedAdCountsAndCoolsDown() {
        user();
        View v = host(new GameAdFragment()).getView();
        AppHost.waitFor(() -> text(v, R.id.tvProgress).equals("0/5"), 5000);
        assertEquals("完成立即获得200金币.幸运用户最高补贴10W金币", text(v, R.id.tvTip4));
        click(v, R.id.ivToGuDing);
        AppHost.waitFor(() -> text(v, R.id.tvProgress).equals("1/5") && text(v, R.id.tvMoney).startsWith("200"), 5000);
        assertEquals("本次观看成功", text(tip(), BIND_TEXT));

        click(v, R.id.ivToGuDing);
        // The cooldown tip may read 29 or 30 seconds, depending on whether a second has passed
        // since the first ad.
        assertTrue(text(tip(), BIND_TEXT).matches("请(29|30)秒后再点吧"));
        assertEquals(1, sent("/api/pay/toGuDingTransId").size());
        assertEquals(200, balanceMatchesLog());
    }

    @Test
    public void theGridOpensWallsAndPaysForAds() {
        String userId = user();
        View v = host(new GameAdFragment()).getView();
        RecyclerView grid = v.findViewById(R.id.recyclerView);
        clickRow(grid, "小说赚钱");
        // The wall gets the user id with the suffix ":110" and the row's app id.
        assertEquals("user id: " + userId + ":110\napp id: xs-key", wall());

        clickRow(grid, "超级红包");
        AppHost.waitFor(() -> dialog().findViewById(top.lorrenia.model_ui.R.id.ivBtnGet) != null, 5000);
        Dialog reward = dialog();
        assertEquals("500金币", text(reward.getWindow().getDecorView(), top.lorrenia.model_ui.R.id.tvMoney));
        click(reward.getWindow().getDecorView(), top.lorrenia.model_ui.R.id.ivBtnGet);
        AppHost.waitFor(() -> text(v, R.id.tvMoney).startsWith("500"), 5000);
        // The reward is reported with type "1", and afterwards the balance holds just its 500
        // coins.
        assertEquals("1", sent("/api/user_list/get_csj_order_revenue").get(0).getStr("type"));
        assertEquals(500, balanceMatchesLog());
    }

    @Test
    public void aRefusedDeviceCheckClosesTheAppUnlessAllowed() {
        String userId = user();
        // Marks this user's device as risky in the API, so the next fixed-ad tap is refused.
        AppHost.api().flagRiskDevice(userId);
        GameAdFragment screen = host(new GameAdFragment());
        AppHost.waitFor(() -> text(screen.getView(), R.id.tvProgress).equals("0/5"), 5000);
        click(screen.getView(), R.id.ivToGuDing);
        View error = tip();
        assertEquals("设备存在风险，请更换设备后重试", text(error, BIND_TEXT));
        AppHost.settle();
        // After settle() runs pending work, exactly one risk dialog may be showing, so the error
        // is not shown twice.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(BIND_TEXT) != null).count());
        assertTrue(sent("/api/pay/toGuDingTransId").isEmpty());
        click(error, BIND);
        assertTrue(screen.getActivity().isFinishing());

        // canLoginWillError is static, so it stays true for anything that runs after this line in
        // the same process.
        TAPPCont.canLoginWillError = true;
        GameAdFragment again = host(new GameAdFragment());
        AppHost.waitFor(() -> text(again.getView(), R.id.tvProgress).equals("0/5"), 5000);
        click(again.getView(), R.id.ivToGuDing);
        AppHost.waitFor(() -> text(again.getView(), R.id.tvProgress).equals("1/5"), 5000);
        AppHost.waitFor(() -> dialog().isShowing() && "本次观看成功".equals(text(dialog().getWindow().getDecorView(), BIND_TEXT)), 5000);
        // The risk dialog still shows beneath the success tip. It is found among all shown dialogs
        // by its text, and pressing its button must leave the activity running.
        ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && "设备存在风险，请更换设备后重试"
                .equals(text(d.getWindow().getDecorView(), BIND_TEXT))).findFirst().get().findViewById(BIND).performClick();
        assertFalse(again.getActivity().isFinishing());
    }
}
