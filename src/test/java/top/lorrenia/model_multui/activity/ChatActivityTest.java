package top.lorrenia.model_multui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static top.lorrenia.model_multui.fragment.RewardsKit.text;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;

/** The chat list (the web page's toPage("share")): text messages and red packets. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    static {
        AppHost.api();
    }

    @After
    public void closeAll() {
        // Closes the activities the test opened before the next test starts.
        top.lorrenia.caitigame.ProfileKit.closeAll();
    }

    @Test
    public void showsTextsAndRedPackets() {
        AppHost.login();
        ChatActivity chat = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class));
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        // Waits for at least two rows, so both the text message and the red packet row are laid
        // out.
        AppHost.waitFor(() -> rows.getChildCount() > 1, 5000);
        assertEquals("小雨", text(rows.getChildAt(0), R.id.tvName));
        assertEquals("今天签到又领了金币", text(rows.getChildAt(0), R.id.tvCode));
        // A text message hides the red packet icon.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.ivRed).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.ivRed).getVisibility());
        // A red packet row shows the icon and hides the message text.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.tvCode).getVisibility());
        // The avatar has been loaded into the first row's image view.
        assertNotNull(((ImageView) rows.getChildAt(0).findViewById(R.id.ivAvatar)).getDrawable());
    }
}
