/*
 * Withdraws coins on MeToApplyActivity for fresh users. open logs a user in, credits coins,
 * launches the screen and waits for the amount grid and the balance; choose taps a grid cell; bind
 * fills the latest dialog; sent returns what the current user sent to a path. The tests cover a
 * WeChat and an Alipay withdrawal with the Alipay binding asked on open, the fixed-amount mode set
 * by TAPPCont.isGuDingBao, and refusals for no amount, low balance and a malformed Alipay account.
 * Because sent filters by TAPPCont.userId, it must be called while the user under test is still
 * logged in.
 */
package top.lorrenia.model_ui.activity;

import static top.lorrenia.caitigame.AppHost.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.dialog.DialogBindPhone;

/** Withdrawing coins on model_ui's screen, as MeV2Fragment's tvToApply opens it. */
@RunWith(RobolectricTestRunner.class)
public class MeToApplyActivityTest {
    static {
        AppHost.api();
    }

    /** A new user with these coins on the screen, its amounts and balance loaded. */
    static MeToApplyActivity open(long coins, int amounts) {
        String userId = AppHost.login();
        AppHost.api().credit(userId, coins);
        MeToApplyActivity a = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MeToApplyActivity.class));
        RecyclerView grid = a.findViewById(R.id.recyclerViewSel);
        // amounts is the expected grid size: 4 normally, 6 with isGuDingBao. A non-empty balance
        // text shows that its reply arrived.
        AppHost.waitFor(() -> grid.getChildCount() == amounts && text(a, R.id.tvCanBalance).length() > 0, 5000);
        return a;
    }

    public static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * position counts from the grid's first drawn child, so it only matches the amount while every
     * cell is on screen.
     */
    public static void choose(android.app.Activity a, int position) {
        ((RecyclerView) a.findViewById(R.id.recyclerViewSel)).getChildAt(position).performClick();
    }


    /** What the user logged in last sent to this path. */
    public static List<JSONObject> sent(String path) {
        // Filters every recorded request by path and by TAPPCont.userId read at call time, so
        // requests from users logged in by other tests are left out.
        return AppHost.api().requests().stream().filter(r -> r.getStr("path").equals(path)
                && TAPPCont.userId.equals(r.getStr("userId"))).collect(Collectors.toList());
    }

    /**
     * Fills the most recent dialog's name and account and taps bind; the dialog must already be
     * showing.
     */
    static void bind(String name, String account) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edName)).setText(name);
        ((EditText) d.findViewById(R.id.edPhone)).setText(account);
        d.findViewById(R.id.tvBind).performClick();
    }

    @Test
    public void withdrawsByWeChatAndAlipayAndTheBalanceDrops() {
        MeToApplyActivity a = open(25000, 4);
        // 25000 coins read as ¥2.500, with ten thousand coins to one yuan.
        assertEquals("¥2.500", text(a, R.id.tvCanBalance));
        // no Alipay account yet: the screen asks for the name and account, and binds them
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogBindPhone);
        bind("张三", "13800000001");
        AppHost.waitFor(() -> "绑定成功".equals(toast()), 5000);
        assertEquals("张三", sent("/api/upUser/bindAli").get(0).getJSONObject("params").getStr("name"));

        // Cell 1 is the 1-yuan amount, which is sent as logId 32.
        choose(a, 1);
        assertEquals("1元", text(a, R.id.tvCallBackMoney));
        a.findViewById(R.id.ivToApply).performClick();
        // After the withdrawal, 10000 coins are gone: 25000 - 10000 = 15000 reads as 1.500,
        // written with the full-width ￥ sign, unlike the first load.
        AppHost.waitFor(() -> text(a, R.id.tvCanBalance).equals("￥1.500"), 5000);
        assertEquals("提交成功", toast());
        JSONObject apply = sent("/api/pay/toApply").get(0).getJSONObject("params");
        assertEquals("32", apply.getStr("logId"));
        assertEquals("12", apply.getStr("type"));

        choose(a, 0);
        a.findViewById(R.id.ivToAliApply).performClick();
        AppHost.waitFor(() -> sent("/api/pay/toApply").size() == 2, 5000);
        // The Alipay path first sends a safety check carrying a device token longer than 8
        // characters.
        assertTrue(sent("/api/upApps/safeCheckAli").stream().anyMatch(r -> r.getJSONObject("params").getStr("deviceToken").length() > 8));
        JSONObject ali = sent("/api/pay/toApply").get(1).getJSONObject("params");
        // Alipay applies carry money and type 支付宝 instead of logId and type 12.
        assertEquals("30", ali.getStr("money"));
        assertEquals("支付宝", ali.getStr("type"));
        // clApplyLog opens the log, which now lists both withdrawals.
        a.findViewById(R.id.clApplyLog).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof MeApplyLogActivity, 3000);
        RecyclerView log = AppHost.top().findViewById(R.id.recyclerViewItem);
        AppHost.waitFor(() -> log.getChildCount() == 2, 5000);
    }

    @Test
    public void fixedAmountsApplyByMoney() {
        // A static flag; the finally block resets it so later tests in the same run see the normal
        // four amounts.
        TAPPCont.isGuDingBao = true;
        try {
            MeToApplyActivity a = open(25000, 6);
            // In this mode cell 0 is 1 yuan, applied by money through toApplyMoney instead of by
            // logId.
            choose(a, 0);
            a.findViewById(R.id.ivToApply).performClick();
            AppHost.waitFor(() -> text(a, R.id.tvCanBalance).equals("￥1.500"), 5000);
            JSONObject apply = sent("/api/pay/toApplyMoney").get(0).getJSONObject("params");
            assertEquals("1", apply.getStr("money"));
            assertEquals("12", apply.getStr("type"));
        } finally {
            TAPPCont.isGuDingBao = false;
        }
    }

    @Test
    public void refusesNoAmountAndTooLittleBalanceAndRetriesAFailedAlipayBind() {
        MeToApplyActivity a = open(5000, 4);
        // Counted before the taps, so only this test's requests are compared.
        int applies = sent("/api/pay/toApply").size();
        a.findViewById(R.id.ivToApply).performClick();
        // With nothing chosen, the screen shows a toast at once and sends nothing.
        assertEquals("请选择提现金额", toast());
        choose(a, 1);
        a.findViewById(R.id.ivToApply).performClick();
        AppHost.waitFor(() -> "金币余额不足".equals(toast()), 5000);
        // Choosing 1 yuan with 5000 coins sends one request, which the reply refuses. The balance
        // stays 0.500 with the first-load sign.
        assertEquals(applies + 1, sent("/api/pay/toApply").size());
        assertEquals("¥0.500", text(a, R.id.tvCanBalance));

        // an account Alipay can't have is refused, and the dialog asks again for the Alipay binding
        bind("李四", "lisi");
        // The bind dialog opened at launch is still the latest one. A plain name is refused as an
        // Alipay account, and the test binds again on the same dialog.
        AppHost.waitFor(() -> "支付宝账号格式错误".equals(toast()), 5000);
        bind("李四", "lisi@example.com");
        AppHost.waitFor(() -> "绑定成功".equals(toast()), 5000);
        List<JSONObject> binds = sent("/api/upUser/bindAli");
        assertEquals("lisi@example.com", binds.get(binds.size() - 1).getJSONObject("params").getStr("phone"));
        // Binding goes only to bindAli and never to the phone binding.
        assertTrue(sent("/api/upUser/bindPhone").isEmpty());
    }
}
