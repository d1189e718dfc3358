/*
 * Robolectric test of the debug menu, run after AppHost.login. It clicks four buttons of
 * TestActivity in turn. After each click it waits for the matching screen to be on top, finishes
 * that screen and waits for the menu to come back. The WeChat login button must then give only the
 * toast asking for WeChat and leave the menu on top and shown.
 */
package top.lorrenia.model_ui.activity;

import static top.lorrenia.caitigame.AppHost.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_ui.R;

/** The debug menu: each button opens its screen, and its WeChat login asks for WeChat. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class TestActivityTest {
    static {
        AppHost.api();
    }

    private final Application app = RuntimeEnvironment.getApplication();


    @Test
    public void eachButtonOpensItsScreen() {
        AppHost.login();
        TestActivity menu = AppHost.launch(new Intent(app, TestActivity.class));
        // buttons[i] must open screens[i]. The two arrays are paired by index, so they must stay
        // the same length and order.
        int[] buttons = {R.id.tvMe, R.id.tvApply, R.id.tvTeam, R.id.tvShare};
        Class<?>[] screens = {MeActivity.class, MeToApplyActivity.class, MeTeamV2Activity.class, ShareInfoListActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Class<?> screen = screens[i];
            AppHost.waitFor(() -> screen.isInstance(AppHost.top()), 5000);
            AppHost.top().finish();
            // Waiting for the menu to be on top again keeps the next click from landing while the
            // previous screen is still closing.
            AppHost.waitFor(() -> AppHost.top() == menu, 5000);
        }
        menu.findViewById(R.id.tvWxLogin).performClick();
        AppHost.waitFor(() -> "请先安装微信!".equals(toast()), 5000);
        assertEquals(menu, AppHost.top());
        assertTrue(menu.findViewById(R.id.tvMe).isShown());
    }
}
