/*
 * Hosts RankFragment, whose web view loads the bundled game page, and calls the bridge object it
 * registers as "android" directly. The answers are read from the last script the app evaluated in
 * the web view. page() empties the red-packet store and returns the bridge. waitForJs steps the
 * main looper until a wanted script appears, and reward() and started() read the dialog or
 * activity a call produced. The tests cover login and page routing, the gates on rewarded ads, the
 * countdowns stopping with the page, and claiming a red packet once its countdown runs out.
 */
package top.lorrenia.model_multui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static top.lorrenia.model_multui.fragment.RewardsKit.dialog;
import static top.lorrenia.caitigame.AppHost.host;
import static top.lorrenia.model_multui.fragment.RewardsKit.sent;
import static top.lorrenia.model_multui.fragment.RewardsKit.text;
import static top.lorrenia.caitigame.AppHost.toast;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;

import io.reactivex.disposables.Disposable;

import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.AndroidInterface;
import top.lorrenia.model_multui.CocosCallBackHelper;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.activity.ChatActivity;
import top.lorrenia.model_multui.activity.LoginByCode;
import top.lorrenia.model_multui.activity.MeActivity;
import top.lorrenia.model_multui.activity.TaskInfoActivity;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.dialog.DialogError;
import top.lorrenia.model_ui.dialog.DialogRewardV1;
import top.lorrenia.model_ui.dialog.DialogToLogin;

/**
 * The web game page: the bundled page in AgentWeb with the "android" bridge, called here as the
 * page's scripts call it (Robolectric's WebView runs no JavaScript).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class RankFragmentTest {
    static {
        // Runs once when the class loads, so AppHost.api() is called before any test.
        AppHost.api();
    }

    /**
     * The application whose queue of started activities started() reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by page(); js() reads the last script evaluated on it, so js() and waitForJs work only
     * after page() has run.
     */
    private WebView web;

    private AndroidInterface page() {
        // Emptying the red-packet store first means the page starts with no stored countdowns or
        // claimed rewards.
        SPUtils.getInstance(TAPPCont.RedList).clear(true);
        RankFragment rank = host(new RankFragment());
        // The web view is taken as the first child that AgentWeb adds to flRoot.
        web = (WebView) ((ViewGroup) rank.getView().findViewById(R.id.flRoot)).getChildAt(0);
        // Checks that the bundled index page was loaded with appId=110 before the bridge is handed
        // back.
        assertEquals("file:///android_asset/web/index.html#/?appId=110", shadowOf(web).getLastLoadedUrl());
        return (AndroidInterface) shadowOf(web).getJavascriptInterface("android");
    }

    private String js() {
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /**
     * Runs the main looper as AppHost.waitFor does, but one message at a time, until the page is
     * handed a script that passes: the countdowns hand it one each second, which could hide the
     * one waited for between two checks.
     */
    private String waitForJs(Predicate<String> wanted) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // 500 steps of 10 ms of virtual clock time give up after about five virtual seconds, plus
        // the real sleeps between steps.
        for (int step = 0; step < 500; step++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            // Testing after every single task catches a wanted script before a later task in the
            // same batch replaces it as the last evaluated one.
            while (!main.isIdle()) {
                main.runOneTask();
                if (js() != null && wanted.test(js())) return js();
            }
            AppHost.follow();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        throw new AssertionError("the page was not handed the script; last: " + js());
    }

    /** The reward dialog on screen (the invite dialog that the user info brings may be over it). */
    private static DialogRewardV1 reward() {
        // Searches all shown dialogs for a DialogRewardV1 that is still showing; returns null when
        // there is none.
        return (DialogRewardV1) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof DialogRewardV1 && d.isShowing()).findFirst().orElse(null);
    }

    private String started() {
        // getNextStartedActivity removes the activity it returns, so each call consumes one start,
        // and calls must match the clicks in order.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pageGetsQuestionsLogsInAndOpensItsPages() {
        // Both ids are emptied so that the page runs logged out.
        TAPPCont.userId = TAPPCont.token = "";
        AndroidInterface bridge = page();
        // the page, once shown, asks for the user's info: logged out, it is refused
        AppHost.waitFor(() -> "登录过期,请重新登录".equals(toast()), 5000);
        bridge.androidQuestion();
        String question = waitForJs(s -> s.startsWith("jsQuestion("));
        // The question reaches the page as a jsQuestion call whose JSON is escaped inside a script
        // string, hence the backslashes around index.
        assertTrue(question, question.contains("一年有几个季节") && question.contains("{\\\"index\\\":0}"));

        bridge.wxLogin();
        AppHost.waitFor(() -> "请先安装微信!".equals(toast()), 5000);
        bridge.phoneLogin();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogToLogin && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // While logged out, the team route is refused with a toast asking for WeChat login, and no
        // activity is started.
        bridge.toPage("team");
        assertEquals("请先微信登录", toast());

        // codeLogin opens LoginByCode; the test enters the phone, requests a code, reads back the
        // SMS code the API recorded for that phone, ticks the agreement box and logs in.
        bridge.codeLogin();
        AppHost.waitFor(() -> AppHost.top() instanceof LoginByCode, 5000);
        LoginByCode login = (LoginByCode) AppHost.top();
        String phone = "13712349011";
        ((EditText) login.findViewById(R.id.edPhone)).setText(phone);
        login.findViewById(R.id.tvCode).performClick();
        AppHost.waitFor(() -> AppHost.api().lastSmsCode(phone) != null, 5000);
        ((EditText) login.findViewById(R.id.edCode)).setText(AppHost.api().lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.tvLogin).performClick();
        // After the code login, the page is first handed loginOk() and then jsUserInfo carrying
        // the new user's id.
        waitForJs("loginOk();"::equals);
        assertTrue(TAPPCont.isLogin());
        waitForJs(s -> s.startsWith("jsUserInfo(") && s.contains("ID:" + TAPPCont.userId));

        // Once logged in, each route starts its activity, and started() returns them in the order
        // they were asked for.
        bridge.toPage("toapply");
        assertEquals(MeActivity.class.getName(), started());
        bridge.toPage("team");
        assertEquals(TaskInfoActivity.class.getName(), started());
        bridge.toPage("share");
        assertEquals(ChatActivity.class.getName(), started());
        bridge.toMe();
        assertEquals(MeActivity.class.getName(), started());
    }

    @Test
    public void showAdRewardsEachKindOnceAndKeepsItsGates() {
        String userId = AppHost.login();
        AndroidInterface bridge = page();
        // showAd answers the page at once with a loading text; the reward dialog follows
        // asynchronously, after exactly one getCoin request.
        assertEquals("广告加载中...", bridge.showAd("noad1"));
        AppHost.waitFor(() -> reward() != null, 5000);
        DialogRewardV1 reward = reward();
        assertEquals(1, sent("/api/pay/getCoin").size());
        String coin = text(reward.getWindow().getDecorView(), top.lorrenia.model_ui.R.id.tvMoney);
        // The amount is only checked to be a whole number of coins.
        assertTrue(coin, coin.matches("\\d+金币"));
        // ivBtnGet takes the reward and closes the dialog.
        reward.findViewById(top.lorrenia.model_ui.R.id.ivBtnGet).performClick();
        assertFalse(reward.isShowing());
        bridge.showAd("xunbao");
        AppHost.waitFor(() -> reward() != null, 5000);
        reward().findViewById(top.lorrenia.model_ui.R.id.ivBtnGet).performClick();

        // a kind rewarded today, a countdown not run out, the level passed: refused without an ad
        ShadowToast.reset();
        bridge.showAd("noad1");
        AppHost.waitFor(() -> "今日已开启，明天再来试试".equals(toast()), 5000);
        bridge.showAd("red01");
        AppHost.waitFor(() -> "倒计时尚未结束".equals(toast()), 5000);
        bridge.showAd("xunbao");
        AppHost.waitFor(() -> "今日寻宝次数已用尽".equals(toast()), 5000);
        // With a guoguan0 entry in the red-packet store, guoguan is refused as already claimed,
        // after the page has been handed a script containing index 1.
        SPUtils.getInstance(TAPPCont.RedList).put("guoguan0", "111111");
        bridge.showAd("guoguan");
        waitForJs(s -> s.contains("{\\\"index\\\":1}"));
        AppHost.waitFor(() -> "关卡奖励已领取，不可重复领取".equals(toast()), 5000);
        AppHost.settle();
        // Only the two rewards taken above reached getCoin; none of the four refusals sent one.
        assertEquals(2, sent("/api/pay/getCoin").size());

        // a banned account gets the ban notice from the user info
        AppHost.api().ban(userId);
        // Asking for the user info again after the ban must bring up a DialogError whose text is
        // the ban notice.
        CocosCallBackHelper.getUserInfo();
        AppHost.waitFor(() -> dialog() instanceof DialogError && dialog().isShowing(), 5000);
        assertEquals("账号被封禁", text(dialog().getWindow().getDecorView(), top.lorrenia.model_ui.R.id.tvBindText));
    }

    @Test
    public void theCountdownsStopWithThePageAfterAnAdClickToo() {
        page();
        // Waiting for a jsRedTime script makes sure the countdown subscription exists before its
        // field is read.
        waitForJs(s -> s.startsWith("jsRedTime("));
        // The countdown Disposable is read from the helper's subscribe field through
        // AppHost.field.
        Disposable countdown = (Disposable) AppHost.field(CocosCallBackHelper.getInstance(), "subscribe");
        // An ad click with an empty callback comes first, and the countdowns must still stop
        // afterwards.
        CocosCallBackHelper.clickAdTimeLimit(() -> {
        });
        // Launching another activity after the page is shown must leave the countdown read above
        // disposed.
        AppHost.launch(new Intent(app, FragmentActivity.class));
        assertTrue(countdown.isDisposed());
    }

    @Test
    public void redPacketIsClaimableOnceItsCountdownRunsOutAndTheUserInfoReachesThePage() {
        String userId = AppHost.login();
        AndroidInterface bridge = page();
        // Waiting for coin 0 in the user info means that the balance checked at the end comes only
        // from this red packet.
        waitForJs(s -> s.startsWith("jsUserInfo(") && s.contains("ID:" + userId) && s.contains("\\\"coin\\\":\\\"0\\\""));

        // 红包1's countdown at 2 s: the next tick shows 00:02, the one after 可领取
        SPUtils.getInstance(TAPPCont.RedList).put("time1", "2");
        // The escaped JSON must show red01 as claimable (可领取) before the ad is asked for.
        waitForJs(s -> s.startsWith("jsRedTime(") && s.contains("red01\\\",\\\"time\\\":\\\"可领取"));
        bridge.showAd("red01");
        AppHost.waitFor(() -> reward() != null, 5000);
        String coin = text(reward().getWindow().getDecorView(), top.lorrenia.model_ui.R.id.tvMoney);
        assertTrue(coin, coin.matches("[1-9]\\d*金币"));
        // balanceMatchesLog checks that the income log sums to the balance and returns it; for a
        // new user, that total must equal the coins the dialog showed.
        assertEquals(Long.parseLong(coin.replace("金币", "")), RewardsKit.balanceMatchesLog());
    }
}
