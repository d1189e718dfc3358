/*
 * Fills the send-a-parcel form step by step and checks each refusal, the order and payment
 * requests, and that neither payment channel marks anything paid. Two addresses are created
 * through AreaPresenter first. JiKuaiDiActivity is then launched and its fragment found by the tag
 * "jikuaidi". Each missing field is checked by pressing submit and reading the toast. A second
 * test checks that recreating the activity leaves one form.
 */
package top.lorrenia.model_multui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.activity.AddressListActivity;
import top.lorrenia.model_multui.activity.JiKuaiDiActivity;
import top.lorrenia.model_multui.activity.LifeKit;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.base.HttpUtil;

/** Send a parcel: sender and recipient from the address list, courier, goods type, time, then a payment that stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class KuaiDiFragmentTest {
    static {
        AppHost.api();
    }

    /**
     * Creates one address for the logged-in user and waits until one more create request is
     * recorded. Every address shares the phone and province, and its detail is the name plus a
     * suffix.
     */
    private static void address(String name, String city, String area) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("screenName", name);
        params.put("phone", "13911112222");
        params.put("province", "广东省");
        params.put("city", city);
        params.put("area", area);
        params.put("detail", name + "家");
        int before = LifeKit.count("/api/upApps/createUpdateAddress");
        new AreaPresenter().createUpdateAddress(params, new HttpUtil.HttpCallBackImpl() {
        });
        AppHost.waitFor(() -> LifeKit.count("/api/upApps/createUpdateAddress") > before, 5000);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Resets toasts so an earlier toast cannot satisfy the check, then taps submit, runs pending
     * work and expects the given refusal.
     */
    private static void push(View form, String refusal) {
        ShadowToast.reset();
        form.findViewById(R.id.tvPush).performClick();
        AppHost.run(50);
        assertEquals(refusal, AppHost.toast());
    }

    /** Opens the address list from the row and taps the address at position. */
    private static void choose(View form, int row, int position) {
        form.findViewById(row).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof AddressListActivity, 2000);
        RecyclerView rows = AppHost.top().findViewById(R.id.recyclerView);
        // Two rows mean both created addresses have loaded.
        AppHost.waitFor(() -> rows.getChildCount() == 2, 5000);
        rows.getChildAt(position).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof JiKuaiDiActivity, 2000);
    }

    @Test
    public void aParcelOrderIsCreatedAndBothPaymentChannelsStartButNothingIsPaid() {
        String userId = AppHost.login();
        address("寄件人", "深圳市", "南山区");
        address("收件人", "广州市", "天河区");
        JiKuaiDiActivity a = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), JiKuaiDiActivity.class));
        AppHost.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("jikuaidi").getView() != null, 5000);
        KuaiDiFragment screen = (KuaiDiFragment) a.getSupportFragmentManager().findFragmentByTag("jikuaidi");
        View form = screen.getView();
        assertEquals("寄快递", text(a.getWindow().getDecorView(), R.id.tvTitle));
        push(form, "请先填写寄件信息");
        // Position 1 is the sender because the list shows the later-created recipient first.
        choose(form, R.id.clTopSend, 1);
        assertEquals("广东省深圳市南山区", text(form, R.id.tvTipContent));
        assertEquals("寄件人  13911112222 寄件人家", text(form, R.id.tvTipDetail));
        push(form, "请先填写收件信息");
        choose(form, R.id.clTopGet, 0);
        assertEquals("广东省广州市天河区", text(form, R.id.tvSelLocal));
        push(form, "请先选择快递公司");

        // the courier picker shows the list of its reply (no view shows that it came)
        AppHost.waitFor(() -> AppHost.field(screen, "mKuaiDiList") != null, 5000);
        form.findViewById(R.id.tvSelKuaiDi).performClick();
        LifeKit.pick(0);
        // Picking the first courier fills in the cost estimate and the coupon tip.
        assertEquals("预估费用：¥15", text(form, R.id.tvNeedMonty));
        assertEquals("寄快递可获得2张跑腿券", text(form, R.id.tvTipCoupon));
        form.findViewById(R.id.tvGoodsType).performClick();
        LifeKit.click(LifeKit.dialog().getWindow().getDecorView(), "物品类型");
        LifeKit.pick(2);
        form.findViewById(R.id.tvSendDay).performClick();
        LifeKit.pick(1);
        ((TextView) form.findViewById(R.id.edRemark)).setText("易碎");

        form.findViewById(R.id.tvPush).performClick();
        AppHost.waitFor(() -> LifeKit.dialog().findViewById(R.id.cbWx) != null, 5000);
        // The sender and recipient travel as JSON strings inside the params and are parsed below
        // to read their names.
        JSONObject sent = LifeKit.last("/api/pay/createPayInfo").getJSONObject("params");
        assertEquals("顺丰快递", sent.getStr("fromInfo"));
        assertEquals("文件证书", sent.getStr("areaContent"));
        assertEquals("明天 13:00-17:00", sent.getStr("sendDay"));
        assertEquals("寄件人", JSONUtil.parseObj(sent.getStr("fromWhere")).getStr("screenName"));
        assertEquals("收件人", JSONUtil.parseObj(sent.getStr("areaTip")).getStr("screenName"));
        // The stored order has type "5" and keeps the remark under the key "remake".
        JSONObject order = AppHost.api().orders(userId).get(0);
        assertEquals("5", order.getStr("type"));
        assertEquals("易碎", order.getStr("remake"));

        ShadowToast.reset();
        LifeKit.dialog().findViewById(R.id.cbWx).performClick();
        AppHost.waitFor(() -> "您手机尚未安装微信，请安装后再试".equals(AppHost.toast()), 5000);
        // The WeChat tap still sends a wxPay request; its payId is kept to check later that the
        // payment stayed unpaid.
        String payId = LifeKit.last("/api/pay/wxPay").getJSONObject("params").getStr("payId");
        assertNull(LifeKit.last("/api/pay/aliPay"));
        // A second submit reopens the payment dialog before Alipay is chosen.
        form.findViewById(R.id.tvPush).performClick();
        AppHost.waitFor(() -> LifeKit.dialog().findViewById(R.id.cbAli) != null && LifeKit.dialog().isShowing(), 5000);
        LifeKit.dialog().findViewById(R.id.cbAli).performClick();
        AppHost.waitFor(() -> LifeKit.last("/api/pay/aliPay") != null, 5000);
        assertNotNull(AppHost.api().payment(LifeKit.last("/api/pay/aliPay").getJSONObject("params").getStr("payId")));
        // Both the WeChat payment and the order keep payStatus "0" after both channels started.
        assertEquals("0", AppHost.api().payment(payId).getStr("payStatus"));
        assertEquals("0", AppHost.api().orders(userId).get(0).getStr("payStatus"));
    }

    @Test
    public void aRecreatedScreenShowsOneForm() {
        AppHost.login();
        // settle() lets the work started by recreating the activity finish before the container is
        // counted.
        ActivityController<JiKuaiDiActivity> screen = Robolectric.buildActivity(JiKuaiDiActivity.class).setup().recreate();
        AppHost.settle();
        // A form added again on recreation would leave two children here.
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.flFragment)).getChildCount());
        screen.pause().stop().destroy();
    }
}
