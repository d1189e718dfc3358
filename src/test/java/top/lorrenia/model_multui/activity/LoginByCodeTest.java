/*
 * Drives the SMS-code login screen under Robolectric, reading back what the API from AppHost.api()
 * recorded: the requests it received and the codes it issued. The first test asks for a code and
 * watches the button count down. It then logs in with the issued code and checks that the profile
 * tab fills in from the new session. The second test clicks through each refusal in turn. Both
 * tests first blank TAPPCont.userId and token, which are static and so carry over between tests in
 * one JVM.
 */
package top.lorrenia.model_multui.activity;

import static top.lorrenia.caitigame.AppHost.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.hutool.json.JSONObject;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.fragment.MeV2Fragment;
import top.lorrenia.model_ui.base.TAPPCont;

/** Log in by phone and SMS code on LoginByCode's screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginByCodeTest {
    static {
        // Runs once when the class loads, ahead of every test method; the returned object is
        // discarded, so only the call's side effects matter.
        AppHost.api();
    }

    /**
     * The Robolectric application serves only as the Context for the launch Intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();


    /** Clicks the view and waits for the toast it gives. */
    static void clickFor(View view, String toast) {
        // Clears the toasts Robolectric has recorded, so an identical toast left by an earlier
        // click cannot satisfy the wait below.
        ShadowToast.reset();
        view.performClick();
        // The click may answer asynchronously, so this polls with a 5000 limit until toast()
        // equals the expected text.
        AppHost.waitFor(() -> toast.equals(toast()), 5000);
    }

    private JSONObject lastRequest(String path) {
        List<JSONObject> all = AppHost.api().requests();
        // Walks backwards so the most recent request with that path wins; returns null when none
        // matches, and a caller that chains getJSONObject on the result then fails there.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getStr("path").equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    @Test
    public void codeLoginLogsInAndTheProfileTabShowsTheUser() {
        // Starts logged out whatever an earlier test left in these static fields.
        TAPPCont.userId = "";
        TAPPCont.token = "";
        String phone = "13712340001";
        LoginByCode screen = AppHost.launch(new Intent(app, LoginByCode.class));
        TextView tvCode = screen.findViewById(R.id.tvCode);
        List<String> labels = new ArrayList<>();
        // Every text the code button shows after the click is appended to labels, so the whole
        // countdown can be counted once it ends.
        tvCode.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                labels.add(s.toString());
            }
        });

        ((EditText) screen.findViewById(R.id.edPhone)).setText(phone);
        tvCode.performClick();
        // The button must be disabled the moment the send starts, before any reply arrives.
        assertFalse(tvCode.isEnabled());
        // the countdown's 60 one-second steps pass at once on Robolectric's clock
        AppHost.waitFor(() -> labels.contains("重新获取"), 5000);
        assertEquals("发送成功，请查看短信", toast());
        // 61 labels are the 60 second-by-second values plus the final re-request label.
        assertEquals(61, labels.size());
        // The first label is a seconds value such as 60s, and the button is enabled again once the
        // countdown has ended.
        assertTrue(labels.get(0).matches("\\d+s") && tvCode.isEnabled());
        // Takes the code the API issued for this phone, so the test never hard-codes it.
        String code = AppHost.api().lastSmsCode(phone);

        ((EditText) screen.findViewById(R.id.edCode)).setText(code);
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        screen.findViewById(R.id.tvLogin).performClick();
        // A successful login closes the screen, so finishing marks the end of the login round
        // trip.
        AppHost.waitFor(screen::isFinishing, 5000);
        // The login request must carry exactly the typed phone and code as params.
        assertEquals(phone, lastRequest("/api/upUser/phoneLogin").getJSONObject("params").getStr("phone"));
        assertEquals(code, lastRequest("/api/upUser/phoneLogin").getJSONObject("params").getStr("code"));
        assertTrue(TAPPCont.isLogin());
        // The userId in the session must match the userId stored in SharedPreferences through
        // SPUtils.
        assertEquals(SPUtils.getInstance().getString("userId"), TAPPCont.userId);

        // the profile tab, hosted as MainTabActivity hosts it
        FragmentActivity host = AppHost.launch(new Intent(app, FragmentActivity.class));
        MeV2Fragment me = new MeV2Fragment();
        // commitNow attaches the fragment synchronously, so getView below is already non-null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        TextView name = me.getView().findViewById(R.id.tvName);
        AppHost.waitFor(() -> name.getText().length() > 0, 5000);
        // The display name is a prefix plus phone.substring(7), the last four of the eleven
        // digits; for this phone that gives 0001.
        assertEquals("用户" + phone.substring(7), name.getText().toString());
        assertEquals("ID:" + TAPPCont.userId, ((TextView) me.getView().findViewById(R.id.tvNameId)).getText().toString());
        // The profile request is made as the newly logged-in user.
        assertEquals(TAPPCont.userId, lastRequest("/api/upUser/userInfo").getStr("userId"));
    }

    @Test
    public void codeAndLoginAreRefusedWithoutPhoneAgreementOrTheRightCode() {
        TAPPCont.userId = "";
        TAPPCont.token = "";
        String phone = "13712340002";
        LoginByCode screen = AppHost.launch(new Intent(app, LoginByCode.class));
        TextView tvCode = screen.findViewById(R.id.tvCode);
        EditText edPhone = screen.findViewById(R.id.edPhone);
        EditText edCode = screen.findViewById(R.id.edCode);
        TextView tvLogin = screen.findViewById(R.id.tvLogin);

        // An empty phone is refused with a toast, and the button stays enabled because no
        // countdown started.
        clickFor(tvCode, "请输入手机号");
        assertTrue(tvCode.isEnabled());
        // A four-digit phone is too short; the toast below is the screen's refusal for it, and the
        // null code shows the API never issued one.
        edPhone.setText("1234");
        clickFor(tvCode, "发送失败，点击太快了");
        assertTrue(tvCode.isEnabled());
        assertEquals(null, AppHost.api().lastSmsCode("1234"));

        edPhone.setText(phone);
        // A valid phone gets a real code; waiting for the countdown to end leaves the button free
        // again.
        tvCode.performClick();
        AppHost.waitFor(() -> "重新获取".contentEquals(tvCode.getText()), 5000);
        edCode.setText(AppHost.api().lastSmsCode(phone));
        // With the agreement box unchecked, login is refused even with a correct code.
        clickFor(tvLogin, "请先阅读并同意用户协议/隐私协议!");
        ((CheckBox) screen.findViewById(R.id.checkbox)).setChecked(true);
        // Each remaining refusal changes one field and keeps the others valid, so the toast shows
        // which check fired.
        edPhone.setText("");
        clickFor(tvLogin, "请输入手机号");
        edPhone.setText(phone);
        edCode.setText("");
        clickFor(tvLogin, "请输入验证码");
        // Picks whichever of the two six-digit values differs from the issued code, so the code is
        // wrong for certain.
        edCode.setText("000000".equals(AppHost.api().lastSmsCode(phone)) ? "111111" : "000000");
        clickFor(tvLogin, "验证码错误");
        // Every refusal leaves the screen open and the session empty.
        assertFalse(screen.isFinishing());
        assertFalse(TAPPCont.isLogin());
    }
}
