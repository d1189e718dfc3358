/*
 * Runs under Robolectric on one hosted FragmentActivity. The checks cover which packages count as
 * installed, opening this app's own package, the toasts for a missing app and for QQ, a web link
 * as an ACTION_VIEW intent, and MD5 hex of strings.
 */
package com.ralmevia.lib_rewardwall.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.caitigame.SplashActivity;

/** The reward wall's utilities on this host: installed apps, opening apps, QQ and web pages, MD5. */
@RunWith(RobolectricTestRunner.class)
public class WallUtilsTest {
    static {
        AppHost.api();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void opensWhatIsInstalledAndSaysWhatIsNot() {
        // The activity gives WallUtils a context to start activities and show toasts from.
        FragmentActivity wall = AppHost.launch(new Intent(app, FragmentActivity.class));
        assertTrue(WallUtils.isAppInstalled(app, app.getPackageName()));
        assertFalse(WallUtils.isAppInstalled(app, "com.tencent.mobileqq"));
        // An empty package name counts as not installed.
        assertFalse(WallUtils.isAppInstalled(app, ""));

        WallUtils.openApp(wall, app.getPackageName());
        // Opening this app's own package starts its launch screen, SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        WallUtils.openApp(wall, "com.tencent.mobileqq");
        assertEquals("没有安装", ShadowToast.getTextOfLatestToast());
        WallUtils.openQQChat(wall, "10001");
        assertEquals("未安装QQ应用", ShadowToast.getTextOfLatestToast());

        WallUtils.openWeb(wall, "https://example.com/task?id=7");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.com/task?id=7", web.getDataString());

        assertEquals("900150983cd24fb0d6963f7d28e17f72", WallUtils.string2MD5("abc"));
        // An empty input gives an empty string rather than the digest of no bytes.
        assertEquals("", WallUtils.string2MD5(""));
    }
}
