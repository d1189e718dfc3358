/*
 * Builds a small invite tree with ProfileKit logins, restores the leader's session and opens both
 * team screens. The leader invites two users, and the first of them invites one more, so the team
 * counts three and the direct invites two. The model_ui screen then binds a separate earlier user
 * as the leader's inviter. The multui screen must list the same direct member. Rows are found by
 * their ID text because row order is not assumed.
 */
package top.lorrenia.model_ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static top.lorrenia.caitigame.ProfileKit.last;
import static top.lorrenia.caitigame.ProfileKit.loginInvitedBy;
import static top.lorrenia.caitigame.ProfileKit.switchTo;
import static top.lorrenia.caitigame.ProfileKit.text;
import static top.lorrenia.caitigame.AppHost.toast;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.activity.MeTeamActivity;
import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.TAPPCont;

/** The team screens: model_ui MeTeamV2Activity (list, counts, binding an inviter) and multui MeTeamActivity. */
@RunWith(RobolectricTestRunner.class)
public class MeTeamV2ActivityTest {
    static {
        AppHost.api();
    }

    @After
    public void closeAll() {
        top.lorrenia.caitigame.ProfileKit.closeAll();
    }

    @Test
    public void listsTheTeamCountsItAndBindsAnInviter() {
        String upper = AppHost.login();
        String leader = AppHost.login();
        // Keeps the leader's token now, because each later login replaces the current user and
        // switchTo needs it to come back.
        String token = TAPPCont.token;
        String first = loginInvitedBy(leader);
        // Invited by first, so this user counts in the team of three but not in the leader's
        // direct two, and gives first an invite count of 1.
        loginInvitedBy(first);
        loginInvitedBy(leader);
        switchTo(leader, token);
        MeTeamV2Activity team = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MeTeamV2Activity.class));
        RecyclerView list = team.findViewById(R.id.recyclerViewItem);
        AppHost.waitFor(() -> list.getChildCount() == 2 && text(team, R.id.tvTeamNum).equals("团队人数：3"), 5000);
        assertEquals("直推人数：2", text(team, R.id.tvTeamInvNum));
        assertEquals("隶属:-", text(team, R.id.tvTeamCode));
        // Picks whichever of the two rows carries first's ID.
        View row = ((TextView) list.getChildAt(0).findViewById(R.id.tvNameId)).getText().toString().equals("ID:" + first)
                ? list.getChildAt(0) : list.getChildAt(1);
        assertEquals("ID:" + first, ((TextView) row.findViewById(R.id.tvNameId)).getText().toString());
        assertEquals("邀请人数:1人", ((TextView) row.findViewById(R.id.tvNum)).getText().toString());

        // Tapping the team code line opens the bind dialog while no inviter is set.
        team.findViewById(R.id.tvTeamCode).performClick();
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.edName)).setText(upper);
        bind.findViewById(R.id.tvBind).performClick();
        // Waits for both the request and the success toast, so the assertion below reads a request
        // already sent.
        AppHost.waitFor(() -> last("/api/upUser/bindInvId") != null && "绑定成功".equals(toast()), 5000);
        assertEquals(upper, last("/api/upUser/bindInvId").getStr("invId"));

        MeTeamActivity jm = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MeTeamActivity.class));
        RecyclerView rows = jm.findViewById(top.lorrenia.model_multui.R.id.recyclerView);
        AppHost.waitFor(() -> rows.getChildCount() == 2, 5000);
        // Either of the two rows may hold first.
        assertTrue(("ID:" + first).equals(((TextView) rows.getChildAt(0).findViewById(R.id.tvNameId)).getText().toString())
                || ("ID:" + first).equals(((TextView) rows.getChildAt(1).findViewById(R.id.tvNameId)).getText().toString()));
    }
}
