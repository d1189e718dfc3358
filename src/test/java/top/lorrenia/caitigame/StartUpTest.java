package top.lorrenia.caitigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import top.lorrenia.model_multui.activity.HelpOtherActivity;
import top.lorrenia.model_multui.fragment.GameListFragment;
import top.lorrenia.model_multui.fragment.MeV2Fragment;
import top.lorrenia.model_tobid.TobidConf;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.privacy.DialogYinShi;

/** The app's start from its launcher, and the main tab it opens. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    static {
        AppHost.api();
    }

    /**
     * Resolves the package's LAUNCHER intent through the package manager, as a home screen would,
     * so the start runs through whatever entry the manifest names.
     */
    private static void launchFromLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void firstStartAsksConsentStoresTheSettingsAndOpensTheMainTab() {
        launchFromLauncher();
        // The privacy dialog comes up during the splash start, so the test waits for it before
        // clicking.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogYinShi, 3000);
        // tvSure is the agree button of the privacy dialog.
        ShadowDialog.getLatestDialog().findViewById(top.lorrenia.model_privacy.R.id.tvSure).performClick();

        AppHost.waitFor(() -> AppHost.top() instanceof MainTabActivity, 8000);
        // Agreeing stores "1" under yinshi, the same value secondStartGoesStraightToTheMainTab
        // writes itself to simulate an earlier consent.
        assertEquals("1", SPUtils.getInstance().getString("yinshi"));
        JSONObject appInfo = JSONUtil.parseObj(cn.hutool.http.HttpUtil.get(AppHost.api().baseUrl()
                + "/api/upApps/appInfoByAppId?appId=110")).getJSONObject("data");
        assertEquals(appInfo.getStr("serverSecret"), SPUtils.getInstance().getString("serverSecret"));
        assertEquals(appInfo.getJSONObject("extraStr").getStr("shareUrl"), SPUtils.getInstance().getString("shareUrl"));
        AppHost.waitFor(() -> AppHost.api().requests().stream().anyMatch(r -> r.getStr("path").equals("/api/upApps/safeCheckAli")), 5000);
    }

    @Test
    public void declinedPrivacyAsksAboutTheSdksAndNoClosesTheApp() {
        launchFromLauncher();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogYinShi, 3000);
        // tvClose declines the privacy dialog, which leads to the SDK question checked next.
        ShadowDialog.getLatestDialog().findViewById(top.lorrenia.model_privacy.R.id.tvClose).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 3000);
        // The dialog is held in a variable so the click below still reaches it after the main tab
        // has opened beneath it.
        AlertDialog sdkConsent = (AlertDialog) ShadowDialog.getLatestDialog();
        // the question does not hold up the splash ad, whose end opens the main tab under it
        AppHost.waitFor(() -> AppHost.top() instanceof MainTabActivity, 5000);
        // The negative button answers no to the SDK question.
        sdkConsent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // A null top activity means no screen is left, so the app has closed.
        AppHost.waitFor(() -> AppHost.top() == null, 3000);
        // SPUtils.getString returns "" for a missing key, so declining stores nothing under
        // yinshi.
        assertEquals("", SPUtils.getInstance().getString("yinshi"));
    }

    @Test
    public void noBeforeTheSplashAdEndsReadsNoIdsAndOpensNothing() {
        // Clears oaid first so the later null checks show that nothing read it during this start.
        TAPPCont.oaid = null;
        launchFromLauncher();
        // Takes the splash screen's fRoot container while the splash is still on top, so the test
        // can watch the ad in it later.
        FrameLayout ad = AppHost.top().findViewById(R.id.fRoot);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogYinShi, 3000);
        ShadowDialog.getLatestDialog().findViewById(top.lorrenia.model_privacy.R.id.tvClose).performClick();
        // Waits until both the SDK question is up and the ad container shows a view carrying the
        // ad label, so no is answered while the ad is still running.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && AppHost.shown(ad, "广告") != null, 3000);
        // Even with the ad showing, the id is not read while the question is open.
        assertNull(TAPPCont.oaid);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // the finished screen may still be up when the ad ends
        for (int i = 0; i < 500 && ad.getChildCount() > 0; i++) {
            // Runs the main looper one task at a time until the ad container is empty; the
            // 500-step limit stops the loop if the ad never clears.
            shadowOf(Looper.getMainLooper()).runToNextTask();
        }
        AppHost.settle();
        AppHost.follow();
        // After the ad ends, no activity remains and oaid is still unread.
        assertNull(AppHost.top());
        assertNull(TAPPCont.oaid);
    }

    @Test
    public void secondStartGoesStraightToTheMainTab() {
        // Marks the privacy consent as given before launching, as a previous start would have left
        // it.
        SPUtils.getInstance().put("yinshi", "1");
        launchFromLauncher();
        AppHost.waitFor(() -> AppHost.top() instanceof MainTabActivity, 5000);
        // Passes when no dialog was ever shown or the latest one is not showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mainTabListsTheGamesAndShowsTheUserOnTheProfileTab() {
        // Logs a user in so the main tab and profile load real data.
        AppHost.login();
        // Launches MainTabActivity directly, skipping the splash and privacy steps.
        MainTabActivity main = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        RecyclerView games = main.findViewById(top.lorrenia.model_multui.R.id.recyclerViewGame);
        // The adapter gets its items before the RecyclerView lays out rows, so the test waits for
        // both before reading the first row.
        AppHost.waitFor(() -> games.getAdapter().getItemCount() > 0, 5000);
        AppHost.waitFor(() -> games.getChildCount() > 0, 2000);
        TextView firstGame = games.getChildAt(0).findViewById(top.lorrenia.model_multui.R.id.tvTitle);
        assertEquals("开心消消乐", firstGame.getText().toString());

        // llMe switches to the profile tab.
        main.findViewById(R.id.llMe).performClick();
        // visible returns the shown fragment, or null while none is; instanceof on null is false,
        // so the wait keeps polling.
        AppHost.waitFor(() -> visible(main) instanceof MeV2Fragment, 2000);
        TextView name = visible(main).getView().findViewById(top.lorrenia.model_multui.R.id.tvName);
        // The name is filled in after a request, so the test waits for it to be non-empty.
        AppHost.waitFor(() -> name.getText().length() > 0, 5000);
        assertEquals(TAPPCont.name, name.getText().toString());
        TextView balance = visible(main).getView().findViewById(top.lorrenia.model_multui.R.id.tvMeCoin);
        AppHost.waitFor(() -> balance.getText().length() > 0, 5000);
        // the tab's feed ad shows, and the eCPM that the ad SDK reports for it reaches the risk report
        AppHost.waitFor(() -> ProfileKit.last("/api/upApps/ecpmRiskPush") != null, 5000);
        // Checks the latest eCPM risk report: its eCPM, platform, slot id and type come from the
        // feed ad shown on this tab.
        JSONObject report = ProfileKit.last("/api/upApps/ecpmRiskPush");
        assertEquals("100", report.getStr("ecpm"));
        assertEquals("6", report.getStr("platform"));
        assertEquals(TobidConf.xinxiId, report.getStr("adSlot"));
        assertEquals("xinxi", report.getStr("type"));
        // The profile tab's flContainer shows a view carrying the ad label.
        assertNotNull(AppHost.shown(visible(main).getView().findViewById(top.lorrenia.model_multui.R.id.flContainer), "广告"));

        main.findViewById(R.id.llHome).performClick();
        // llHome goes back to the game list fragment.
        AppHost.waitFor(() -> visible(main) instanceof GameListFragment, 2000);
    }

    @Test
    public void copiedShareTextOpensHelpAFriendOnce() {
        // Copies a share text to the clipboard before the main tab opens, then checks that it
        // opens the help screen only once.
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        AppHost.login();
        // Text with 钥匙 followed by 7 opens HelpOtherActivity and stores 7 as zhuliId, as the
        // assertion below shows.
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", "复制该条信息在优咪短剧内打开助力好友，一定要保存好哦，钥匙7"));
        MainTabActivity main = AppHost.launch(new Intent(app, MainTabActivity.class));
        AppHost.waitFor(() -> AppHost.top() instanceof HelpOtherActivity, 5000);
        assertEquals("7", SPUtils.getInstance().getString("zhuliId"));

        // back on the main tab with the same text: nothing opens again
        AppHost.top().finish();
        // Finishing the help screen brings the main tab back with the same clip still on the
        // clipboard.
        AppHost.waitFor(() -> AppHost.top() == main, 2000);
        AppHost.follow();
        // With the same clip, the main tab stays on top; the help screen is not opened a second
        // time.
        assertEquals(main, AppHost.top());

        // another app copies a text without 钥匙; coming back opens nothing
        AppHost.launch(new Intent(app, FragmentActivity.class));
        // A plain FragmentActivity sits in front of the main tab like another app while the
        // clipboard changes to a text that has a 7 but no 钥匙.
        clipboard.setPrimaryClip(ClipData.newPlainText("Label", "邀请码7"));
        AppHost.top().finish();
        AppHost.waitFor(() -> AppHost.top() == main, 2000);
        AppHost.follow();
        // Coming back with that text opens nothing.
        assertEquals(main, AppHost.top());
    }

    /**
     * Returns the first visible fragment in the main tab's fragment manager, or null when none is
     * visible.
     */
    private static Fragment visible(MainTabActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}
