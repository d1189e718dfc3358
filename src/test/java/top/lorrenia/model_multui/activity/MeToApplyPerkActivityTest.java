/*
 * Withdraws commission rather than coins. One user invites another, the invitee earns coins, and
 * the inviter draws the resulting commission by WeChat. Two logins are needed, the invitee's to
 * send the bind request and the inviter's to withdraw. The inviter's session is saved and put back
 * in the static TAPPCont fields before the screen opens. The test then checks the apply request,
 * the lowered balance and the withdrawal log's totals.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.adapter.MoneySelAdapter;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.presenter.AppPresenter;

/** Withdrawing commission, as InvPerkShowFragment's and GameAdHasTaskFragment's tvToApply open it. */
@RunWith(RobolectricTestRunner.class)
public class MeToApplyPerkActivityTest {
    static {
        AppHost.api();
    }

    static MeToApplyPerkActivity open() {
        // A fresh launch each call, so reopening reloads the balance from the server.
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MeToApplyPerkActivity.class));
    }

    static String text(MeToApplyPerkActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void withdrawsTheCommissionByWeChat() {
        // an invitee's 250000 coins give the inviter 10%: 2.5 yuan of commission
        String inviter = AppHost.login();
        // The second login replaces the current session, so the inviter's token is kept here to
        // restore later.
        String token = TAPPCont.token;
        String invitee = AppHost.login();
        // Sent from the invitee's session, which makes the inviter the invitee's inviter.
        new AppPresenter().bindInv(inviter);
        // Waits for a bindInvId request made as the invitee before any coins are credited.
        AppHost.waitFor(() -> AppHost.api().requests().stream().anyMatch(r -> r.getStr("path").equals("/api/upUser/bindInvId")
                && invitee.equals(r.getStr("userId"))), 5000);
        AppHost.api().credit(invitee, 250000);
        // Switches back to the inviter, the user whose commission is withdrawn.
        TAPPCont.userId = inviter;
        TAPPCont.token = token;

        MeToApplyPerkActivity a = open();
        RecyclerView grid = a.findViewById(R.id.recyclerViewSel);
        MoneySelAdapter amounts = (MoneySelAdapter) grid.getAdapter();
        AppHost.waitFor(() -> grid.getChildCount() == 4 && text(a, R.id.tvCanBalance).length() > 0, 5000);
        // The first option differs from the coin screen's, showing that the commission amounts are
        // loaded here.
        assertEquals("0.3元", amounts.getData().get(0).money);
        // 10% of 250000 coins is 25000, which at 10000 per yuan is ¥2.50.
        assertEquals("¥2.50", text(a, R.id.tvCanBalance));

        grid.getChildAt(1).performClick();
        a.findViewById(R.id.ivToApply).performClick();
        AppHost.waitFor(() -> AppHost.api().requests().stream().anyMatch(r -> r.getStr("path").equals("/api/pay/toApplyIdWxPerk")
                && inviter.equals(r.getStr("userId")) && "32".equals(r.getJSONObject("params").getStr("logId"))), 5000);
        assertFalse(AppHost.api().requests().stream().noneMatch(r -> r.getStr("path").equals("/api/upApps/safeCheckAli")
                && inviter.equals(r.getStr("userId"))));
        MeToApplyPerkActivity again = open();
        // 2.50 minus the 1 yuan withdrawn leaves ¥1.50.
        AppHost.waitFor(() -> text(again, R.id.tvCanBalance).equals("¥1.50"), 5000);

        again.findViewById(R.id.clApplyLog).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof ApplyV2ListActivity, 3000);
        TextView total = AppHost.top().findViewById(top.lorrenia.model_multui.R.id.tvTotal);
        RecyclerView rows = AppHost.top().findViewById(top.lorrenia.model_multui.R.id.recyclerView);
        AppHost.waitFor(() -> rows.getChildCount() == 1 && total.length() > 0, 5000);
        // The total splits withdrawals into balance and commission; only the 1.00 commission has
        // been withdrawn.
        assertEquals("累计提现(元):\n余额:0.00，佣金:1.00", total.getText().toString());
        assertEquals("ID:" + inviter + "  佣金提现1元",
                ((TextView) rows.getChildAt(0).findViewById(top.lorrenia.model_multui.R.id.tvTitle)).getText().toString());
    }
}
