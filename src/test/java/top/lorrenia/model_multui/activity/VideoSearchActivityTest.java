/*
 * Tests drama search through the screen's decor view. The first test taps the fourth tag chip,
 * which fills the search text, then searches. It expects one match with its genre and episode
 * count, the tag flow hidden, and a tap opening the player with id 1001. The second test searches
 * a part of a title, then an unknown title, and expects the list to end empty.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;
import static top.lorrenia.model_multui.fragment.RewardsKit.click;
import static top.lorrenia.model_multui.fragment.RewardsKit.text;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.json.JSONUtil;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;

/** Drama search: a tag chip fills the search text, the search lists what matches, a tap plays it. */
@RunWith(RobolectricTestRunner.class)
public class VideoSearchActivityTest {
    static {
        AppHost.api();
    }

    private View open() {
        // Returns the decor view, so RewardsKit's text and click helpers can find ids anywhere in
        // the window.
        return AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), VideoSearchActivity.class)).getWindow().getDecorView();
    }

    @Test
    public void aTagSearchFindsTheDramaAndATapPlaysIt() {
        View root = open();
        assertEquals("搜索", text(root, R.id.tvTitle));
        View tags = root.findViewById(R.id.flowLayout);
        ((android.view.ViewGroup) tags).getChildAt(3).performClick();
        assertEquals("极品赘婿", text(root, R.id.tvSearch));
        click(root, R.id.btnSearch);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> list.getChildCount() == 1, 5000);
        assertEquals("极品赘婿", text(list.getChildAt(0), R.id.tvTitle));
        assertEquals("都市 · 共60集", text(list.getChildAt(0), R.id.tvSubTitle));
        // The tag flow is hidden once a search has shown results.
        assertEquals(View.GONE, tags.getVisibility());

        list.getChildAt(0).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof VideoPlayActivity, 2000);
        // The tap stored the drama in the "djxDrama" preference for the player.
        assertEquals(1001L, JSONUtil.parseObj(SPUtils.getInstance().getString("djxDrama")).getLong("id").longValue());
    }

    @Test
    public void aPartOfATitleFindsItAndAnUnknownTitleEmptiesTheList() {
        View root = open();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        ((EditText) root.findViewById(R.id.tvSearch)).setText("神医");
        click(root, R.id.btnSearch);
        AppHost.waitFor(() -> list.getChildCount() == 1, 5000);
        assertEquals("最强都市神医", text(list.getChildAt(0), R.id.tvTitle));

        ((EditText) root.findViewById(R.id.tvSearch)).setText("黑暗人生");
        click(root, R.id.btnSearch);
        // Checks both the adapter count and the laid-out children, so a stale row from the
        // previous search cannot pass.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 0 && list.getChildCount() == 0, 5000);
    }
}
