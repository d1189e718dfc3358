/*
 * Checks the coin income log. Pushing task 21 through JpGamePresenter earns coins for the
 * logged-in user. IncomeListActivity must then list that one entry and request the bill list with
 * a page size of 999.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;
import static top.lorrenia.caitigame.ProfileKit.last;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

/** The coin income log that the bill buttons open. */
@RunWith(RobolectricTestRunner.class)
public class IncomeListActivityTest {
    static {
        AppHost.api();
    }

    @After
    public void closeAll() {
        top.lorrenia.caitigame.ProfileKit.closeAll();
    }

    @Test
    public void listsTheCoinsEarnedElsewhere() {
        String userId = AppHost.login();
        // The empty callback suffices; the wait below watches for the recorded pushTask request
        // instead.
        new JpGamePresenter().pushTask("21", new HttpUtil.HttpCallBackImpl() {
        });
        AppHost.waitFor(() -> last("/api/upApps/pushTask") != null, 5000);
        IncomeListActivity log = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), IncomeListActivity.class));
        RecyclerView rows = log.findViewById(R.id.recyclerViewItem);
        AppHost.waitFor(() -> rows.getChildCount() == 1, 5000);
        // Task 21 shows as +500.0 coins, titled with the user's id and 关注公众号.
        assertEquals("+500.0金币", ((TextView) rows.getChildAt(0).findViewById(R.id.tvMoney)).getText().toString());
        assertEquals("ID:" + userId + "  关注公众号", ((TextView) rows.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("999", last("/api/pay/billList").getStr("pageSize"));
    }
}
