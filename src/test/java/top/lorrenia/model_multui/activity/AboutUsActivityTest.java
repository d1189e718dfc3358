/*
 * Opens AboutUsActivity and checks its title, that its native ad view gets one child, and that
 * tapping the phone and email rows copies each row's text to the clipboard. Each tap waits,
 * through clickFor, for the row's toast before the clipboard is read.
 */
package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;

/** About: the contact rows copy their text; the native ad is shown. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    static {
        AppHost.api();
    }

    @Test
    public void contactRowsCopyTheirTextAndTheAdShows() {
        AboutUsActivity about = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), AboutUsActivity.class));
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tvTitle)).getText().toString());
        ViewGroup adView = about.findViewById(com.example.model_toponad.R.id.adView);
        // The ad is added to adView asynchronously, so the test waits for its single child.
        AppHost.waitFor(() -> adView.getChildCount() == 1, 2000);

        TextView phone = about.findViewById(R.id.tvPhone);
        // clickFor clears old toasts, taps the row and waits for this toast, so the clipboard is
        // read after the copy.
        LoginByCodeTest.clickFor(phone, "客服微信已复制");
        // The clip holds exactly the text shown in the row.
        assertEquals(phone.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        TextView email = about.findViewById(R.id.tvEmail);
        LoginByCodeTest.clickFor(email, "客服邮箱已复制");
        assertEquals(email.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
