/*
 * Tests the express-pickup screen, which prices parcels by the user's bound area. userInArea logs
 * in a new user and binds an area through AreaPresenter directly. open() launches the screen and
 * waits until both the area tip and the ticket balance are filled. addParcel drives the add dialog
 * and its company picker. The first test builds and trims a parcel list, then checks the pushed
 * order and the balance after payment. The second checks that a push refused for lack of tickets
 * stores no order.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.presenter.AreaPresenter;
import top.lorrenia.model_ui.base.HttpUtil;

/** Express pickup: parcels through DialogInputFetch, the cost from the area's delCoupon, pushOrderKd. */
@RunWith(RobolectricTestRunner.class)
public class UserFetchKdActivityTest {
    static {
        AppHost.api();
    }

    /** A fresh user whose service area is areaId, bound through the app's presenter. */
    static String userInArea(String areaId) {
        String userId = AppHost.login();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userName", "张三");
        params.put("userAddress", "1栋101");
        params.put("areaId", areaId);
        // The empty callback ignores the reply, so completion is detected from LifeKit's request
        // record instead.
        new AreaPresenter().bindUserArea(params, new HttpUtil.HttpCallBackImpl() {
        });
        // Matching the userId keeps the wait from passing on a bind recorded earlier for another
        // user.
        AppHost.waitFor(() -> LifeKit.last("/api/run/bindUserArea") != null
                && userId.equals(LifeKit.last("/api/run/bindUserArea").getStr("userId")), 5000);
        AppHost.run(100);
        return userId;
    }

    static String text(UserFetchKdActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void addParcel(UserFetchKdActivity a, int tag, String code) {
        a.findViewById(R.id.tvToAdd).performClick();
        // LifeKit.dialog() gets the dialog the click opened. tvSel opens the picker, and
        // LifeKit.pick chooses the option at index tag.
        Dialog input = LifeKit.dialog();
        input.findViewById(R.id.tvSel).performClick();
        LifeKit.pick(tag);
        ((TextView) input.findViewById(R.id.edKdCode)).setText(code);
        ((TextView) input.findViewById(R.id.edKdPhone)).setText("13700000000");
        input.findViewById(R.id.tvToAdd).performClick();
        // The dialog being gone shows that the parcel was accepted.
        assertFalse(input.isShowing());
    }

    static UserFetchKdActivity open() {
        UserFetchKdActivity a = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), UserFetchKdActivity.class));
        // The opening hours of either area mark the area info as loaded. The balance text fills
        // separately, so both are awaited.
        AppHost.waitFor(() -> (text(a, R.id.tvTip).contains("09:00-22:00") || text(a, R.id.tvTip).contains("08:00-21:00"))
                && !text(a, R.id.tvHasMoney).isEmpty(), 5000);
        return a;
    }

    @Test
    public void parcelsPricedByTheAreaArePushedAsAnOrder() {
        // Area 2 with a balance of 100000 shows "10.00" tickets. The payment below takes it from
        // 10 to "8".
        String userId = userInArea("2");
        AppHost.api().setRunCoin(userId, 100_000);
        UserFetchKdActivity a = open();
        assertEquals("帮取快递", text(a, R.id.tvTitle));
        assertEquals("大学城南门快递点 大学城", text(a, R.id.tvTipContent));
        assertEquals("张三 / 1栋101", text(a, R.id.tvTipDetail));
        assertEquals("当前剩余跑腿券：10.00", text(a, R.id.tvHasMoney));
        ShadowToast.reset();
        a.findViewById(R.id.tvPush).performClick();
        AppHost.run(50);
        assertEquals("请添加快递信息", AppHost.toast());

        addParcel(a, 1, "A-1");
        assertEquals("1件", text(a, R.id.tvCount));
        // In area 2 each parcel costs 1.00 ticket, so one parcel is 1.00 and two parcels are 2.00.
        assertEquals("1.00张跑腿券", text(a, R.id.tvNeedMoney));
        addParcel(a, 0, "B-2");
        assertEquals("2.00张跑腿券", text(a, R.id.tvNeedMoney));
        a.findViewById(R.id.tvWeight).performClick();
        LifeKit.pick(1);
        // Weight option 1 doubles the cost from 2.00 to 4.00, and it is sent as selWeight
        // "5-10/公斤".
        assertEquals("4.00张跑腿券", text(a, R.id.tvNeedMoney));
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> rows.getChildCount() == 2, 2000);
        // The first row is the parcel added with option 1, and its tip shows that option as "：零食".
        assertEquals("：零食", ((TextView) rows.getChildAt(0).findViewById(R.id.tvTip)).getText().toString());
        // Deleting the second row leaves one parcel at the doubled weight: 1 × 1.00 × 2 = 2.00.
        rows.getChildAt(1).findViewById(R.id.tvDel).performClick();
        assertEquals("1件", text(a, R.id.tvCount));
        assertEquals("2.00张跑腿券", text(a, R.id.tvNeedMoney));
        a.findViewById(R.id.tvPush).performClick();
        AppHost.waitFor(a::isFinishing, 5000);

        JSONObject sent = LifeKit.last("/api/run/pushOrderKd").getJSONObject("params");
        assertEquals("5-10/公斤", sent.getStr("selWeight"));
        // fromInfo is a JSON string inside params, so it is parsed separately; only "A-1" remains
        // in it.
        JSONArray parcels = JSONUtil.parseArray(sent.getStr("fromInfo"));
        assertEquals(1, parcels.size());
        assertEquals("A-1", parcels.getJSONObject(0).getStr("code"));
        JSONObject order = AppHost.api().orders(userId).get(0);
        assertEquals("1", order.getStr("type"));
        // The stored order costs 2 tickets, which drops the balance from 10 to 8.
        assertEquals("2", order.getStr("needMoney"));
        assertEquals("8", AppHost.api().runTickets(userId));
    }

    @Test
    public void anOrderBeyondTheTicketsIsRefusedAndNotStored() {
        String userId = userInArea("1");
        // Area 1 charges 1.50 per parcel. With a zero balance, the push is refused with the
        // remaining-tickets message, and no order is stored.
        AppHost.api().setRunCoin(userId, 0);
        UserFetchKdActivity a = open();
        addParcel(a, 0, "C-3");
        assertEquals("1.50张跑腿券", text(a, R.id.tvNeedMoney));
        ShadowToast.reset();
        a.findViewById(R.id.tvPush).performClick();
        AppHost.waitFor(() -> AppHost.toast() != null, 5000);
        assertEquals("跑腿券不足，当前剩余0张", AppHost.toast());
        assertFalse(a.isFinishing());
        assertTrue(AppHost.api().orders(userId).isEmpty());
    }
}
