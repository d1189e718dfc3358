/*
 * Robolectric test that the settings item and the two agreement links of LoginByCode open
 * WebCusActivity on the expected URL, and that its back button returns to the opening screen.
 * shownUrl reads the URL from the WebView placed first in llMain. PrivacyInit.webYinShiUrl is read
 * from SPUtils before initAppInfo fills webYinShiUrl from the backend. The settings link must
 * therefore show the value fetched later, not the one read earlier.
 */
package top.lorrenia.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.activity.LoginByCode;
import top.lorrenia.model_multui.activity.SettingActivity;
import top.lorrenia.model_privacy.R;
import top.lorrenia.model_ui.base.UpGameApp;

/** The privacy and agreement pages: opened from the settings and the login screen's agreement links; back closes them. */
@RunWith(RobolectricTestRunner.class)
public class WebCusActivityTest {
    static {
        AppHost.api();
    }

    private static String shownUrl(WebCusActivity web) {
        LinearLayout llMain = web.findViewById(R.id.llMain);
        // Relies on the WebView being child 0 of llMain. Any view added before it would break this
        // cast.
        return shadowOf((WebView) llMain.getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void privacyLinksShowTheAppInfoPageAndBackCloses() {
        // as on a first start, the link's address was read before the app info came
        PrivacyInit.webYinShiUrl = SPUtils.getInstance().getString("webYinShiUrl");
        UpGameApp.initAppInfo();
        AppHost.waitFor(() -> !SPUtils.getInstance().getString("webYinShiUrl").isEmpty(), 5000);
        String url = SPUtils.getInstance().getString("webYinShiUrl");
        assertTrue(url, url.startsWith(AppHost.api().baseUrl()));

        SettingActivity setting = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        setting.findViewById(top.lorrenia.model_multui.R.id.clWebYS).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof WebCusActivity, 2000);
        WebCusActivity web = (WebCusActivity) AppHost.top();
        assertEquals(url, shownUrl(web));
        web.findViewById(R.id.ivBack).performClick();
        AppHost.waitFor(() -> AppHost.top() == setting, 2000);

        LoginByCode login = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LoginByCode.class));
        // Paired by index with links: the user agreement link must show userXieYiUrl, and the
        // privacy link must show the same url as the settings item.
        String[] urls = {SPUtils.getInstance().getString("userXieYiUrl"), url};
        int[] links = {top.lorrenia.model_multui.R.id.tvUserXY, top.lorrenia.model_multui.R.id.tvYinShiXY};
        for (int i = 0; i < links.length; i++) {
            login.findViewById(links[i]).performClick();
            AppHost.waitFor(() -> AppHost.top() instanceof WebCusActivity, 2000);
            assertEquals(urls[i], shownUrl((WebCusActivity) AppHost.top()));
            AppHost.top().findViewById(R.id.ivBack).performClick();
            AppHost.waitFor(() -> AppHost.top() == login, 2000);
        }
    }
}
