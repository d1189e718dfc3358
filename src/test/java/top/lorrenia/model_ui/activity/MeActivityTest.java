/*
 * Launches each MeActivity by intent for a logged-in user credited with 12345 coins, and checks
 * the profile text that the balance reply fills. The model_ui copy binds a second user as inviter
 * through its dialog and then opens sharing. The multui copy shows the same balance in its own
 * unit, offers the agent upgrade in its share dialog, and opens one screen per link.
 * ProfileKit.closeAll runs after each test.
 */
package top.lorrenia.model_ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static top.lorrenia.caitigame.ProfileKit.started;
import static top.lorrenia.caitigame.ProfileKit.text;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.TAPPCont;

/** Both MeActivity copies, started by intent as their callers start them. */
@RunWith(RobolectricTestRunner.class)
public class MeActivityTest {
    static {
        AppHost.api();
    }

    @After
    public void closeAll() {
        top.lorrenia.caitigame.ProfileKit.closeAll();
    }

    @Test
    public void showsTheUserAndBindsAnInviter() {
        // The first login only provides an inviter id; the second login is the current user the
        // screen shows.
        String inviter = AppHost.login();
        String userId = AppHost.login();
        AppHost.api().credit(userId, 12345);
        MeActivity me = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MeActivity.class));
        // 12345 coins read as 1.234: ten thousand coins make one unit, with three decimals kept.
        // tvCanBalance shows the raw 12345.
        AppHost.waitFor(() -> text(me, R.id.totalBalance).equals("1.234元"), 5000);
        assertEquals(TAPPCont.name, text(me, R.id.tvNameId));
        assertEquals("12345", text(me, R.id.tvCanBalance));
        // "-" stands for no inviter yet; after binding, this line must carry the inviter's id.
        assertEquals("所属团队:-", text(me, R.id.tvTeamCode));
        me.findViewById(R.id.ivInputCode).performClick();
        // The latest dialog is the bind dialog that the ivInputCode tap just opened.
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.edName)).setText(inviter);
        bind.findViewById(R.id.tvBind).performClick();
        AppHost.waitFor(() -> text(me, R.id.tvTeamCode).equals("所属团队:" + inviter), 5000);
        me.findViewById(R.id.ivShare).performClick();
        assertEquals(ShareInfoListActivity.class.getName(), started());
    }

    @Test
    public void multuiCopyShowsTheUserAndKeepsSharingForAgents() {
        String userId = AppHost.login();
        AppHost.api().credit(userId, 12345);
        top.lorrenia.model_multui.activity.MeActivity me = AppHost.launch(
                new Intent(RuntimeEnvironment.getApplication(), top.lorrenia.model_multui.activity.MeActivity.class));
        // The same 12345 coins as in the first test, shown with the multui unit.
        AppHost.waitFor(() -> text(me, R.id.totalBalance).equals("1.234米"), 5000);
        assertEquals("绑定上级:-", text(me, R.id.tvBindNum));
        me.findViewById(R.id.toShare2).performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvBindText)).getText().toString().contains("升级为代理"));
        int[] links = {top.lorrenia.model_multui.R.id.toTeam, top.lorrenia.model_multui.R.id.toNBill,
                top.lorrenia.model_multui.R.id.toChat, R.id.ivToApply};
        String[] screens = {"model_ui.activity.MeTeamV2Activity", "model_multui.activity.IncomeListActivity",
                "model_ui.activity.ToCallMeActivity", "model_multui.activity.MeToApplyActivity"};
        // links and screens pair by index: each click must start the screen at the same position,
        // whose name is completed with the top.lorrenia. prefix.
        for (int i = 0; i < links.length; i++) {
            me.findViewById(links[i]).performClick();
            assertEquals("top.lorrenia." + screens[i], started());
        }
    }
}
