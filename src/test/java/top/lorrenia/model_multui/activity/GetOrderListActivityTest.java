/*
 * Plays a rider working a customer's errand orders in GetOrderListActivity.
 * LifeKit.customerWithOrders logs a customer in and makes three orders, with the type-5 order
 * first. The tests then either log a rider in or keep the customer logged in, and tap the row
 * buttons. After each dialog's toast they read the stored order back from the customer's orders:
 * status 0 open, 1 grabbed, 2 finished.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;

/** Rider orders: grab, enter the express number of a type-5 order, finish; the order moves between the tabs. */
@RunWith(RobolectricTestRunner.class)
public class GetOrderListActivityTest {
    static {
        AppHost.api();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps the tab whose title text matches, through LifeKit.click, which fails the test if no
     * view shows it.
     */
    private static void tab(GetOrderListActivity a, String title) {
        LifeKit.click(a.findViewById(R.id.tabBar), title);
    }

    /**
     * Looks the order up among the customer's stored orders by infoId. Returns null when the
     * customer has none with that id.
     */
    private static JSONObject order(String customer, String infoId) {
        for (JSONObject o : AppHost.api().orders(customer)) {
            if (o.getStr("infoId").equals(infoId)) return o;
        }
        return null;
    }

    /**
     * Clears old toasts, confirms the latest AlertDialog and waits up to 5 s for the expected
     * toast.
     */
    private static void answer(String expectedToast) {
        ShadowToast.reset();
        ((AlertDialog) LifeKit.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> expectedToast.equals(AppHost.toast()), 5000);
    }

    @Test
    public void aRiderGrabsEntersTheNumberAndFinishesAnOrderThatMovesAcrossTheTabs() {
        String[] ids = LifeKit.customerWithOrders();
        // Read while the customer is still logged in, since LifeKit.last only returns the current
        // user's requests.
        String customer = LifeKit.last("/api/pay/createPayInfo").getStr("userId");
        String rider = AppHost.login();
        GetOrderListActivity a = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), GetOrderListActivity.class));
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        // Waits for the oldest order ids[2] to be listed, then for ids[0]. LifeKit.row returns
        // null and scrolls the list when a listed order isn't laid out yet.
        AppHost.waitFor(() -> LifeKit.row(rows, ids[2]) != null, 5000);
        AppHost.waitFor(() -> LifeKit.row(rows, ids[0]) != null, 2000);
        View row = LifeKit.row(rows, ids[0]);
        assertEquals("立即抢单", text(row, R.id.tvToGet));
        // Before grabbing, the row offers 立即抢单 and hides the express-number button.
        assertEquals(View.GONE, row.findViewById(R.id.tvInputNum).getVisibility());
        row.findViewById(R.id.tvToGet).performClick();
        answer("接单成功,请尽快服务");
        AppHost.waitFor(() -> LifeKit.row(rows, ids[0]) == null, 5000);
        // Grabbing sets status 1 and records the rider as serverUser, and the row leaves the first
        // tab.
        assertEquals("1", order(customer, ids[0]).getStr("status"));
        assertEquals(rider, order(customer, ids[0]).getStr("serverUser"));

        tab(a, "服务中");
        AppHost.waitFor(() -> LifeKit.row(rows, ids[0]) != null, 5000);
        View served = LifeKit.row(rows, ids[0]);
        assertEquals("确认完成", text(served, R.id.tvToGet));
        assertEquals("用户：" + order(customer, ids[0]).getStr("nickName") + " " + order(customer, ids[0]).getStr("phone"),
                text(served, R.id.tvThreeTitle));
        // Confirming the number dialog with nothing typed gives 请输入快递单号, and no toInputOrderNum
        // request is sent.
        served.findViewById(R.id.tvInputNum).performClick();
        answer("请输入快递单号");
        assertNull(LifeKit.last("/api/run/toInputOrderNum"));
        // The row is fetched again before the second tap, because the list may have rebound its
        // views.
        LifeKit.row(rows, ids[0]).findViewById(R.id.tvInputNum).performClick();
        ((com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog) LifeKit.dialog()).getInputEditText().setText("SF1234567890");
        answer("录入成功");
        assertEquals("SF1234567890", order(customer, ids[0]).getStr("kuaidinum"));

        // Waits for the row again after the number is saved, then finishes the order: status 2,
        // and the row moves to 已完成 with its action button hidden.
        AppHost.waitFor(() -> LifeKit.row(rows, ids[0]) != null, 5000);
        LifeKit.row(rows, ids[0]).findViewById(R.id.tvToGet).performClick();
        answer("处理成功");
        AppHost.waitFor(() -> LifeKit.row(rows, ids[0]) == null, 5000);
        assertEquals("2", order(customer, ids[0]).getStr("status"));
        tab(a, "已完成");
        AppHost.waitFor(() -> LifeKit.row(rows, ids[0]) != null, 5000);
        assertEquals(View.GONE, LifeKit.row(rows, ids[0]).findViewById(R.id.tvToGet).getVisibility());

        // Tapping a finished row opens OrderUserKuaiDiActivity, which shows the entered number
        // once it loads.
        LifeKit.row(rows, ids[0]).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof OrderUserKuaiDiActivity, 2000);
        TextView number = AppHost.top().findViewById(R.id.edKuaiDiNum);
        AppHost.waitFor(() -> number.getText().toString().equals("SF1234567890"), 5000);
    }

    @Test
    public void aRiderCannotGrabTheirOwnOrder() {
        // No rider logs in, so the customer who made the orders is the one trying to grab ids[1].
        // The refusal leaves status 0 and no serverUser.
        String[] ids = LifeKit.customerWithOrders();
        String customer = LifeKit.last("/api/pay/createPayInfo").getStr("userId");
        GetOrderListActivity a = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), GetOrderListActivity.class));
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> LifeKit.row(rows, ids[1]) != null, 5000);
        LifeKit.row(rows, ids[1]).findViewById(R.id.tvToGet).performClick();
        answer("不能接自己的订单");
        assertEquals("0", order(customer, ids[1]).getStr("status"));
        assertNull(order(customer, ids[1]).getStr("serverUser"));
    }
}
