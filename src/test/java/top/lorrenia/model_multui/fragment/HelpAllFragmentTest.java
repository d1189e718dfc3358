/*
 * Checks the feedback screen. Its tab list loads with the all tab first, each picked photo is
 * uploaded, the picture grid holds at most three, and deleting one brings back the add tile.
 * Upload requests are counted through LifeKit before and after each pick.
 */
package top.lorrenia.model_multui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;
import top.lorrenia.model_multui.activity.LifeKit;

/** Feedback pictures: picked, uploaded through OssUtil, at most three shown, each deletable. */
@RunWith(RobolectricTestRunner.class)
public class HelpAllFragmentTest {
    static {
        AppHost.api();
    }

    @Test
    public void picturesAreUploadedUpToThreeAndDeleted() {
        AppHost.login();
        View help = AppHost.host(new HelpAllFragment()).getView();
        RecyclerView tabs = help.findViewById(R.id.recyclerViewTop);
        AppHost.waitFor(() -> tabs.getChildCount() > 0, 2000);
        assertEquals("全部", ((TextView) tabs.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView pics = help.findViewById(R.id.rvImages);
        int uploads = LifeKit.count("/api/upload");
        for (int n = 1; n <= 3; n++) {
            int shown = n;
            LifeKit.pickPhoto(pics.findViewById(R.id.ivAdd));
            // The add tile stays while fewer than three pictures are held: one picture gives 2
            // items, two give 3, and three give 3 with no add tile.
            AppHost.waitFor(() -> LifeKit.count("/api/upload") == uploads + shown && pics.getAdapter().getItemCount() == (shown < 3 ? shown + 1 : 3), 5000);
        }
        assertNotNull(LifeKit.last("/api/upload/ossToken"));
        AppHost.waitFor(() -> pics.findViewById(R.id.ivAdd) == null && pics.getChildCount() == 3, 2000);

        pics.getChildAt(1).findViewById(R.id.ivDel).performClick();
        // Deleting the middle picture leaves two pictures plus the add tile, so the count is 3
        // again.
        AppHost.waitFor(() -> pics.getAdapter().getItemCount() == 3 && pics.findViewById(R.id.ivAdd) != null, 2000);
    }
}
