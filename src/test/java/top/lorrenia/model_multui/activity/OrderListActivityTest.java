/*
 * Lists the user's errand orders for the status in TAPPCont.orderStatus and opens the detail
 * screen for each of three order types. LifeKit.customerWithOrders sets up a customer with three
 * orders; the returned ids are used by index, with 0 a shipping order, 1 a buy-for-me order and 2
 * a parcel pickup. The open helper taps a row, waits until the matching screen is on top and its
 * chosen field is filled, then returns that window's root view. After each detail check the screen
 * is finished so the list is on top again for the next tap.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.base.TAPPCont;

/** My errand orders (status TAPPCont.orderStatus) and the detail screen of each type. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    static {
        AppHost.api();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the order's row and returns the detail screen it opened, once it shows the order. */
    private static View open(RecyclerView rows, String infoId, Class<?> screen, int filled) {
        AppHost.waitFor(() -> LifeKit.row(rows, infoId) != null, 2000);
        LifeKit.row(rows, infoId).performClick();
        AppHost.waitFor(() -> screen.isInstance(AppHost.top()), 2000);
        // The decor view is the window root, so findViewById works on any of the detail's fields.
        View detail = AppHost.top().getWindow().getDecorView();
        AppHost.waitFor(() -> text(detail, filled).length() > 0, 5000);
        return detail;
    }

    @Test
    public void theUsersOrdersAreListedAndEachTypeOpensItsDetail() {
        String[] ids = LifeKit.customerWithOrders();
        // Static and read by the list screen, so it is set before launch; the request below must
        // carry it as status.
        TAPPCont.orderStatus = "0";
        OrderListActivity list = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The adapter count confirms all three orders loaded, even if the first row is the only
        // one on screen yet.
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 3 && LifeKit.row(rows, ids[0]) != null, 5000);
        assertEquals("0", LifeKit.last("/api/run/getOrderList").getJSONObject("params").getStr("status"));
        assertEquals("寄快递订单", text(LifeKit.row(rows, ids[0]), R.id.tvTitle));
        AppHost.waitFor(() -> LifeKit.row(rows, ids[2]) != null, 2000);
        // A pickup order's items each show their pickup code, one per line.
        assertEquals("日用品,取件码:1-1-01\n生鲜,取件码:2-2-02", text(LifeKit.row(rows, ids[2]), R.id.tvSubTitle));

        View kd = open(rows, ids[2], OrderUserFetchKdActivity.class, R.id.tvCount);
        assertEquals("2件", text(kd, R.id.tvCount));
        // Two items in the order give two rows in its list.
        AppHost.waitFor(() -> ((RecyclerView) kd.findViewById(R.id.recyclerView)).getChildCount() == 2, 2000);
        AppHost.top().finish();
        AppHost.waitFor(() -> AppHost.top() == list, 2000);

        View wm = open(rows, ids[1], OrderUserFetchWmActivity.class, R.id.edRemark);
        assertEquals("帮买药", text(wm, R.id.edRemark));
        assertEquals("大学城", text(wm, R.id.tvSelLocal));
        assertEquals("药店 / 南门 13300000000", text(wm, R.id.tvTipDetail2));
        RecyclerView pics = wm.findViewById(R.id.rvImages);
        // Two photos plus the add tile make three children.
        AppHost.waitFor(() -> pics.getChildCount() == 3 && pics.findViewById(R.id.ivAdd) != null, 2000);
        LifeKit.pickPhoto(pics.findViewById(R.id.ivAdd));
        // After one more photo, three children remain but the add tile is gone: the test expects
        // the add tile only while fewer than three photos are attached.
        AppHost.waitFor(() -> pics.getChildCount() == 3 && pics.findViewById(R.id.ivAdd) == null, 5000);
        pics.getChildAt(0).findViewById(R.id.ivDel).performClick();
        // Deleting one photo brings the add tile back with the item count still three.
        AppHost.waitFor(() -> pics.getAdapter().getItemCount() == 3 && pics.findViewById(R.id.ivAdd) != null, 2000);
        AppHost.top().finish();
        AppHost.waitFor(() -> AppHost.top() == list, 2000);

        View ji = open(rows, ids[0], OrderUserKuaiDiActivity.class, R.id.tvSelKuaiDi);
        assertEquals("广东省深圳市南山区", text(ji, R.id.tvTipContent));
        assertEquals("寄件人  13911112222 科技园", text(ji, R.id.tvTipDetail));
        assertEquals("广东省广州市天河区", text(ji, R.id.tvSelLocal));
        assertEquals("文件证书", text(ji, R.id.tvGoodsType));
        ji.findViewById(R.id.edKuaiDiNum).performClick();
        AppHost.run(50);
        // Tapping the tracking number of an order that has none shows a toast instead.
        assertEquals("暂无快递单号", AppHost.toast());
    }
}
