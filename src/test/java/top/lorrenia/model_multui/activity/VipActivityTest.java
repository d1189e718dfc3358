/*
 * Tests that the 团长 application is sent only once. Counting tuanzhang_shenqing requests before and
 * after the first tap confirms exactly one was sent. A second tap must then show the
 * repeat-application toast.
 */
package top.lorrenia.model_multui.activity;

import static top.lorrenia.caitigame.ProfileKit.count;
import static top.lorrenia.caitigame.AppHost.toast;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_multui.R;

/** VipActivity (MeFragment's tvLookVip): the 团长 application, sent once. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    static {
        AppHost.api();
    }

    @After
    public void closeAll() {
        top.lorrenia.caitigame.ProfileKit.closeAll();
    }

    @Test
    public void sendsTheApplicationAndRefusesASecond() {
        AppHost.login();
        VipActivity vip = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), VipActivity.class));
        // Counting from the current total keeps the check valid even when other tests sent the
        // same request.
        long sent = count("/api/index/tuanzhang_shenqing");
        vip.findViewById(R.id.tvPush).performClick();
        AppHost.waitFor(() -> count("/api/index/tuanzhang_shenqing") == sent + 1, 5000);
        vip.findViewById(R.id.tvPush).performClick();
        AppHost.waitFor(() -> "已提交申请，请勿重复提交".equals(toast()), 5000);
    }
}
