/*
 * Walks an address from creation to deletion through AddressListActivity and AddressAddActivity.
 * save taps the save button and checks which field the form refuses first. Once saved, the test
 * reads each create, update or delete request from LifeKit.last to check what was sent and which
 * aid was used. Picking a row is checked through an EventBus subscriber that records the posted
 * item. The same aid carries through editing, picking and deleting.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;

/** Addresses: add (area.json picker), edit, delete, list, and pick one for an order. */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {
    static {
        AppHost.api();
    }

    /**
     * A subscriber registered only around a row tap; it keeps the item from the last
     * AddressListEvent it received.
     */
    public static class Picked {
        JSONObject item;

        @Subscribe
        public void onEvent(AddressListActivity.AddressListEvent e) {
            item = e.item;
        }
    }

    /**
     * Reads a TextView's text from the activity's decor view.
     */
    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps save and runs the looper briefly, then expects the given refusal toast; reset keeps an
     * older toast from passing the check.
     */
    private static void save(AddressAddActivity a, String refusal) {
        ShadowToast.reset();
        a.findViewById(R.id.tv_save).performClick();
        AppHost.run(50);
        assertEquals(refusal, AppHost.toast());
    }

    @Test
    public void addEditPickAndDeleteAnAddress() {
        AppHost.login();
        AddressListActivity list = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        list.findViewById(R.id.tvAdd).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof AddressAddActivity, 2000);
        AddressAddActivity add = (AddressAddActivity) AppHost.top();
        assertEquals("添加地址", text(add, R.id.tvTitle));
        // A new address has no delete button.
        assertEquals(View.GONE, add.findViewById(R.id.tv_delete).getVisibility());
        // The form checks its fields in order: name, then location, mobile and detailed address.
        save(add, "请输入姓名");
        ((TextView) add.findViewById(R.id.et_name)).setText("韩梅梅");
        save(add, "请输入地址");
        // the picker is built once area.json is read off the main thread; until then a tap finds none
        AppHost.waitFor(() -> add.findViewById(R.id.llLocal).performClick(), 5000);
        // LifeKit.pick selects one entry by index in each of the picker's three columns; here they
        // resolve to the province, city and district shown below.
        LifeKit.pick(1, 0, 2);
        assertEquals("浙江省-杭州市-滨江区", text(add, R.id.tv_location));
        save(add, "请输入手机号");
        ((TextView) add.findViewById(R.id.et_mobile)).setText("13800001111");
        save(add, "请输入详细地址");
        // No save request is sent while a field is still missing.
        assertNull(LifeKit.last("/api/upApps/createUpdateAddress"));
        ((TextView) add.findViewById(R.id.et_address)).setText("江南大道1号");
        add.findViewById(R.id.tv_save).performClick();
        AppHost.waitFor(() -> AppHost.top() == list, 5000);
        AppHost.waitFor(() -> rows.getChildCount() == 1, 5000);
        JSONObject sent = LifeKit.last("/api/upApps/createUpdateAddress").getJSONObject("params");
        assertEquals("杭州市", sent.getStr("city"));
        // A new address is sent without an aid.
        assertNull(sent.getStr("aid"));
        // The list joins the location parts with spaces, while the form shows them with dashes.
        assertEquals("浙江省 杭州市 滨江区", text(rows.getChildAt(0), R.id.tvAddress));

        rows.getChildAt(0).findViewById(R.id.ivEdit).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof AddressAddActivity, 2000);
        AddressAddActivity edit = (AddressAddActivity) AppHost.top();
        // Opening a row for editing loads its saved fields into the form.
        assertEquals("编辑地址", text(edit, R.id.tvTitle));
        assertEquals("韩梅梅", text(edit, R.id.et_name));
        assertEquals("浙江省-杭州市-滨江区", text(edit, R.id.tv_location));
        ((TextView) edit.findViewById(R.id.et_address)).setText("江南大道2号");
        edit.findViewById(R.id.tv_save).performClick();
        AppHost.waitFor(() -> AppHost.top() == list, 5000);
        AppHost.waitFor(() -> text(rows.getChildAt(0), R.id.tvAddressDetail).equals("江南大道2号"), 5000);
        // Editing updates the one row rather than adding a second.
        assertEquals(1, rows.getChildCount());
        // The aid from the update request identifies the stored address for the later pick and
        // delete.
        String aid = LifeKit.last("/api/upApps/createUpdateAddress").getJSONObject("params").getStr("aid");

        Picked picked = new Picked();
        // EventBus delivers to subscribers without a thread mode on the posting thread, so the
        // event arrives during the tap and the subscriber can be unregistered right after it.
        EventBus.getDefault().register(picked);
        rows.getChildAt(0).performClick();
        EventBus.getDefault().unregister(picked);
        assertEquals(aid, picked.item.getStr("aid"));
        // Picking an address closes the list.
        AppHost.waitFor(list::isFinishing, 2000);

        AddressListActivity again = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class));
        RecyclerView rows2 = again.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> rows2.getChildCount() == 1, 5000);
        rows2.getChildAt(0).findViewById(R.id.ivEdit).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof AddressAddActivity, 2000);
        // tv_delete on the edit screen removes the address and returns to the list.
        AppHost.top().findViewById(R.id.tv_delete).performClick();
        AppHost.waitFor(() -> AppHost.top() == again, 5000);
        AppHost.waitFor(() -> rows2.getChildCount() == 0, 5000);
        // The delete request names the same aid as the edit.
        assertEquals(aid, LifeKit.last("/api/upApps/deleteAddress").getJSONObject("params").getStr("aid"));
    }
}
