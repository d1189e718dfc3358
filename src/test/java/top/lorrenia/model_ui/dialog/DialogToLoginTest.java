/*
 * Robolectric tests of the phone-code login dialog that LoginUtils.toPhoneLogin shows. The first
 * test clears TAPPCont's userId and token and checks the toast for each empty field. It then
 * requests a code, reads it back with AppHost.api().lastSmsCode and logs in. Finally it checks the
 * login state, the stored userId and the phoneLogin request that carried the phone. The second
 * test checks that a later call, made after the first screen has finished, shows the dialog over
 * the screen now in front.
 */
package top.lorrenia.model_ui.dialog;

import static top.lorrenia.caitigame.AppHost.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.LoginUtils;
import top.lorrenia.model_ui.base.TAPPCont;

/** The phone-code login sheet that the web bridge's phoneLogin opens through LoginUtils. */
@RunWith(RobolectricTestRunner.class)
public class DialogToLoginTest {
    static {
        AppHost.api();
    }


    /** Clicks the view and waits for the toast it gives. */
    static void clickFor(View view, String toast) {
        // Resetting first stops the toast from an earlier click from satisfying this wait when
        // both give the same text, as the two 请输入手机号 checks do.
        ShadowToast.reset();
        view.performClick();
        AppHost.waitFor(() -> toast.equals(toast()), 5000);
    }

    @Test
    public void phoneLoginSheetRefusesBlanksAndLogsInWithTheSmsCode() {
        TAPPCont.userId = "";
        TAPPCont.token = "";
        String phone = "13712340003";
        AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        new LoginUtils().toPhoneLogin();
        DialogToLogin dialog = (DialogToLogin) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText edPhone = dialog.findViewById(R.id.edPhone);
        EditText edCode = dialog.findViewById(R.id.edCode);
        TextView tvCode = dialog.findViewById(R.id.tvCode);
        TextView tvLogin = dialog.findViewById(R.id.tvLogin);

        clickFor(tvCode, "请输入手机号");
        clickFor(tvLogin, "请输入手机号");
        edPhone.setText(phone);
        clickFor(tvLogin, "请输入验证码");

        tvCode.performClick();
        // The code button is disabled right after the click. It must be enabled again, showing
        // 重新获取, within the 5-second wait.
        assertFalse(tvCode.isEnabled());
        AppHost.waitFor(() -> "重新获取".contentEquals(tvCode.getText()) && tvCode.isEnabled(), 5000);
        // The code is taken from what AppHost.api() recorded for this phone, so the login uses the
        // code that was actually sent.
        edCode.setText(AppHost.api().lastSmsCode(phone));
        tvLogin.performClick();
        AppHost.waitFor(() -> !dialog.isShowing(), 5000);
        assertEquals("登录成功", toast());
        assertTrue(TAPPCont.isLogin());
        assertEquals(SPUtils.getInstance().getString("userId"), TAPPCont.userId);
        assertTrue(AppHost.api().requests().stream().anyMatch(r -> r.getStr("path").equals("/api/upUser/phoneLogin")
                && phone.equals(r.getJSONObject("params").getStr("phone"))));
    }

    @Test
    public void phoneLoginAskedAgainFromAnotherScreenShowsOverThatScreen() {
        FragmentActivity first = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        new LoginUtils().toPhoneLogin();
        FragmentActivity second = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        first.finish();
        AppHost.follow();
        new LoginUtils().toPhoneLogin();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // getActivityByContext maps the dialog's context back to its activity. That must be the
        // second screen, not the finished first one.
        assertEquals(second, ActivityUtils.getActivityByContext(ShadowDialog.getLatestDialog().getContext()));
    }
}
