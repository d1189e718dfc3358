/*
 * Hosts the drama browser without a login and walks through it. The top drama, three category tabs
 * and the first tab's grid load first. Switching to the third tab reloads the grid to two items;
 * load-more adds none, and refresh returns to idle. Tapping a grid item opens the player and
 * stores that drama, the search link opens search, and the tab link posts a TabEvent. Each step
 * waits for views filled from replies before checking them.
 */
package top.lorrenia.model_multui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static top.lorrenia.model_multui.fragment.RewardsKit.click;
import static top.lorrenia.caitigame.AppHost.host;
import static top.lorrenia.model_multui.fragment.RewardsKit.text;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.xuexiang.xui.widget.tabbar.TabControlView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.activity.VideoPlayActivity;
import top.lorrenia.model_multui.activity.VideoSearchActivity;
import top.lorrenia.model_multui.bean.TabEvent;

/** The drama browser: the recommended drama, the category tabs and their grid, search and the tab link. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    static {
        AppHost.api();
    }

    /**
     * EventBus subscriber that keeps the index of the last TabEvent it received; -1 means none
     * arrived.
     */
    public static class Tabs {
        public int index = -1;

        /**
         * The default thread mode delivers on the posting thread, so the index is already set when
         * the click returns.
         */
        @Subscribe
        public void on(TabEvent event) {
            index = event.index;
        }
    }

    @Test
    public void browsesACategoryAndPlaysSearchesAndPostsTheTab() {
        VideoFragment video = host(new VideoFragment());
        View root = video.getView();
        TabControlView tabs = root.findViewById(R.id.tabBar);
        RecyclerView grid = root.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> tabs.getChildCount() == 3 && grid.getChildCount() == 3 && !text(root, R.id.tvTopTitle).isEmpty(), 5000);
        assertEquals("凤舞九天", text(root, R.id.tvTopTitle));
        assertEquals("共70集·已完结", text(root, R.id.tvTotal));
        assertEquals("都市", tabs.getChecked());
        assertEquals("极品赘婿", text(grid.getChildAt(0), R.id.tvTitle));

        // The third tab holds two dramas; the wait keys on the first one's title to know the grid
        // was reloaded.
        tabs.getChildAt(2).performClick();
        AppHost.waitFor(() -> grid.getChildCount() == 2 && "恋爱百分百".equals(text(grid.getChildAt(0), R.id.tvTitle)), 5000);
        // autoLoadMore returns true when a load starts. Once the layout is idle again, a count
        // still at 2 shows the page had no more items.
        assertTrue(video.mSmartRefreshLayout.autoLoadMore(0));
        AppHost.waitFor(() -> video.mSmartRefreshLayout.getState() == RefreshState.None, 3000);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertTrue(video.mSmartRefreshLayout.autoRefresh(0));
        AppHost.waitFor(() -> video.mSmartRefreshLayout.getState() == RefreshState.None, 3000);

        grid.getChildAt(1).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof VideoPlayActivity, 2000);
        // The tapped second item is stored as JSON under djxDrama before the player opens; its id
        // is 3002.
        assertEquals(3002L, JSONUtil.parseObj(SPUtils.getInstance().getString("djxDrama")).getLong("id").longValue());
        click(root, R.id.tvSearch);
        AppHost.waitFor(() -> AppHost.top() instanceof VideoSearchActivity, 2000);

        Tabs tab = new Tabs();
        // Registered only around the click, so it records just the event this tap posts;
        // unregistering keeps a stale subscriber out of later tests.
        EventBus.getDefault().register(tab);
        click(root, R.id.ivToTab);
        EventBus.getDefault().unregister(tab);
        assertEquals(3, tab.index);
    }
}
