/*
 * Plays the seller's side of a goods order through GetGoodsOrderListActivity. A buyer's order is
 * made first with GoodsOrderListActivityTest.ticketPaidOrder, then a seller logs in. The tests
 * follow the order across the tabs, checking the row, the stored status (2 accepted, 3 verified)
 * and the sent params. row finds an order on the current tab, tab switches tabs by index, and
 * enterCode answers the verify dialog.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.presenter.MePresenter;
import top.lorrenia.model_ui.base.HttpUtil;

/** The seller's goods orders: 待确认 → accept → 待核销 → verify with the customer's code → 已完成. */
@RunWith(RobolectricTestRunner.class)
public class GetGoodsOrderListActivityTest {
    static {
        AppHost.api();
    }

    /** The seller's screen, as it would be opened, on tab 待确认. */
    static GetGoodsOrderListActivity open() {
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), GetGoodsOrderListActivity.class));
    }

    /** The row of the order on the list, or null. */
    static View row(GetGoodsOrderListActivity seller, String orderId) {
        // Matches on the order number followed by a space, as the label reads "<id> | 复制", so id
        // 12 can't match a row of order 123. Only rows laid out as children are searched.
        RecyclerView rows = seller.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (GoodsOrderListActivityTest.text(rows.getChildAt(i), R.id.tvOrderNum).startsWith(orderId + " ")) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Tabs are reached by position in tabBar: 0 待确认, 1 待核销, 2 已完成.
     */
    static void tab(GetGoodsOrderListActivity seller, int index) {
        ((ViewGroup) seller.findViewById(R.id.tabBar)).getChildAt(index).performClick();
    }

    /** Types the code into the open 核销 dialog and taps 是. */
    static void enterCode(String code, String toast) {
        // Sets the code in the latest MaterialDialog's input and clears old toasts before tapping
        // the positive button, then waits for the given toast.
        MaterialDialog dialog = (MaterialDialog) LifeKit.dialog();
        dialog.getInputEditText().setText(code);
        ShadowToast.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> toast.equals(AppHost.toast()), 5000);
    }

    static String status(String orderId) {
        return AppHost.api().goodsOrder(orderId).getStr("status");
    }

    @Test
    public void acceptThenVerifyMovesTheOrderFromTabToTab() {
        String orderId = GoodsOrderListActivityTest.ticketPaidOrder(false);
        // The order's expressNo is the code the seller must enter to verify it. It is read while
        // the buyer is still logged in.
        String code = AppHost.api().goodsOrder(orderId).getStr("expressNo");
        // A second login makes this the seller. From here on LifeKit.last only sees the seller's
        // requests.
        String sellerId = AppHost.login();
        GetGoodsOrderListActivity seller = open();
        AppHost.waitFor(() -> row(seller, orderId) != null, 5000);
        View row = row(seller, orderId);
        assertEquals("待确认", GoodsOrderListActivityTest.text(row, R.id.tvStatusStr));
        // On 待确认 the verify button is hidden. Accepting goes through toSellOrder and its
        // AlertDialog.
        assertEquals(View.GONE, row.findViewById(R.id.tvSureOrder).getVisibility());

        row.findViewById(R.id.toSellOrder).performClick();
        ((AlertDialog) LifeKit.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting removes the row from this tab. The stored order moves to status 2 with the
        // seller's id.
        AppHost.waitFor(() -> "接单成功".equals(AppHost.toast()) && row(seller, orderId) == null, 5000);
        assertEquals("2", status(orderId));
        assertEquals(sellerId, AppHost.api().goodsOrder(orderId).getStr("sellerId"));

        tab(seller, 1);
        AppHost.waitFor(() -> row(seller, orderId) != null, 5000);
        assertEquals(View.VISIBLE, row(seller, orderId).findViewById(R.id.tvSureOrder).getVisibility());
        row(seller, orderId).findViewById(R.id.tvSureOrder).performClick();
        // Entering the right code gives 核销成功 and status 3. The sellUpdateOrder3 request carries
        // the entered code as orderCode.
        enterCode(code, "核销成功");
        AppHost.waitFor(() -> row(seller, orderId) == null, 5000);
        assertEquals("3", status(orderId));
        assertEquals(code, LifeKit.last("/api/run/sellUpdateOrder3").getJSONObject("params").getStr("orderCode"));

        tab(seller, 2);
        AppHost.waitFor(() -> row(seller, orderId) != null, 5000);
        assertEquals("已完成", GoodsOrderListActivityTest.text(row(seller, orderId), R.id.tvStatusStr));
        // Tapping a finished row opens GoodsOrderInfoActivity with the order's id as its extra.
        row(seller, orderId).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof GoodsOrderInfoActivity, 2000);
        assertEquals(orderId, AppHost.top().getIntent().getStringExtra("orderId"));
    }

    @Test
    public void aBlankOrWrongCodeIsRefusedAndTheOrderWaits() {
        String orderId = GoodsOrderListActivityTest.ticketPaidOrder(false);
        String code = AppHost.api().goodsOrder(orderId).getStr("expressNo");
        AppHost.login();
        GetGoodsOrderListActivity seller = open();
        // the first tab has loaded (it shows the order) before the order is taken and the next tab opened
        AppHost.waitFor(() -> row(seller, orderId) != null, 5000);
        // Accepts the order through MePresenter directly, but only after the first tab has shown
        // it. Then it waits for status 2 before opening tab 1.
        new MePresenter().toUpdateOrder2(orderId, new HttpUtil.HttpCallBackImpl() {
        });
        AppHost.waitFor(() -> "2".equals(status(orderId)), 5000);
        tab(seller, 1);
        AppHost.waitFor(() -> row(seller, orderId) != null, 5000);

        int sent = LifeKit.count("/api/run/sellUpdateOrder3");
        row(seller, orderId).findViewById(R.id.tvSureOrder).performClick();
        // A blank code is refused on screen with 核销码输入错误, and no sellUpdateOrder3 request is sent,
        // so the count is unchanged.
        enterCode(" ", "核销码输入错误");
        assertEquals(sent, LifeKit.count("/api/run/sellUpdateOrder3"));

        row(seller, orderId).findViewById(R.id.tvSureOrder).performClick();
        // Picks a six-digit code that differs from the real one: 000001 when the real code is
        // 000000, otherwise 000000.
        String wrong = code.equals("000000") ? "000001" : "000000";
        // The wrong code is sent and refused with 核销码错误. The order stays at status 2 with no
        // finishTime.
        enterCode(wrong, "核销码错误");
        assertEquals("2", status(orderId));
        assertNull(AppHost.api().goodsOrder(orderId).getStr("finishTime"));
        assertEquals(wrong, LifeKit.last("/api/run/sellUpdateOrder3").getJSONObject("params").getStr("orderCode"));
    }
}
