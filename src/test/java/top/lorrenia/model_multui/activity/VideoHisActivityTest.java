/*
 * Tests the history and favourites lists filled by the drama SDK. play() opens VideoPlayActivity
 * the way the lists do, by writing the drama into SPUtils under "djxDrama" before launch. list()
 * launches a list screen, checks its title and that the search bar and tag flow are hidden, and
 * waits for rows. tapFirstPlays taps the first row and checks, through the same preference, that
 * the player got that drama's id. Each test first plays a drama or makes it a favourite, so that
 * it comes first.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static top.lorrenia.model_multui.fragment.RewardsKit.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;

/** My history and my favourites (opened from the profile): the SDK's lists; a tap plays again. */
@RunWith(RobolectricTestRunner.class)
public class VideoHisActivityTest {
    static {
        AppHost.api();
    }

    /** Opens the player on a drama as the lists do, and returns the player's views. */
    static ViewGroup play(long id) {
        // The JSON holds the id and unlockIndex 0. The player is launched with no extras, so this
        // preference carries its drama.
        SPUtils.getInstance().put("djxDrama", "{\"id\":" + id + ",\"unlockIndex\":0}");
        VideoPlayActivity player = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class));
        // Returns the root of the fragment tagged "videoPlay"; callers pick its children by index.
        return (ViewGroup) player.getSupportFragmentManager().findFragmentByTag("videoPlay").getView();
    }

    private static RecyclerView list(Class<? extends Activity> screen, String title) {
        Activity a = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), screen));
        assertEquals(title, ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.llTopSearch).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.flowLayout).getVisibility());
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Waits for at least one row, because the SDK fills the list asynchronously.
        AppHost.waitFor(() -> list.getChildCount() > 0, 5000);
        return list;
    }

    private static void tapFirstPlays(RecyclerView list, long id) {
        list.getChildAt(0).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof VideoPlayActivity, 2000);
        // The tap rewrites "djxDrama", so reading it back shows which drama the list opened.
        assertEquals(id, JSONUtil.parseObj(SPUtils.getInstance().getString("djxDrama")).getLong("id").longValue());
    }

    @Test
    public void aPlayedDramaComesFirstInTheHistoryAndPullToRefreshEnds() {
        play(1003);
        RecyclerView list = list(VideoHisActivity.class, "我的历史");
        assertEquals("龙在江湖", text(list.getChildAt(0), R.id.tvTitle));

        SmartRefreshLayout refresh = AppHost.top().findViewById(R.id.smartRefreshLayout);
        // autoRefresh(0) starts a refresh with no delay and returns true when it starts. The wait
        // then needs the state to return to None, which means the refresh ended.
        assertTrue(refresh.autoRefresh(0));
        AppHost.waitFor(() -> refresh.getState() == RefreshState.None, 3000);
        tapFirstPlays(list, 1003);
    }

    @Test
    public void aDramaMadeFavouriteInThePlayerComesFirstInTheFavourites() {
        // Child 4 of the player root is the favourite toggle. If it already shows 已收藏, one click
        // clears it, so the next click makes a fresh favourite.
        TextView favour = (TextView) play(3002).getChildAt(4);
        if ("已收藏".contentEquals(favour.getText())) {
            favour.performClick();
        }
        favour.performClick();
        assertEquals("已收藏", favour.getText().toString());
        RecyclerView list = list(VideoCollectActivity.class, "我的收藏");
        assertEquals("捡个影帝当皇后", text(list.getChildAt(0), R.id.tvTitle));
        tapFirstPlays(list, 3002);
    }
}
