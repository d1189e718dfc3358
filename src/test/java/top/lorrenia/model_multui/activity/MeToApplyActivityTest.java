/*
 * Covers the coin-withdrawal screen: the balance as money, the choice among four amounts, and the
 * WeChat and Alipay apply paths. It also covers the refusals for no amount, too little balance and
 * a flagged device. The open helper logs in, credits coins through the API and waits until the
 * amount grid and the balance have both loaded. Every assert on the balance relies on 10000 coins
 * to the yuan, so 25000 coins show as ¥2.50. The choose, sent and text helpers come from the
 * model_ui test of the same name, so both modules click and read requests the same way.
 */
package top.lorrenia.model_multui.activity;

import static top.lorrenia.caitigame.AppHost.toast;
import static top.lorrenia.model_ui.activity.MeToApplyActivityTest.choose;
import static top.lorrenia.model_ui.activity.MeToApplyActivityTest.sent;
import static top.lorrenia.model_ui.activity.MeToApplyActivityTest.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.dialog.DialogError;
import top.lorrenia.model_ui.dialog.DialogTipXinxi;

/** Withdrawing coins on model_multui's screen, as MineFragment's and GameAdFragment's apply buttons open it. */
@RunWith(RobolectricTestRunner.class)
public class MeToApplyActivityTest {
    static {
        AppHost.api();
    }

    /**
     * Package-visible and static, so it can be called without an instance; returns only once the
     * four amount options are laid out and the balance text is non-empty.
     */
    static MeToApplyActivity open(long coins) {
        String userId = AppHost.login();
        // Coins go to the user just logged in, before the screen loads, so its first load already
        // shows them.
        AppHost.api().credit(userId, coins);
        MeToApplyActivity a = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MeToApplyActivity.class));
        AppHost.waitFor(() -> ((RecyclerView) a.findViewById(R.id.recyclerViewSel)).getChildCount() == 4
                && text(a, R.id.tvCanBalance).length() > 0, 5000);
        return a;
    }

    @Test
    public void withdrawsByWeChat() {
        MeToApplyActivity a = open(25000);
        // 25000 coins at 10000 per yuan is 2.50, written with two decimals.
        assertEquals("¥2.50", text(a, R.id.tvCanBalance));
        assertEquals("= 金币：25000", text(a, R.id.tvCoin));
        assertEquals("1元", ((TextView) ((RecyclerView) a.findViewById(R.id.recyclerViewSel)).getChildAt(1)
                .findViewById(R.id.tvText)).getText().toString());
        // Index 1 is the 1-yuan option, checked just above.
        choose(a, 1);
        a.findViewById(R.id.ivToApply).performClick();
        AppHost.waitFor(() -> "提交成功".equals(toast()), 5000);
        // The apply sends the chosen option's logId, 32 for the 1-yuan option.
        assertEquals("32", sent("/api/pay/toApplyIdWx").get(0).getJSONObject("params").getStr("logId"));
        // A device check request goes out with the WeChat apply as well.
        assertFalse(sent("/api/upApps/safeCheckAli").isEmpty());

        a.findViewById(R.id.clApplyLog).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof ApplyV2ListActivity, 3000);
        ApplyV2ListActivity log = (ApplyV2ListActivity) AppHost.top();
        RecyclerView rows = log.findViewById(top.lorrenia.model_multui.R.id.recyclerView);
        AppHost.waitFor(() -> rows.getChildCount() == 1, 5000);
        // The log row shows the 1 yuan just applied, with two decimals.
        assertEquals("1.00元", ((TextView) rows.getChildAt(0).findViewById(top.lorrenia.model_multui.R.id.tvMoney)).getText().toString());
        // paid at once, it waits for the user to confirm the transfer in WeChat
        assertEquals("通过-未领取", ((TextView) rows.getChildAt(0).findViewById(top.lorrenia.model_multui.R.id.tvTitle2)).getText().toString());
        // the stand-in's balance: 25000 - 10000 coins
        AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MeToApplyActivity.class));
        // 15000 coins left at 10000 per yuan gives ¥1.50, read from the screen launched last.
        AppHost.waitFor(() -> text(AppHost.top(), R.id.tvCanBalance).equals("¥1.50"), 5000);
    }

    @Test
    public void alipayAuthorisesFirstThenSendsTheSignature() {
        MeToApplyActivity a = open(25000);
        choose(a, 0);
        // no signature yet: Alipay's own AuthTask, then zfbBind with the code it returned (none here:
        // the SDK's calls to Alipay, now and later, go to a closed local port, so nothing leaves this machine)
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                boolean local = "127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost());
                return Collections.singletonList(local ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        a.findViewById(R.id.ivToAliApply).performClick();
        // The limit is longer than elsewhere because the Alipay authorisation has to give up first
        // before zfbBind is sent.
        AppHost.waitFor(() -> sent("/api/upUser/zfbBind").size() == 1, 20000);
        // With no code returned, zfbBind carries an empty authCode.
        assertEquals("", sent("/api/upUser/zfbBind").get(0).getJSONObject("params").getStr("authCode"));
        AppHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 3000);
        // Without a bound signature, the Alipay apply itself is never sent.
        assertTrue(sent("/api/pay/toApplyIdAli").isEmpty());

        // once Alipay is bound (as model_ui's screen binds it), the apply carries its signature: the
        // user info that brings it writes the balance again (cleared here to see it come)
        ((TextView) a.findViewById(R.id.tvCanBalance)).setText("");
        // Calls the presenter directly, as the bind screen would; the balance coming back proves
        // the user info refreshed.
        a.mPresenter.bindAli("张三", "13800000002");
        AppHost.waitFor(() -> text(a, R.id.tvCanBalance).equals("¥2.50"), 5000);
        a.findViewById(R.id.ivToAliApply).performClick();
        AppHost.waitFor(() -> "提交成功".equals(toast()), 5000);
        JSONObject ali = sent("/api/pay/toApplyIdAli").get(0).getJSONObject("params");
        // Index 0, chosen above, has logId 31.
        assertEquals("31", ali.getStr("logId"));
        // The signature is made of the name and phone given to bindAli, joined with colons after
        // the alipay prefix.
        assertEquals("alipay:张三:13800000002", ali.getStr("signature"));
    }

    @Test
    public void refusesNoAmountTooLittleBalanceAndARiskyDevice() {
        // 5000 coins is ¥0.50, below the 1-yuan option used next.
        MeToApplyActivity a = open(5000);
        a.findViewById(R.id.ivToApply).performClick();
        // Gives the click time to show its dialog before the latest dialog is read.
        AppHost.run(100);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof DialogTipXinxi);
        // With no amount chosen, the screen shows a tip dialog instead of applying.
        assertEquals("请选择提现金额", ((TextView) tip.findViewById(R.id.tvBindText)).getText().toString());
        tip.dismiss();

        choose(a, 1);
        a.findViewById(R.id.ivToApply).performClick();
        // 1 yuan needs 10000 coins, but only 5000 are held.
        AppHost.waitFor(() -> "金币余额不足".equals(toast()), 5000);

        AppHost.api().flagRiskDevice(TAPPCont.userId);
        // Counts the WeChat applies so far, so the assert below can show the flagged device added
        // none.
        int applies = sent("/api/pay/toApplyIdWx").size();
        choose(a, 0);
        a.findViewById(R.id.ivToApply).performClick();
        // The flag is applied to the current user, so this attempt ends in an error dialog.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogError, 5000);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals("设备存在风险，请更换设备后重试", ((TextView) error.findViewById(R.id.tvBindText)).getText().toString());
        assertEquals(applies, sent("/api/pay/toApplyIdWx").size());
        // Dismissing the risk error also closes the withdrawal screen.
        error.findViewById(R.id.tvBind).performClick();
        AppHost.run(100);
        assertTrue(a.isFinishing());
    }
}
