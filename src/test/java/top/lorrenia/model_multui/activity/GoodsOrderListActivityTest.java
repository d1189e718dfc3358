/*
 * Checks the buyer's goods order list. ticketPaidOrder creates a buyer's order for goods 103
 * through AreaPresenter and is shared with the seller tests. The test has a seller accept that
 * order, then restores the buyer's credentials in TAPPCont and opens the list on status 2. It then
 * copies the order number, reads the verification code, and opens the order's detail.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONObject;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_multui.presenter.MePresenter;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.base.TAPPCont;

/** The buyer's goods orders: copy the order number, the verification code, the order's detail. */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderListActivityTest {
    static {
        AppHost.api();
    }

    /** A new buyer, logged in, orders goods 103 paid in full by tickets (so it waits for a seller, status 1). */
    static String ticketPaidOrder(boolean delivery) {
        // Logs in, then asks for goods 103 with useDel 1 and payType wx. orderType is 2 with a
        // JSON address for delivery, or 1 for in-store.
        AppHost.login();
        HashMap<String, Object> map = new HashMap<>();
        map.put("spuId", "103");
        map.put("orderType", delivery ? "2" : "1");
        map.put("useDel", "1");
        map.put("payType", "wx");
        if (delivery) {
            map.put("address", "{\"screenName\":\"李四\",\"phone\":\"13900000000\",\"province\":\"浙江省\",\"city\":\"杭州市\","
                    + "\"area\":\"西湖区\",\"street\":\"文新街道\",\"detail\":\"1幢\"}");
        }
        // The order id comes back in the presenter's callback, so it is held in an
        // AtomicReference. The method waits up to 5 s for it to be set.
        AtomicReference<String> id = new AtomicReference<>();
        new AreaPresenter().createOrder(map, new HttpUtil.HttpCallBackImpl() {
            @Override
            public void onSuccessBody(JSONObject body) {
                id.set(body.getStr("orderId"));
            }
        });
        AppHost.waitFor(() -> id.get() != null, 5000);
        return id.get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void anAcceptedOrderShowsItsCodeCopiesItsNumberAndOpensItsDetail() {
        String orderId = ticketPaidOrder(true);
        // The seller's login below overwrites TAPPCont, so the buyer's userId and token are kept
        // to be put back before the list opens.
        String buyer = TAPPCont.userId, token = TAPPCont.token;
        AppHost.login();
        new MePresenter().toUpdateOrder2(orderId, new HttpUtil.HttpCallBackImpl() {
        });
        AppHost.waitFor(() -> "2".equals(AppHost.api().goodsOrder(orderId).getStr("status")), 5000);
        TAPPCont.userId = buyer;
        TAPPCont.token = token;
        // Makes the list ask for status 2, which the goodsOrderList request shows. The finally
        // block sets it back to 1 for later tests.
        TAPPCont.orderGoodsStatus = "2";
        try {
            GoodsOrderListActivity list = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), GoodsOrderListActivity.class));
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            AppHost.waitFor(() -> rows.getChildCount() == 1, 5000);
            assertEquals("2", LifeKit.last("/api/run/goodsOrderList").getJSONObject("params").getStr("status"));
            View row = rows.getChildAt(0);
            assertEquals(orderId + " | 复制", text(row, R.id.tvOrderNum));
            // The accepted order reads 待核销, a count of *1 and a price of 3 跑腿券 tickets.
            assertEquals("待核销 数量 *1 + 3 张跑腿券", text(row, R.id.tvStatusStr) + " " + text(row, R.id.tvNum) + " " + text(row, R.id.tvJG));

            // Tapping the number copies the bare order id to the clipboard and toasts 单号已复制.
            row.findViewById(R.id.tvOrderNum).performClick();
            ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(orderId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("单号已复制", AppHost.toast());

            // The verification-code dialog shows the order's stored expressNo after its
            // instruction line.
            row.findViewById(R.id.tvLogistic).performClick();
            AlertDialog code = (AlertDialog) LifeKit.dialog();
            assertEquals("确认服务完成后提供给商家核销\n核销码：" + AppHost.api().goodsOrder(orderId).getStr("expressNo"),
                    text(code.getWindow().getDecorView(), android.R.id.message));
            code.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            row.performClick();
            AppHost.waitFor(() -> AppHost.top() instanceof GoodsOrderInfoActivity, 2000);
            View info = AppHost.top().getWindow().getDecorView();
            // The detail screen fills in after its getGoodsOrderInfo reply, so the test waits for
            // the total label. The total is 0.00 yuan plus 3 tickets, and the delivery address is
            // shown.
            AppHost.waitFor(() -> text(info, R.id.tvPayPrice).length() > 0, 5000);
            assertEquals(orderId, LifeKit.last("/api/run/getGoodsOrderInfo").getJSONObject("params").getStr("orderId"));
            assertEquals("跑腿券兑换·矿泉水 ¥2.00 配送上门", text(info, R.id.tvGoodsTitle) + " " + text(info, R.id.tvPrice) + " " + text(info, R.id.tvSelType));
            assertEquals("浙江省杭州市西湖区文新街道", text(info, R.id.tvSelLocal));
            assertEquals("李四  13900000000 1幢", text(info, R.id.tvTipDetail2));
            assertEquals("微信支付", text(info, R.id.tvPayType));
            assertEquals("合计：0.00元 + 3张跑腿券", text(info, R.id.tvPayPrice));
        } finally {
            TAPPCont.orderGoodsStatus = "1";
        }
    }
}
