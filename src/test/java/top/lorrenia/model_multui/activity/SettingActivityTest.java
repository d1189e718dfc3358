/*
 * Covers the settings screen as reached from the profile tab: opening About and returning, log out
 * with its confirm dialog, and deregistering. Logging out must close every activity, clear the
 * session fields and the stored userId and token, and leave a freshly hosted profile tab empty.
 * Declining the dialog must keep the session. The profile tab is hosted in a bare
 * FragmentActivity, and lastUserInfo finds the newest profile request the API has recorded.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.fragment.MeV2Fragment;
import top.lorrenia.model_ui.base.TAPPCont;

/** Settings, opened from the profile tab: About, log out and deregister. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    static {
        AppHost.api();
    }

    /** The profile tab, hosted as MainTabActivity hosts it. */
    private static MeV2Fragment profileTab() {
        FragmentActivity host = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        MeV2Fragment me = new MeV2Fragment();
        // commitNow attaches the fragment synchronously, so callers can read its view at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        return me;
    }

    private static JSONObject lastUserInfo() {
        List<JSONObject> all = AppHost.api().requests();
        // Newest first, so the request made by the latest profile tab is the one found; null if
        // none was made.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getStr("path").equals("/api/upUser/userInfo")) {
                return all.get(i);
            }
        }
        return null;
    }

    private static void answer(int button) {
        // The newest dialog is cast to the platform AlertDialog, so this fails if the screen
        // showed a different kind.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
    }

    @Test
    public void logoutEndsTheLoginAndTheProfileTabNoLongerShowsTheUser() {
        String userId = AppHost.login();
        MeV2Fragment me = profileTab();
        TextView name = me.getView().findViewById(R.id.tvName);
        AppHost.waitFor(() -> name.getText().length() > 0, 5000);
        // The profile request is made as the logged-in user.
        assertEquals(userId, lastUserInfo().getStr("userId"));
        me.getView().findViewById(R.id.ivSetting).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof SettingActivity, 2000);
        SettingActivity setting = (SettingActivity) AppHost.top();
        assertEquals("设置中心", ((TextView) setting.findViewById(R.id.tvTitle)).getText().toString());

        setting.findViewById(R.id.toAbout).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof AboutUsActivity, 2000);
        AppHost.top().findViewById(R.id.ivBack).performClick();
        AppHost.waitFor(() -> AppHost.top() == setting, 2000);

        setting.findViewById(R.id.ivLogout).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // A confirmed logout finishes every activity, leaving none on top.
        AppHost.waitFor(() -> AppHost.top() == null, 2000);
        assertFalse(TAPPCont.isLogin());
        // SPUtils' getString without a default yields an empty string, so these pass whether the
        // keys are removed or emptied.
        assertEquals("", SPUtils.getInstance().getString("userId"));
        assertEquals("", SPUtils.getInstance().getString("token"));

        MeV2Fragment again = profileTab();
        // A profile tab opened after logout still asks for user info, but with no userId in the
        // request.
        AppHost.waitFor(() -> lastUserInfo() != null && lastUserInfo().get("userId") == null, 5000);
        // Lets the reply be applied before the name is read, so an empty name is not just a reply
        // that has not arrived yet.
        AppHost.settle();
        assertEquals("", ((TextView) again.getView().findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void declinedLogoutKeepsTheLoginAndDeregisterEndsIt() {
        AppHost.login();
        SettingActivity setting = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        setting.findViewById(R.id.ivLogout).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        AppHost.run(100);
        // The negative button only closes the dialog, and the screen stays open.
        assertFalse(setting.isFinishing());
        assertTrue(TAPPCont.isLogin());

        // Deregistering also goes through a confirm dialog and closes the screen once confirmed.
        setting.findViewById(R.id.ivClear).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        AppHost.waitFor(setting::isFinishing, 2000);
        assertFalse(TAPPCont.isLogin());
        // With a null default, this passes only if no token is stored at all.
        assertNull(SPUtils.getInstance().getString("token", null));
    }
}
