/*
 * Covers the ticket screen, which shows the ticket balance and history loaded for the logged-in
 * user, with a native ad as the list's first row. It also checks the buy dialog: bad input is
 * refused, empty input sends nothing, and a number sends a toGetCoin request. The balance stays
 * where it was after that request, both on the server and on screen. LifeKit supplies the dialog
 * lookup and last-request search these steps rely on.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;

/** Tickets: the balance and history from userRunGetInfo, the native ad header, buying tickets (never paid). */
@RunWith(RobolectricTestRunner.class)
public class MoneyActivityTest {
    static {
        AppHost.api();
    }

    private static void buy(String count) {
        // The buy button opens an input dialog; the newest one is taken as a MaterialDialog, and
        // the cast fails if it is some other dialog.
        MaterialDialog d = (MaterialDialog) LifeKit.dialog();
        d.getInputEditText().setText(count);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's work run before the caller checks toasts or requests.
        AppHost.run(100);
    }

    @Test
    public void theBalanceAndHistoryShowAndABuyingRequestStaysUnpaid() {
        String userId = AppHost.login();
        MoneyActivity a = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MoneyActivity.class));
        TextView amount = a.findViewById(R.id.tvAmount);
        // The balance is shown with four decimals; a new user starts with 10 tickets.
        AppHost.waitFor(() -> amount.getText().toString().equals("10.0000"), 5000);
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        AppHost.waitFor(() -> rows.getChildCount() == 2, 2000);
        // Row 0 holds the ad view, so the single history entry is row 1.
        assertNotNull(rows.getChildAt(0).findViewById(R.id.adView));
        assertEquals("+10张", ((TextView) rows.getChildAt(1).findViewById(R.id.tvChange)).getText().toString());
        assertEquals("新用户赠送跑腿券", ((TextView) rows.getChildAt(1).findViewById(R.id.tvSubTitle)).getText().toString());

        a.findViewById(R.id.tvToApply).performClick();
        buy("abc");
        assertEquals("请输入正确金额数字", AppHost.toast());
        a.findViewById(R.id.tvToApply).performClick();
        buy("");
        // Empty input sends no request at all, and no toast is checked for it.
        assertNull(LifeKit.last("/api/run/toGetCoin"));
        a.findViewById(R.id.tvToApply).performClick();
        buy("5");
        AppHost.waitFor(() -> LifeKit.last("/api/run/toGetCoin") != null, 5000);
        // payAmountInput is a double; a delta of 0 demands exactly 5.0.
        assertEquals(5.0, LifeKit.last("/api/run/toGetCoin").getJSONObject("params").getDouble("payAmountInput"), 0);
        // Lets pending work finish, so the unchanged 10 below shows that the request alone adds no
        // tickets.
        AppHost.settle();
        assertEquals("10", AppHost.api().runTickets(userId));
        assertEquals("10.0000", amount.getText().toString());
    }
}
