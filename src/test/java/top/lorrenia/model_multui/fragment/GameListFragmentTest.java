/*
 * Checks the home tab of the main screen: its counters and marquee, and pushing a game to the
 * account, which first needs a bound phone or ID. The first login claims the ID "ks_taken" through
 * JpGamePresenter. The second login's account then opens MainTabActivity, so binding that ID from
 * the screen is refused. The test taps the first game's get button and works through the send
 * dialog and its phone-bind and ID-bind dialogs, checking toasts and the params recorded by
 * sent().
 */
package top.lorrenia.model_multui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static top.lorrenia.model_multui.fragment.RewardsKit.click;
import static top.lorrenia.model_multui.fragment.RewardsKit.dialog;
import static top.lorrenia.model_multui.fragment.RewardsKit.sent;
import static top.lorrenia.model_multui.fragment.RewardsKit.text;
import static top.lorrenia.caitigame.AppHost.toast;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.textview.marqueen.MarqueeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.caitigame.MainTabActivity;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

/** The home tab (tab 0 of the main screen): pushing a game to one's account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class GameListFragmentTest {
    static {
        AppHost.api();
    }

    @Test
    public void pushesAGameAfterBindingAPhone() {
        AppHost.login();
        new JpGamePresenter().ksCode2OpenIdApp("11", "ks_taken", new HttpUtil.HttpCallBackImpl() {
        });
        // Waits until the claim request is recorded before logging in again, so the ID is already
        // taken when the screen opens.
        AppHost.waitFor(() -> !sent("/api/pay/ksCode2OpenIdApp").isEmpty(), 5000);
        AppHost.login();
        View tab = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)).findViewById(R.id.flFragment);
        RecyclerView games = tab.findViewById(R.id.recyclerViewGame);
        // Waiting for the invite counter to end in "0" shows the counts have loaded, not just the
        // layout.
        AppHost.waitFor(() -> games.getChildCount() == 2 && text(tab, R.id.tvTotalNum).endsWith("0"), 5000);
        assertEquals("邀请（人）\n0", text(tab, R.id.tvTotalNum));
        assertEquals("余额（元）\n0.000", text(tab, R.id.tvTodayIncome));
        assertTrue(((TextView) ((MarqueeView) tab.findViewById(R.id.mqText)).getCurrentView()).getText().toString().startsWith("恭喜用户"));
        assertEquals("开心消消乐", text(games.getChildAt(0), R.id.tvTitle));

        click(games.getChildAt(0), R.id.tvToGet);
        Dialog send = dialog();
        click(send.getWindow().getDecorView(), R.id.tvSend);
        // Sending before any binding is refused with a toast.
        assertEquals("请先绑定ID或手机号", toast());
        click(send.getWindow().getDecorView(), R.id.tvBindPhone);
        Dialog phone = dialog();
        ((EditText) phone.findViewById(R.id.edPhone)).setText("13800001111");
        click(phone.getWindow().getDecorView(), R.id.tvBind);
        // Binding the phone turns the send dialog's phone-bind label to done.
        assertEquals("已完成", text(send.getWindow().getDecorView(), R.id.tvBindPhone));

        click(send.getWindow().getDecorView(), R.id.tvSend);
        AppHost.waitFor(() -> "已完成".equals(text(send.getWindow().getDecorView(), R.id.tvSend)), 5000);
        assertEquals("推送成功", toast());
        // The push carries the bound phone as bindId and "11" as logId.
        assertEquals("13800001111", sent("/api/pay/sendGame").get(0).getStr("bindId"));
        assertEquals("11", sent("/api/pay/sendGame").get(0).getStr("logId"));

        // the same game a second time: the stand-in refuses it
        send.findViewById(R.id.tvSend).performClick();
        AppHost.waitFor(() -> "已推送过该游戏".equals(toast()), 5000);

        // binding a copied ID: one the stand-in refuses is not reported as bound and the dialog stays
        for (String openId : new String[]{"ks_taken", "ks_778899"}) {
            click(send.getWindow().getDecorView(), R.id.tvBindOpenId);
            Dialog id = dialog();
            ((EditText) id.findViewById(R.id.edPhone)).setText(openId);
            ShadowToast.reset();
            click(id.getWindow().getDecorView(), R.id.tvBind);
            // Toasts are reset each round so the wait sees only this bind's answer: "ks_taken" is
            // refused as bound to another account, and "ks_778899" succeeds.
            AppHost.waitFor(() -> (openId.equals("ks_taken") ? "该ID已被其他账号绑定" : "绑定成功").equals(toast()), 5000);
            // The send dialog stays open only after the refused bind; the successful bind closes
            // it.
            assertEquals(openId.equals("ks_taken"), send.isShowing());
        }
        assertEquals("ks_778899", sent("/api/pay/ksCode2OpenIdApp").get(1).getStr("openId"));
    }
}
