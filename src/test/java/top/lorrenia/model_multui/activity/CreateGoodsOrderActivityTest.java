/*
 * Drives the goods order screen under Robolectric and checks what it shows against the requests
 * and orders AppHost.api() records. open launches the screen for a spuId and waits for the
 * deduction label; payWith, delivery and clickFor act as a finger would and wait for the visible
 * result. Each test logs in first, because LifeKit.last and LifeKit.count only see requests whose
 * userId is the user logged in now. Without deduction the goods cost ¥12.80, and the expected
 * totals are worked from that.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONObject;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.base.HttpUtil;

/** 立即下单: in-store or delivery, the ticket deduction and its total, the pay channel, the order left unpaid. */
@RunWith(RobolectricTestRunner.class)
// the WeChat SDK's classes carry no stack map frames; instrumented, Robolectric writes them with frames
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class CreateGoodsOrderActivityTest {
    static {
        // Runs AppHost.api() once as the class loads, so the API the tests read from exists before
        // the first test logs in or launches a screen.
        AppHost.api();
    }

    /** The order screen for the goods, as 购买 on its detail opens it. */
    static CreateGoodsOrderActivity open(String spuId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateGoodsOrderActivity.class).putExtra("spuId", spuId);
        CreateGoodsOrderActivity order = AppHost.launch(intent);
        // Waits up to 5 s for the deduction label to start with 可抵扣, so no assert reads the labels
        // before the screen has filled them.
        AppHost.waitFor(() -> text(order, R.id.tvPayIncomeDel).startsWith("可抵扣"), 5000);
        return order;
    }

    static String text(CreateGoodsOrderActivity order, int id) {
        return ((TextView) order.findViewById(id)).getText().toString();
    }

    /**
     * Taps the pay-type label and lets 300 ms run so the channel chooser opens, then taps the
     * channel's view (such as R.id.cbAli) in the latest dialog.
     */
    static void payWith(CreateGoodsOrderActivity order, int channel) {
        order.findViewById(R.id.tvPayType).performClick();
        AppHost.run(300);
        LifeKit.dialog().findViewById(channel).performClick();
    }

    /**
     * Opens the type picker and turns it to row 1. Switching type recomputes the deduction, so the
     * caller passes the label to wait for, e.g. "可抵扣0.23元" where in-store offered 1.23.
     */
    static void delivery(CreateGoodsOrderActivity order, String deduction) {
        order.findViewById(R.id.tvSelType).performClick();
        LifeKit.pick(1);
        AppHost.waitFor(() -> text(order, R.id.tvPayIncomeDel).equals(deduction), 5000);
    }

    static void clickFor(View view, String toast) {
        // Clears earlier toasts first, so a toast with the same text from a previous step can't
        // end the wait.
        ShadowToast.reset();
        view.performClick();
        AppHost.waitFor(() -> toast.equals(AppHost.toast()), 5000);
    }

    @Test
    public void deliveryToAnAddressPaidByAlipayThenWechatStaysUnpaid() {
        AppHost.login();
        HashMap<String, Object> address = new HashMap<>();
        address.put("screenName", "张三");
        address.put("phone", "13800000000");
        address.put("province", "广东省");
        address.put("city", "深圳市");
        address.put("area", "南山区");
        address.put("street", "粤海街道");
        address.put("detail", "科技园1号");
        // Saves an address for this user through AreaPresenter with an empty callback. The wait
        // below makes sure it exists before the address list is opened, where exactly one row is
        // expected.
        new AreaPresenter().createUpdateAddress(address, new HttpUtil.HttpCallBackImpl() {
        });
        AppHost.waitFor(() -> LifeKit.last("/api/upApps/createUpdateAddress") != null, 5000);
        CreateGoodsOrderActivity order = open("101");
        assertEquals("鲜牛奶 1L", text(order, R.id.tvGoodsTitle));
        // With this user's coins the screen offers a 3 yuan deduction, and switching to delivery
        // leaves it at 3.
        assertEquals("可抵扣3元", text(order, R.id.tvPayIncomeDel));
        delivery(order, "可抵扣3元");
        assertEquals("1张", text(order, R.id.tvPayIntegral));
        // Tapping the address bar opens AddressListActivity. Tapping its single row returns to
        // this screen with the address filled in.
        order.findViewById(R.id.clTopGet).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof AddressListActivity, 2000);
        RecyclerView rows = AppHost.top().findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> rows.getChildCount() == 1, 5000);
        rows.getChildAt(0).performClick();
        AppHost.waitFor(() -> AppHost.top() == order, 2000);
        assertEquals("广东省深圳市南山区粤海街道", text(order, R.id.tvSelLocal));
        assertEquals("张三  13800000000 科技园1号", text(order, R.id.tvTipDetail2));

        payWith(order, R.id.cbAli);
        assertEquals("支付宝支付", text(order, R.id.tvPayType));
        // The deduction starts switched off, so this tap turns it on: 12.80 − 3.00 = 9.80.
        order.findViewById(R.id.ivSwitchIncome).performClick();
        assertEquals("合计：¥9.80", text(order, R.id.tvPayPrice));
        ((TextView) order.findViewById(R.id.tvRemark)).setText("放门卫室");
        // No payment completes here, so the create tap ends with 订单支付失败. The order is still sent,
        // with orderType 2 (delivery), useDel 1 (deduction on), payType ali and the chosen
        // addressName.
        clickFor(order.findViewById(R.id.tvCreate), "订单支付失败");
        JSONObject sent = LifeKit.last("/api/run/createOrder").getJSONObject("params");
        assertEquals("2 1 ali 张三", sent.getStr("orderType") + " " + sent.getStr("useDel") + " " + sent.getStr("payType") + " " + sent.getStr("addressName"));
        // The payId sent to aliPay is the order id. The stored order keeps status 0, the ¥9.80
        // price and the remark, and its payment stays at payStatus 0.
        String orderId = LifeKit.last("/api/pay/aliPay").getJSONObject("params").getStr("payId");
        JSONObject stored = AppHost.api().goodsOrder(orderId);
        assertEquals("0 9.80 4 放门卫室", stored.getStr("status") + " " + stored.getStr("payPrice") + " " + stored.getStr("realCoupon") + " " + stored.getStr("remark"));
        assertEquals("0", AppHost.api().payment(orderId).getStr("payStatus"));

        // A second create tap with WeChat chosen makes a new order, sent to wxPay. The WeChat app
        // is missing, so it stays unpaid too and the screen stays open.
        payWith(order, R.id.cbWx);
        assertEquals("微信支付", text(order, R.id.tvPayType));
        clickFor(order.findViewById(R.id.tvCreate), "您手机尚未安装微信，请安装后再试");
        String second = LifeKit.last("/api/pay/wxPay").getJSONObject("params").getStr("payId");
        assertEquals("wx", AppHost.api().goodsOrder(second).getStr("payType"));
        assertEquals("0", AppHost.api().payment(second).getStr("payStatus"));
        assertFalse(order.isFinishing());
    }

    @Test
    public void deductionIsCappedAndLessenedByDeliveryAndDeliveryNeedsAnAddress() {
        // Sets this user's coins to 12345, for which the screen offers 1.23 yuan: 12.80 − 1.23 =
        // 11.57 with the deduction on, and 12.80 with it off.
        String userId = AppHost.login();
        AppHost.api().setRunCoin(userId, 12345);
        CreateGoodsOrderActivity order = open("101");
        assertEquals("可抵扣1.23元", text(order, R.id.tvPayIncomeDel));
        View deduct = order.findViewById(R.id.ivSwitchIncome);
        deduct.performClick();
        assertEquals("合计：¥11.57", text(order, R.id.tvPayPrice));
        deduct.performClick();
        assertEquals("合计：¥12.80", text(order, R.id.tvPayPrice));

        // Turns the deduction back on before switching to delivery. Delivery lowers the offer from
        // 1.23 to 0.23, so the total becomes 12.80 − 0.23 = 12.57.
        deduct.performClick();
        delivery(order, "可抵扣0.23元");
        assertEquals("合计：¥12.57", text(order, R.id.tvPayPrice));
        // Counts createOrder requests before the tap and again 200 ms after it. Equal counts show
        // that the missing-address toast stops the order from being sent.
        int orders = LifeKit.count("/api/run/createOrder");
        clickFor(order.findViewById(R.id.tvCreate), "请选择收货地址");
        AppHost.run(200);
        assertEquals(orders, LifeKit.count("/api/run/createOrder"));

        // With 5000 coins, picking delivery again recomputes the deduction to 0. Two taps leave
        // the switch on, and the total stays 12.80.
        AppHost.api().setRunCoin(userId, 5000);
        delivery(order, "可抵扣0元");
        deduct.performClick();
        deduct.performClick();
        assertEquals("合计：¥12.80", text(order, R.id.tvPayPrice));
    }

    @Test
    public void aTypePickedWhileTheGoodsAreMissingChangesNothing() {
        AppHost.login();
        // Spu 999 makes the screen toast 商品不存在. Picking row 1 of the type picker afterwards must
        // leave the type at 到店消费.
        CreateGoodsOrderActivity order = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), CreateGoodsOrderActivity.class).putExtra("spuId", "999"));
        AppHost.waitFor(() -> "商品不存在".equals(AppHost.toast()), 5000);
        order.findViewById(R.id.tvSelType).performClick();
        LifeKit.pick(1);
        assertEquals("到店消费", text(order, R.id.tvSelType));
    }
}
