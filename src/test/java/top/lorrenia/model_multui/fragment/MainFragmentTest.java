/*
 * Hosts the local-life menu and checks its banner, the login gate on each tile, the area setup
 * that a login with no area triggers, and which screen each tile opens once an area is bound.
 * Logged out, four tiles only show a toast, and one opens the code login. Logged in, the first
 * hosting opens UserAreaActivity, and after the area is saved a fresh hosting shows its name. The
 * tiles are then matched in order with the screens they start.
 */
package top.lorrenia.model_multui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.BannerViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.activity.JiKuaiDiActivity;
import top.lorrenia.model_multui.activity.LifeKit;
import top.lorrenia.model_multui.activity.LoginByCode;
import top.lorrenia.model_multui.activity.ShengHuoQuanActivity;
import top.lorrenia.model_multui.activity.UserAreaActivity;
import top.lorrenia.model_multui.activity.UserFetchKdActivity;
import top.lorrenia.model_multui.activity.UserFetchWmActivity;
import top.lorrenia.model_ui.base.TAPPCont;

/** The local-life menu, hosted as a host screen would host it. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    static {
        AppHost.api();
    }

    @Test
    public void loggedOutTilesAskForLoginAndLoggedInTilesOpenTheirScreensWithTheArea() {
        MainFragment menu = AppHost.host(new MainFragment());
        android.app.Activity host = AppHost.top();
        BannerViewPager<?> banner = menu.getView().findViewById(R.id.bannerView2);
        ViewPager2 pages = (ViewPager2) banner.getChildAt(0);
        AppHost.waitFor(() -> pages.getAdapter().getItemCount() == 2, 5000);
        // The banner list is requested with the home-page key in extraStr.
        assertEquals("首页", LifeKit.last("/api/run/bannerList").getJSONObject("params").getStr("extraStr"));
        for (int tile : new int[]{R.id.clGetKd, R.id.clWm, R.id.clPt, R.id.clQc}) {
            ShadowToast.reset();
            menu.getView().findViewById(tile).performClick();
            AppHost.run(50);
            assertEquals("请先登录", AppHost.toast());
            // The top activity must still be the host, so no screen was opened.
            assertEquals(host, AppHost.top());
        }
        ShadowToast.reset();
        menu.getView().findViewById(R.id.clGet).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof LoginByCode, 2000);
        assertEquals("请先登录", AppHost.toast());
        // Closes the login screen so the next steps start from the host again.
        AppHost.top().finish();

        String userId = AppHost.login();
        menu = AppHost.host(new MainFragment());
        // With no area bound yet, hosting the menu moves straight to the area setup screen.
        AppHost.waitFor(() -> AppHost.top() instanceof UserAreaActivity, 5000);
        UserAreaActivity setArea = (UserAreaActivity) AppHost.top();
        LifeKit.pickFrom(setArea.findViewById(R.id.tvSelArea), 1);
        ((TextView) setArea.findViewById(R.id.edName)).setText("小王");
        ((TextView) setArea.findViewById(R.id.edAddress)).setText("南门3栋");
        setArea.findViewById(R.id.tvAdd).performClick();
        AppHost.waitFor(() -> AppHost.top() != setArea, 5000);
        assertEquals(userId, LifeKit.last("/api/run/bindUserArea").getStr("userId"));
        menu = AppHost.host(new MainFragment());
        TextView area = menu.getView().findViewById(R.id.tvAreaName);
        AppHost.waitFor(() -> area.getText().toString().equals("大学城"), 5000);
        // This hosting starts no activity, since an area is now bound.
        assertNull(LifeKit.started());
        int[] tiles = {R.id.clGetKd, R.id.clWm, R.id.clPt, R.id.clQc};
        Class<?>[] screens = {UserFetchKdActivity.class, JiKuaiDiActivity.class, ShengHuoQuanActivity.class, UserFetchWmActivity.class};
        // fetchType is static; setting it to "2" first lets the check after the loop show that the
        // tile clicks leave it at "3".
        TAPPCont.fetchType = "2";
        for (int i = 0; i < tiles.length; i++) {
            menu.getView().findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), LifeKit.started());
        }
        assertEquals("3", TAPPCont.fetchType);
    }
}
