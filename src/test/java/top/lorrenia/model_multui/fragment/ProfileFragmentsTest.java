/*
 * Hosts each older profile fragment on its own and checks it against the API that AppHost serves.
 * For a new user it checks what the fragment shows, which activity each entry starts, and the
 * dialogs for VIP, sharing, inviter binding and WeChat ids. Some tests switch identity through
 * ProfileKit so that one user can be another's inviter. Each then waits for the asynchronous loads
 * before asserting. ProfileKit.closeAll runs after every test, and the test that sets
 * TAPPCont.channel resets it in a finally block.
 */
package top.lorrenia.model_multui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static top.lorrenia.caitigame.ProfileKit.click;
import static top.lorrenia.caitigame.ProfileKit.clipboard;
import static top.lorrenia.caitigame.ProfileKit.count;
import static top.lorrenia.caitigame.AppHost.host;
import static top.lorrenia.caitigame.ProfileKit.last;
import static top.lorrenia.caitigame.ProfileKit.loginInvitedBy;
import static top.lorrenia.caitigame.ProfileKit.started;
import static top.lorrenia.caitigame.ProfileKit.switchTo;
import static top.lorrenia.caitigame.ProfileKit.text;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.SuperBaseFragment;
import top.lorrenia.model_multui.dialog.DialogPaySel;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.dialog.DialogTipXinxi;

/** The profile screens no tab of this version hosts (MeV3, Me, Mine, MineV2, MineV3), each in a plain host. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentsTest {
    static {
        // Runs once when the class loads, so AppHost.api() is called before any test logs in.
        AppHost.api();
    }

    @After
    public void closeAll() {
        top.lorrenia.caitigame.ProfileKit.closeAll();
    }

    /**
     * The prefix shared by every expected activity name; the screen arrays below hold only the
     * rest of each name.
     */
    private static final String PACKAGE = "top.lorrenia.";

    @Test
    public void meV3ShowsTheLevelAndSellsVip() {
        String userId = AppHost.login();
        // The token is saved before loginInvitedBy so that switchTo can make this user the
        // logged-in one again; this user has no inviter, hence 隶属:-.
        String token = TAPPCont.token;
        loginInvitedBy(userId);
        switchTo(userId, token);
        MeV3Fragment me = host(new MeV3Fragment());
        AppHost.waitFor(() -> text(me, R.id.tvTeamNum).equals("隶属:-"), 5000);
        // MeV3 shows the level as an image and hides its text form.
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.ivLevel).getVisibility());
        assertEquals(View.GONE, me.getView().findViewById(R.id.tvLevel).getVisibility());
        assertEquals("ID:" + userId, text(me, R.id.tvNameId));
        click(me, R.id.clToVip);
        // On this screen the VIP card opens the pay-selection dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogPaySel);
        click(me, R.id.clToChat);
        assertEquals(PACKAGE + "model_multui.activity.ToCallMeActivity", started());
    }

    @Test
    public void meShowsTheJmAccountAndItsLinks() {
        String userId = AppHost.login();
        AppHost.api().credit(userId, 12345);
        MeFragment me = host(new MeFragment());
        // The 12345 coins credited above are expected to read 1.23 on tvTipMoney; the name comes
        // in a separate reply, so both are awaited.
        AppHost.waitFor(() -> text(me, R.id.tvTipMoney).equals("1.23") && text(me, R.id.tvName).equals(TAPPCont.name), 5000);
        assertEquals("ID:" + userId, text(me, R.id.tvPhone));
        assertEquals("团队总数：0人", text(me, R.id.tvNum3));
        // Parallel arrays: clicking links[i] must start PACKAGE plus screens[i].
        int[] links = {R.id.tvLookVip, R.id.toMoney, R.id.clToShare, R.id.tvTOApply1, R.id.toGetOrder};
        String[] screens = {"model_multui.activity.VipActivity", "model_multui.activity.MeTeamActivity",
                "model_ui.activity.ShareInfoListActivity", "model_ui.activity.MeToApplyActivity", "model_multui.activity.GetOrderListActivity"};
        for (int i = 0; i < links.length; i++) {
            click(me, links[i]);
            assertEquals(PACKAGE + screens[i], started());
        }
    }

    @Test
    public void mineShowsTheBalanceAndItsLinks() {
        String userId = AppHost.login();
        AppHost.api().credit(userId, 12345);
        MineFragment mine = host(new MineFragment());
        AppHost.waitFor(() -> text(mine, R.id.totalBalance).equals("1.23元"), 5000);
        assertEquals(TAPPCont.name + " ID:" + userId, text(mine, R.id.tvNameId));
        // The withdrawable line shows the raw 12345 coins to two places, while totalBalance shows
        // 1.23元.
        assertEquals("12345.00", text(mine, R.id.tvCanBalance));
        assertEquals("绑定上级:-", text(mine, R.id.tvBindNum));
        int[] links = {R.id.toChat, R.id.toNBill, R.id.toTeam, R.id.ivToApply, R.id.clYSZC};
        String[] screens = {"model_ui.activity.ToCallMeActivity", "model_multui.activity.IncomeListActivity",
                "model_ui.activity.MeTeamV2Activity", "model_multui.activity.MeToApplyActivity", "privacy.WebCusActivity"};
        for (int i = 0; i < links.length; i++) {
            click(mine, links[i]);
            assertEquals(PACKAGE + screens[i], started());
        }
        // toShare2 first shows a DialogTipXinxi; only that dialog's tvBind button starts the share
        // list.
        click(mine, R.id.toShare2);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof DialogTipXinxi);
        tip.findViewById(R.id.tvBind).performClick();
        assertEquals(PACKAGE + "model_ui.activity.ShareInfoListActivity", started());
    }

    @Test
    public void mineV2AndV3ShowEarningsAndTheirLinks() {
        // Both versions use the same view ids and expectations, so one loop checks both; each
        // round logs in a new user so that the 1.23元 figures belong to that user alone.
        for (SuperBaseFragment fragment : new SuperBaseFragment[]{new MineV2Fragment(), new MineV3Fragment()}) {
            String userId = AppHost.login();
            AppHost.api().credit(userId, 12345);
            SuperBaseFragment mine = host(fragment);
            AppHost.waitFor(() -> text(mine, R.id.allCoin).endsWith("1.23元") && text(mine, R.id.tvMoney).equals("1.23元"), 5000);
            assertEquals("今日收益\n1.23元", text(mine, R.id.dayCoin));
            assertEquals("本周收益\n1.23元", text(mine, R.id.weekCoin));
            assertEquals(" ID:" + userId, text(mine, R.id.tvNameId));
            int[] links = {R.id.tvOrder2, R.id.tvOrder3, R.id.tvOrder4, R.id.tvOrder5, R.id.tvToApply1};
            String[] screens = {"model_ui.activity.ToCallMeActivity", "model_multui.activity.IncomeListActivity",
                    "model_multui.activity.ToShareActivity", "model_ui.activity.MeTeamV2Activity", "model_multui.activity.MeToApplyActivity"};
            for (int i = 0; i < links.length; i++) {
                click(mine, links[i]);
                assertEquals(PACKAGE + screens[i], started());
            }
            // autoRefresh(0) must return true, meaning a refresh started, and the layout must be
            // back at RefreshState.None before the next round hosts the other fragment.
            assertTrue(mine.mSmartRefreshLayout.autoRefresh(0));
            AppHost.waitFor(() -> mine.mSmartRefreshLayout.getState() == RefreshState.None, 5000);
        }
    }

    @Test
    public void blankParentBindsTheChannelOnlyWhenThereIsOne() {
        String inviter = AppHost.login();
        // This second login is the user whose parent is blank; the first user's id is used later
        // as the channel.
        AppHost.login();
        long binds = count("/api/upUser/bindInvId");
        MineV2Fragment mine = host(new MineV2Fragment());
        AppHost.waitFor(() -> text(mine, R.id.tvTeamNum).equals("隶属:"), 5000);
        // settle lets the fragment's own loads finish, so an unchanged bindInvId count shows that
        // a blank parent with an empty channel binds nothing.
        AppHost.settle();
        assertEquals(binds, count("/api/upUser/bindInvId"));

        // Once TAPPCont.channel is set, a refresh that still finds no parent must send bindInvId
        // with the channel as invId.
        TAPPCont.channel = inviter;
        try {
            mine.mSmartRefreshLayout.autoRefresh(0);
            AppHost.waitFor(() -> count("/api/upUser/bindInvId") > binds, 5000);
            assertEquals(inviter, last("/api/upUser/bindInvId").getStr("invId"));
            long bound = count("/api/upUser/bindInvId");
            // A freshly hosted fragment now finds a parent, so once its views are filled the
            // bindInvId count must not have grown.
            MineV2Fragment again = host(new MineV2Fragment());
            AppHost.waitFor(() -> text(again, R.id.dayCoin).length() > 0 && text(again, R.id.tvName).length() > 0, 5000);
            assertEquals(bound, count("/api/upUser/bindInvId"));
        } finally {
            // The channel is reset in finally so it does not carry into later tests, whatever the
            // outcome.
            TAPPCont.channel = "";
        }
    }

    @Test
    public void bindsOwnWechatAndCopiesTheInvitersOne() {
        String inviter = AppHost.login();
        MineV3Fragment own = host(new MineV3Fragment());
        AppHost.waitFor(() -> text(own, R.id.tvName).equals(TAPPCont.name), 5000);
        // With no inviter yet, tvOrder1 opens a dialog saying the master has set no WeChat id.
        click(own, R.id.tvOrder1);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(top.lorrenia.model_ui.R.id.tvBindText)).getText().toString().contains("师傅未设置微信号"));
        // tvOrder0 opens the dialog for the user's own WeChat id; the id typed there is sent as
        // userwx in bindUserWx.
        click(own, R.id.tvOrder0);
        Dialog wx = ShadowDialog.getLatestDialog();
        ((EditText) wx.findViewById(R.id.edName)).setText("wx_master");
        wx.findViewById(R.id.tvBind).performClick();
        AppHost.waitFor(() -> last("/api/upUser/bindUserWx") != null, 5000);
        assertEquals("wx_master", last("/api/upUser/bindUserWx").getStr("userwx"));

        // A new user invited by the first one logs in; tvOrder1 on that user's MineV2 must copy
        // the inviter's wx_master to the clipboard.
        loginInvitedBy(inviter);
        MineV2Fragment mine = host(new MineV2Fragment());
        AppHost.waitFor(() -> text(mine, R.id.tvTeamNum).equals("隶属:" + inviter), 5000);
        click(mine, R.id.tvOrder1);
        assertEquals("wx_master", clipboard());
    }
}
