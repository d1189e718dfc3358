/*
 * Tests the service-area screen's save flow. The first test steps through each refusal in the
 * order the screen checks: area, then name, then address. It then binds an area and reopens the
 * screen twice, confirming that the saved values load back and that a second save sends a logId to
 * update the same record. The second test breaks the token before saving and expects the screen to
 * stay open with the login-expired toast.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import cn.hutool.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.base.TAPPCont;

/** The service area: the stand-in's areas in the picker, name and address, bound to the user. */
@RunWith(RobolectricTestRunner.class)
public class UserAreaActivityTest {
    static {
        AppHost.api();
    }

    private static UserAreaActivity open() {
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), UserAreaActivity.class));
    }

    private static void save(UserAreaActivity a, String refusal) {
        // Resetting first means that a missing toast reads as null rather than as an earlier
        // message.
        ShadowToast.reset();
        a.findViewById(R.id.tvAdd).performClick();
        // A fixed short run is enough here, because each refusal comes before any request is sent.
        AppHost.run(50);
        assertEquals(refusal, AppHost.toast());
    }

    @Test
    public void missingFieldsAreRefusedThenTheAreaIsBoundAndEditedInPlace() {
        String userId = AppHost.login();
        UserAreaActivity a = open();
        assertEquals("设置地址", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        save(a, "请选择地址");
        // Picker index 0 is expected to show 阳光社区 and bind areaId "1"; index 1 later shows 大学城 and
        // binds areaId "2".
        LifeKit.pickFrom(a.findViewById(R.id.tvSelArea), 0);
        assertEquals("阳光社区", ((TextView) a.findViewById(R.id.tvSelArea)).getText().toString());
        save(a, "请输入姓名");
        ((TextView) a.findViewById(R.id.edName)).setText("李雷");
        save(a, "请输入详细地址");
        // No bind request was sent while any field was missing.
        assertNull(LifeKit.last("/api/run/bindUserArea"));
        ((TextView) a.findViewById(R.id.edAddress)).setText("5号楼201");
        a.findViewById(R.id.tvAdd).performClick();
        AppHost.waitFor(a::isFinishing, 5000);
        JSONObject sent = LifeKit.last("/api/run/bindUserArea").getJSONObject("params");
        assertEquals("1", sent.getStr("areaId"));
        // The first bind carries no logId, so it creates the record.
        assertNull(sent.getStr("logId"));

        UserAreaActivity again = open();
        TextView address = again.findViewById(R.id.edAddress);
        // Waiting on the address text shows that the reopened screen loaded the saved record,
        // which arrives asynchronously.
        AppHost.waitFor(() -> address.getText().toString().equals("5号楼201"), 5000);
        assertEquals("李雷", ((TextView) again.findViewById(R.id.edName)).getText().toString());
        assertEquals("阳光社区", ((TextView) again.findViewById(R.id.tvSelArea)).getText().toString());
        LifeKit.pickFrom(again.findViewById(R.id.tvSelArea), 1);
        address.setText("6号楼302");
        again.findViewById(R.id.tvAdd).performClick();
        AppHost.waitFor(again::isFinishing, 5000);
        sent = LifeKit.last("/api/run/bindUserArea").getJSONObject("params");
        // The second save carries the existing record's logId, so it edits that record in place
        // instead of adding another one.
        assertFalse(sent.getStr("logId").isEmpty());
        assertEquals("2", sent.getStr("areaId"));

        UserAreaActivity third = open();
        TextView area = third.findViewById(R.id.tvSelArea);
        AppHost.waitFor(() -> area.getText().toString().equals("大学城"), 5000);
        assertEquals("6号楼302", ((TextView) third.findViewById(R.id.edAddress)).getText().toString());
        // The screen's load request was made for the logged-in user.
        assertEquals(userId, LifeKit.last("/api/run/getUserArea").getStr("userId"));
    }

    @Test
    public void aRefusedSaveKeepsTheScreenAndShowsNoSuccess() {
        AppHost.login();
        UserAreaActivity a = open();
        LifeKit.pickFrom(a.findViewById(R.id.tvSelArea), 0);
        ((TextView) a.findViewById(R.id.edName)).setText("李雷");
        ((TextView) a.findViewById(R.id.edAddress)).setText("5号楼201");
        // Overwriting the shared token makes the bind request come back with the login-expired
        // refusal.
        TAPPCont.token = "expired";
        ShadowToast.reset();
        a.findViewById(R.id.tvAdd).performClick();
        // The wait accepts either outcome, so a wrong path fails on the asserts below rather than
        // on a timeout. AppHost.settle runs before checking that the screen did not finish.
        AppHost.waitFor(() -> a.isFinishing() || "登录过期,请重新登录".equals(AppHost.toast()), 5000);
        AppHost.settle();
        assertFalse(a.isFinishing());
        assertEquals("登录过期,请重新登录", AppHost.toast());
    }
}
