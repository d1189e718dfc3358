package top.lorrenia.caitigame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.hutool.json.JSONObject;

import java.util.List;

import org.robolectric.RuntimeEnvironment;

import top.lorrenia.model_ui.base.TAPPCont;

/** What the profile, team, share and contact tests share: hosting, reading the screen and the stand-in. */
public final class ProfileKit {
    private ProfileKit() {
    }


    public static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
    }

    /** How many requests the stand-in received on path. */
    public static long count(String path) {
        return AppHost.api().requests().stream().filter(r -> r.getStr("path").equals(path)).count();
    }

    /** The params of the last request on path, or null. */
    public static JSONObject last(String path) {
        List<JSONObject> all = AppHost.api().requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getStr("path").equals(path) && TAPPCont.userId.equals(all.get(i).getStr("userId"))) {
                return all.get(i).getJSONObject("params");
            }
        }
        return null;
    }

    /** The class of the next activity the app asked for (taken off the queue, not started), or null. */
    public static String started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }


    public static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip() == null ? null : cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Logs in a user that binds inviter (a user id) through the app's bind call; returns its id. */
    public static String loginInvitedBy(String inviter) {
        String id = AppHost.login();
        new top.lorrenia.model_ui.presenter.AppPresenter().bindInv(inviter);
        AppHost.waitFor(() -> AppHost.api().requests().stream().anyMatch(r -> r.getStr("path").equals("/api/upUser/bindInvId")
                && id.equals(r.getStr("userId"))), 5000);
        return id;
    }

    /**
     * Closes this test's dialogs and activities: windows left open are laid out again in the next
     * test, where their adapters find no top activity.
     */
    public static void closeAll() {
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
        AppHost.follow();
    }

    /** Acts as an earlier login again (its id and token), stored as the app stores its own login. */
    public static void switchTo(String userId, String token) {
        com.blankj.utilcode.util.SPUtils.getInstance().put("userId", userId);
        com.blankj.utilcode.util.SPUtils.getInstance().put("token", token);
        TAPPCont.userId = userId;
        TAPPCont.unionId = userId;
        TAPPCont.token = token;
    }
}
