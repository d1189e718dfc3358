/*
 * Tests the errand screen with fetch type "3". push() taps push, accepts the confirmation
 * AlertDialog and checks the refusal toast. The test hits the refusals in order, first no pickup
 * address and then no remark. It fills the pickup address in UserAreaToActivity, which returns to
 * the same screen, then adds a remark and a photo, doubles the cost by weight and pushes. Finally
 * it checks the sent params, the photo upload and the ticket balance.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_ui.base.TAPPCont;

/** Errand pickup (fetchType "3"): pickup address, remark required, a photo uploaded, pushOrderWm. */
@RunWith(RobolectricTestRunner.class)
public class UserFetchWmActivityTest {
    static {
        AppHost.api();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Every push goes through a confirmation AlertDialog. The helper accepts it and then expects
     * the given refusal.
     */
    private static void push(UserFetchWmActivity a, String refusal) {
        ShadowToast.reset();
        a.findViewById(R.id.tvPush).performClick();
        ((AlertDialog) LifeKit.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(50);
        assertEquals(refusal, AppHost.toast());
    }

    @Test
    public void anErrandWithPickupAddressRemarkAndPhotoIsPushed() {
        // Reuses the express test's helper to bind area 1 for a fresh user.
        String userId = UserFetchKdActivityTest.userInArea("1");
        AppHost.api().setRunCoin(userId, 100_000);
        // Set on the shared TAPPCont before launch; the pushed order's type is later checked as
        // "3".
        TAPPCont.fetchType = "3";
        UserFetchWmActivity a = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), UserFetchWmActivity.class));
        // 08:00-21:00 are area 1's hours. The extra 300 ms run follows that load, before any texts
        // are read.
        AppHost.waitFor(() -> text(a, R.id.tvTip).contains("08:00-21:00"), 5000);
        AppHost.run(300);
        assertEquals("帮我跑腿", text(a, R.id.tvTitle));
        assertEquals("阳光社区驿站 阳光社区", text(a, R.id.tvTipContent));
        // The base cost is 3.00, and weight option 1 later makes it 6.00.
        assertEquals("3.00张跑腿券", text(a, R.id.tvNeedMoney));
        push(a, "请选择取货地点");

        a.findViewById(R.id.clTopTo).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof UserAreaToActivity, 2000);
        UserAreaToActivity to = (UserAreaToActivity) AppHost.top();
        LifeKit.pickFrom(to.findViewById(R.id.tvSelArea), 1);
        ((TextView) to.findViewById(R.id.edName)).setText("王五");
        ((TextView) to.findViewById(R.id.edPone)).setText("13600000000");
        ((TextView) to.findViewById(R.id.edAddress)).setText("超市门口");
        to.findViewById(R.id.tvAdd).performClick();
        // Saving the pickup address finishes UserAreaToActivity and returns to this same instance,
        // which then shows the picked area and a contact line.
        AppHost.waitFor(() -> AppHost.top() == a, 2000);
        assertEquals("大学城", text(a, R.id.tvSelLocal));
        assertEquals("王五 / 超市门口 13600000000", text(a, R.id.tvTipDetail2));
        push(a, "请输入您的需求");
        // Neither refusal sent pushOrderWm.
        assertNull(LifeKit.last("/api/run/pushOrderWm"));

        ((TextView) a.findViewById(R.id.edRemark)).setText("买两瓶水");
        LifeKit.pickPhoto(a.findViewById(R.id.ivAdd));
        RecyclerView photos = a.findViewById(R.id.rvImages);
        // Waits until the image list's adapter reports two items after the photo is picked.
        AppHost.waitFor(() -> photos.getAdapter().getItemCount() == 2, 5000);
        a.findViewById(R.id.tvWeight).performClick();
        LifeKit.pick(1);
        assertEquals("6.00张跑腿券", text(a, R.id.tvNeedMoney));
        a.findViewById(R.id.tvPush).performClick();
        ((AlertDialog) LifeKit.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(a::isFinishing, 5000);

        JSONObject sent = LifeKit.last("/api/run/pushOrderWm").getJSONObject("params");
        assertEquals("3", sent.getStr("type"));
        assertEquals("王五", JSONUtil.parseObj(sent.getStr("fromWhere")).getStr("userName"));
        // The photo URL must be the API host's /files/dynamic/ path with a numeric .png name.
        // Pattern.quote makes the base URL match literally.
        assertTrue(sent.getStr("pics").matches(java.util.regex.Pattern.quote(AppHost.api().baseUrl() + "/files/dynamic/") + "\\d+\\.png"));
        // The upload token was requested for this user.
        assertEquals(LifeKit.last("/api/upload/ossToken").getStr("userId"), userId);
        JSONObject order = AppHost.api().orders(userId).get(0);
        assertEquals("买两瓶水", order.getStr("remake"));
        assertEquals("6", order.getStr("needMoney"));
        // A balance of 10 tickets minus the 6-ticket order leaves 4.
        assertEquals("4", AppHost.api().runTickets(userId));
    }
}
