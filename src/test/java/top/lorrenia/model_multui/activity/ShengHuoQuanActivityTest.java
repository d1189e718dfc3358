/*
 * Walks the 生活圈 shop in a single test. The goods fragment tagged "jikuaidi" loads three goods and
 * a one-page banner, and a pull-to-refresh reloads the list. Tapping the second goods opens
 * GoodsInfoActivity, whose chat and buy buttons open AboutUsActivity and CreateGoodsOrderActivity
 * in turn. The helpers read what the app sent from LifeKit's record of requests and dig into view
 * hierarchies. The steps must run in order, because each wait leaves a particular activity on top.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.fragment.GoodsFragment;

/** 生活圈: the goods grid and its banner, pull to refresh, a goods' detail, 客服 and 购买. */
@RunWith(RobolectricTestRunner.class)
public class ShengHuoQuanActivityTest {
    static {
        AppHost.api();
    }

    /**
     * Reads one parameter of the latest recorded request to the path; when none was recorded,
     * LifeKit.last gives null and this call throws.
     */
    static String sent(String path, String param) {
        return LifeKit.last(path).getJSONObject("params").getStr(param);
    }

    /** The pages of a BannerViewPager (a ViewPager2's list inside). */
    static int pages(View banner) {
        // The casts assume exactly this nesting (banner, then ViewPager2, then RecyclerView), and
        // any other layout throws ClassCastException. The count is the adapter's item count, not
        // the number of pages on screen.
        return ((RecyclerView) ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0)).getAdapter().getItemCount();
    }

    static String text(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out yet, so
        // callers wait for a bound holder before reading.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void browseTheGoodsAndOpenOneToBuy() {
        AppHost.login();
        ShengHuoQuanActivity shop = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), ShengHuoQuanActivity.class));
        GoodsFragment goods = (GoodsFragment) shop.getSupportFragmentManager().findFragmentByTag("jikuaidi");
        RecyclerView grid = goods.getView().findViewById(R.id.recyclerView);
        // Both conditions are needed: text() reads through the view holder, which can lag behind
        // the adapter's count.
        AppHost.waitFor(() -> grid.getAdapter().getItemCount() == 3 && grid.findViewHolderForAdapterPosition(0) != null, 5000);
        assertEquals("生活圈", ((TextView) shop.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(text(grid, 0, R.id.tvTitle).endsWith("鲜牛奶 1L"));
        assertEquals("¥12.80", text(grid, 0, R.id.tvPrice));
        assertEquals("+ 1.00", text(grid, 0, R.id.tvJG));
        assertEquals("生活", sent("/api/run/bannerList", "extraStr"));
        AppHost.waitFor(() -> pages(goods.getView().findViewById(R.id.bannerView2)) == 1, 5000);

        SmartRefreshLayout refresh = goods.getView().findViewById(R.id.smartRefreshLayout);
        // The request count is taken before refreshing, so the wait detects exactly one new load;
        // the list content alone would not show it, since it stays at three goods.
        int loads = LifeKit.count("/api/run/getGoodsList");
        refresh.autoRefresh();
        AppHost.waitFor(() -> LifeKit.count("/api/run/getGoodsList") == loads + 1 && !refresh.isRefreshing(), 5000);
        assertEquals(3, grid.getAdapter().getItemCount());

        // Position 1 is the second goods, and its detail request must carry spuId 102.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof GoodsInfoActivity, 2000);
        GoodsInfoActivity info = (GoodsInfoActivity) AppHost.top();
        AppHost.waitFor(() -> info.mRecyclerView.getAdapter().getItemCount() == 3 && info.mRecyclerView.findViewHolderForAdapterPosition(0) != null, 5000);
        assertEquals("102", sent("/api/run/getGoodsInfo", "spuId"));
        assertEquals("洗衣液 2kg", text(info.mRecyclerView, 0, R.id.tvTitle));
        assertEquals("¥29.90", text(info.mRecyclerView, 0, R.id.tvPrice));
        assertEquals("可使用跑腿券抵扣5元", text(info.mRecyclerView, 0, R.id.tvMaxCoupon));
        // The detail header's banner is expected to hold two pages, while the shop banner holds
        // one.
        assertEquals(2, pages(info.mRecyclerView.getChildAt(0).findViewById(R.id.bannerView2)));

        info.findViewById(R.id.tvChat).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof AboutUsActivity, 2000);
        // Finishing the chat screen must bring back the same GoodsInfoActivity instance before buy
        // is tapped.
        AppHost.top().finish();
        AppHost.waitFor(() -> AppHost.top() == info, 2000);
        info.findViewById(R.id.tvToBuy).performClick();
        AppHost.waitFor(() -> AppHost.top() instanceof CreateGoodsOrderActivity, 2000);
        // The buy screen receives the goods id as the "spuId" intent extra.
        assertEquals("102", AppHost.top().getIntent().getStringExtra("spuId"));
    }
}
