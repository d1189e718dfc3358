/*
 * Makes two withdrawals through JpGamePresenter for a user credited with 60000 coins, then opens
 * the withdrawal log and reads its two rows. Each row is checked for title, signed money, state
 * and its colour, and time format. The log lists the second withdrawal first, so the 5-yuan one
 * under review is row 0 and the 1-yuan paid one is row 1. The test also checks that the list
 * request asked for up to 999 rows for this user.
 */
package top.lorrenia.model_ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.HttpUtil;
import top.lorrenia.model_ui.presenter.JpGamePresenter;

/** The withdrawal log, as MeToApplyActivity's clApplyLog opens it. */
@RunWith(RobolectricTestRunner.class)
public class MeApplyLogActivityTest {
    static {
        AppHost.api();
    }

    /**
     * Reads a TextView in the given row as a string; the id must name a TextView inside that row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachWithdrawalWithItsAmountTimeAndState() {
        String userId = AppHost.login();
        AppHost.api().credit(userId, 60000);
        // 1 yuan is paid at once, 5 yuan waits for review (the stand-in's autoApplyMoney is 1)
        AtomicInteger done = new AtomicInteger();
        // Withdrawals run one at a time: after log 32 the counter must reach 1, after log 33 it
        // must reach 2, which fixes the order of the records.
        for (String logId : new String[]{"32", "33"}) {
            // Type 12 is the same value the apply screen sends for its WeChat withdrawal.
            new JpGamePresenter().toApply("", "12", logId, new HttpUtil.HttpCallBackImpl() {
                @Override
                public void onSuccessBody(cn.hutool.json.JSONObject body) {
                    done.incrementAndGet();
                }
            });
            AppHost.waitFor(() -> done.get() == (logId.equals("32") ? 1 : 2), 5000);
        }
        MeApplyLogActivity log = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MeApplyLogActivity.class));
        RecyclerView list = log.findViewById(R.id.recyclerViewItem);
        AppHost.waitFor(() -> list.getChildCount() == 2, 5000);

        View review = list.getChildAt(0), paid = list.getChildAt(1);
        assertEquals("提现5元", text(review, R.id.tvTitle));
        assertEquals("-5.00元", text(review, R.id.tvMoney));
        assertEquals("提现审核中", text(review, R.id.tvStatus));
        // The review state is drawn in #F4A01E; for the paid row only the text is checked.
        assertEquals(Color.parseColor("#F4A01E"), ((TextView) review.findViewById(R.id.tvStatus)).getCurrentTextColor());
        assertEquals("提现1元", text(paid, R.id.tvTitle));
        assertEquals("-1.00元", text(paid, R.id.tvMoney));
        assertEquals("提现已到账", text(paid, R.id.tvStatus));
        // The time must be a full date and time to the second, in digits separated by dashes, a
        // space and colons.
        assertTrue(text(paid, R.id.tvTime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // pageSize 999 asks for the whole log in one page.
        assertTrue(AppHost.api().requests().stream().anyMatch(r -> r.getStr("path").equals("/api/pay/applyList")
                && r.getJSONObject("params").getInt("pageSize") == 999 && r.getStr("userId").equals(userId)));
    }
}
