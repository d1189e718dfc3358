/*
 * Checks inviting for a logged-in user. ShareInfoListActivity shows the user's id as the code,
 * draws a QR image, copies the share link built from the API base URL and the id, and stays open
 * when sharing. ToShareActivity shows zero commission and zero invites for a new user, and its
 * share button opens ShareInfoListActivity. ProfileKit.closeAll runs after each test.
 */
package top.lorrenia.model_ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static top.lorrenia.caitigame.ProfileKit.clipboard;
import static top.lorrenia.caitigame.ProfileKit.started;
import static top.lorrenia.caitigame.ProfileKit.text;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.activity.ToShareActivity;
import top.lorrenia.model_ui.R;
import top.lorrenia.model_ui.base.UpGameApp;

/** Inviting: ShareInfoListActivity (code, QR code, copy, WeChat share) and ToShareActivity's commission page. */
@RunWith(RobolectricTestRunner.class)
public class ShareInfoListActivityTest {
    static {
        AppHost.api();
    }

    @After
    public void closeAll() {
        top.lorrenia.caitigame.ProfileKit.closeAll();
    }

    @Test
    public void showsTheCodeAndQrCodeCopiesAndSharesTheLink() {
        String userId = AppHost.login();
        // initAppInfo fills shareUrl in SPUtils. The screen needs that value at launch, so the
        // test waits for it to be non-empty.
        UpGameApp.initAppInfo();
        AppHost.waitFor(() -> !SPUtils.getInstance().getString("shareUrl").isEmpty(), 5000);
        ShareInfoListActivity share = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), ShareInfoListActivity.class));
        ImageView code = share.findViewById(R.id.ivCode);
        // The code text and the QR drawable both come after loading, so they are waited for
        // together.
        AppHost.waitFor(() -> text(share, R.id.tvInvCode).equals(userId) && code.getDrawable() != null, 5000);
        share.findViewById(R.id.ivCopy).performClick();
        // The copied link is the API base URL, then the share page path, then invId set to the
        // user's id.
        assertEquals(AppHost.api().baseUrl() + "/files/h5/share.html?invId=" + userId, clipboard());
        share.findViewById(R.id.ivShare).performClick();
        // Sharing must leave the screen open.
        assertTrue(!share.isFinishing());
    }

    @Test
    public void commissionPageShowsThePerksAndOpensSharing() {
        AppHost.login();
        ToShareActivity page = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), ToShareActivity.class));
        RecyclerView perks = page.findViewById(top.lorrenia.model_multui.R.id.recyclerView);
        // Both the perk list and the commission text come from replies; waiting for both avoids
        // reading empty views.
        AppHost.waitFor(() -> perks.getChildCount() > 0 && text(page, top.lorrenia.model_multui.R.id.tvPerkMoney).length() > 0, 5000);
        assertEquals("可提现佣金 0元", text(page, top.lorrenia.model_multui.R.id.tvPerkMoney));
        // A new user has invited nobody, so the count line reads 0.
        assertEquals("0\n已邀请(人)", text(page, top.lorrenia.model_multui.R.id.tvNum06));
        page.findViewById(top.lorrenia.model_multui.R.id.ivShareBtn).performClick();
        assertEquals(ShareInfoListActivity.class.getName(), started());
    }
}
