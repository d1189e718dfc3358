/*
 * Checks that resource ids from the module R classes match the app's own R and reach the expected
 * values: app_name has one id and one string across the app and privacy module, and the multui
 * black colour resolves.
 */
package top.lorrenia.caitigame;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The linked resources keep the ids that the committed R classes give them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void committedIdsReachTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        // The privacy module's app_name id and the app's app_name id must be the same number, so
        // either R class reaches the one merged string.
        assertEquals(top.lorrenia.model_privacy.R.string.app_name, R.string.app_name);
        assertEquals(context.getString(R.string.app_name), context.getString(top.lorrenia.model_privacy.R.string.app_name));
        // 0xFF000000 is the ARGB value of opaque black.
        assertEquals(0xFF000000, context.getColor(top.lorrenia.model_multui.R.color.black));
    }
}
