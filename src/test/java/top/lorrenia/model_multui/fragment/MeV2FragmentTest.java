/*
 * Drives MeV2Fragment inside Robolectric against the API that AppHost serves, checking what it
 * shows after login, which activity each link starts, the inviter-binding dialog and both VIP
 * payment paths. Each test logs in a new user through AppHost and hosts a new fragment. It then
 * polls with AppHost.waitFor until the asynchronous replies have written the views. Request counts
 * and last params per path, read through ProfileKit, show whether a click reached the server, and
 * ProfileKit.closeAll runs after every test.
 */
package top.lorrenia.model_multui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static top.lorrenia.caitigame.ProfileKit.click;
import static top.lorrenia.caitigame.ProfileKit.clipboard;
import static top.lorrenia.caitigame.ProfileKit.count;
import static top.lorrenia.caitigame.AppHost.host;
import static top.lorrenia.caitigame.ProfileKit.last;
import static top.lorrenia.caitigame.ProfileKit.started;
import static top.lorrenia.caitigame.ProfileKit.text;
import static top.lorrenia.caitigame.AppHost.toast;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.youmijunjun.video.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.base.TAPPCont;
import top.lorrenia.model_ui.base.UpGameApp;

/** The profile tab (tabs 1-4 of the main tab), hosted as MainTabActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class MeV2FragmentTest {
    static {
        // Runs once when the class loads, so AppHost.api() is called before the first test logs
        // anyone in.
        AppHost.api();
    }

    @After
    public void closeAll() {
        top.lorrenia.caitigame.ProfileKit.closeAll();
    }

    @Test
    public void showsTheUserRefreshesAndOpensItsLinks() {
        String userId = AppHost.login();
        AppHost.api().credit(userId, 12345);
        // initAppInfo loads the app settings asynchronously; waiting until the stored weixin
        // setting is non-empty means the VIP dialog later has a loaded value to copy.
        UpGameApp.initAppInfo();
        AppHost.waitFor(() -> !SPUtils.getInstance().getString("weixin").isEmpty(), 5000);
        MeV2Fragment me = host(new MeV2Fragment());
        // The coin line and the name come from separate replies, so both are awaited; the 12345
        // coins credited above are expected to read 1.23 on the coin line.
        AppHost.waitFor(() -> text(me, R.id.tvMeCoin).startsWith("1.23") && text(me, R.id.tvName).equals(TAPPCont.name), 5000);
        // the replies to the loads that showing the tab started end a refresh begun before them
        AppHost.settle();
        assertEquals(TAPPCont.name, text(me, R.id.tvName));
        assertEquals("ID:" + userId, text(me, R.id.tvNameId));
        assertEquals("隶属:-", text(me, R.id.tvTeamNum));
        assertEquals("会员到期时间：点击开通", text(me, R.id.tvVip));
        assertTrue(text(me, R.id.tvTodayIncome).startsWith("1.23\n今日已赚"));

        // Counting userInfo requests before the pull-to-refresh lets the wait below tell the
        // refresh's own request from the earlier ones.
        long loads = count("/api/upUser/userInfo");
        me.mSmartRefreshLayout.autoRefresh(0);
        // The refresh counts as done only once a new userInfo request has gone out and the layout
        // is no longer in an opening state.
        AppHost.waitFor(() -> count("/api/upUser/userInfo") > loads && !me.mSmartRefreshLayout.getState().isOpening, 5000);

        // links and screens are parallel arrays: clicking links[i] must start the activity named
        // by screens[i], which omits the shared top.lorrenia. prefix.
        int[] links = {R.id.clToShare, R.id.clToChat, R.id.clToBill, R.id.clToInvList, R.id.ivSetting, R.id.tvToApply};
        String[] screens = {"model_ui.activity.ShareInfoListActivity", "model_multui.activity.ToCallMeActivity",
                "model_multui.activity.IncomeListActivity", "model_ui.activity.MeTeamV2Activity",
                "model_multui.activity.SettingActivity", "model_ui.activity.MeToApplyActivity"};
        for (int i = 0; i < links.length; i++) {
            click(me, links[i]);
            assertEquals("top.lorrenia." + screens[i], started());
        }

        // The VIP card opens a dialog whose tvBind button copies the business WeChat id from the
        // loaded settings and confirms with a toast.
        click(me, R.id.clToVip);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvBind).performClick();
        assertEquals("kefu_stub", clipboard());
        assertEquals("商务微信复制成功", toast());
    }

    @Test
    public void bindsAnInviterAndRefusesAnEmptyCode() {
        String inviter = AppHost.login();
        // The first login only creates the inviter; this second login becomes the current user,
        // who has no inviter yet, so the team line shows 隶属:-.
        AppHost.login();
        MeV2Fragment me = host(new MeV2Fragment());
        AppHost.waitFor(() -> text(me, R.id.tvTeamNum).equals("隶属:-"), 5000);
        // The count is taken before the click so that the empty-code attempt can be shown to send
        // no bindInvId request.
        long binds = count("/api/upUser/bindInvId");
        click(me, R.id.tvTeamNum);
        Dialog bind = ShadowDialog.getLatestDialog();
        // With the code field empty, bind must show the enter-a-code toast, keep the dialog open
        // and leave the request count unchanged.
        bind.findViewById(R.id.tvBind).performClick();
        assertEquals("请输入团队邀请码", toast());
        assertTrue(bind.isShowing());
        assertEquals(binds, count("/api/upUser/bindInvId"));

        ((EditText) bind.findViewById(R.id.edName)).setText(inviter);
        bind.findViewById(R.id.tvBind).performClick();
        // After a real code is entered, the team line shows the inviter's id, and the last
        // bindInvId params carry that id as invId.
        AppHost.waitFor(() -> text(me, R.id.tvTeamNum).equals("隶属:" + inviter), 5000);
        assertEquals(inviter, last("/api/upUser/bindInvId").getStr("invId"));
        assertEquals("绑定成功", toast());
    }

    @Test
    public void alipayVipOrderIsMadeButNeverPaid() {
        AppHost.login();
        MeV2Fragment me = host(new MeV2Fragment());
        AppHost.waitFor(() -> text(me, R.id.tvVip).endsWith("点击开通"), 5000);
        click(me, R.id.tvVip);
        Dialog pay = ShadowDialog.getLatestDialog();
        RecyclerView cards = pay.findViewById(R.id.recyclerViewVip);
        // The plans arrive asynchronously; waiting for five adapter items and five laid-out
        // children makes getChildAt(2) a real row, the third plan, priced ￥19.90.
        AppHost.waitFor(() -> cards.getAdapter().getItemCount() == 5 && cards.getChildCount() == 5, 10000);
        assertEquals("￥19.90", ((TextView) cards.getChildAt(2).findViewById(R.id.tvPrice)).getText().toString());
        cards.getChildAt(2).performClick();
        // cbAli sends createVip with payType 1 and source monthPrice, then an aliPay request.
        pay.findViewById(R.id.cbAli).performClick();
        AppHost.waitFor(() -> last("/api/pay/aliPay") != null, 5000);
        assertEquals("1", last("/api/pay/createVip").getStr("payType"));
        assertEquals("monthPrice", last("/api/pay/createVip").getStr("source"));
        // The order is expected to fail here: the failure toast shows, the payment stays at
        // payStatus 0, and the VIP line still offers to open membership.
        AppHost.waitFor(() -> "订单支付失败".equals(toast()), 10000);
        assertEquals("0", AppHost.api().payment(last("/api/pay/aliPay").getStr("payId")).getStr("payStatus"));
        assertTrue(text(me, R.id.tvVip).endsWith("点击开通"));
    }

    @Test
    public void wechatVipOrderIsMadeButNeverPaidAndAPayResultReloads() {
        AppHost.login();
        MeV2Fragment me = host(new MeV2Fragment());
        AppHost.waitFor(() -> text(me, R.id.tvVip).endsWith("点击开通"), 5000);
        click(me, R.id.tvVip);
        // cbWx sends createVip with payType 2 and then wxPay; with WeChat not installed, the app
        // toasts that and the payment stays unpaid.
        ShadowDialog.getLatestDialog().findViewById(R.id.cbWx).performClick();
        AppHost.waitFor(() -> last("/api/pay/wxPay") != null, 5000);
        assertEquals("2", last("/api/pay/createVip").getStr("payType"));
        AppHost.waitFor(() -> "您手机尚未安装微信，请安装后再试".equals(toast()), 5000);
        assertEquals("0", AppHost.api().payment(last("/api/pay/wxPay").getStr("payId")).getStr("payStatus"));

        // the reload writes the VIP line again (cleared here, once the tab's own loads have answered, to see it come)
        AppHost.settle();
        ((TextView) me.getView().findViewById(R.id.tvVip)).setText("");
        // Posting WxPayEvent on the default EventBus, as a pay result does, must make the fragment
        // reload and write the cleared VIP line again.
        EventBus.getDefault().post(new WXPayEntryActivity.WxPayEvent());
        AppHost.waitFor(() -> text(me, R.id.tvVip).endsWith("点击开通"), 5000);
    }
}
