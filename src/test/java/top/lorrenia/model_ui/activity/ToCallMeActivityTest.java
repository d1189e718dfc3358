/*
 * Robolectric tests of the contact screen in two modules. The Album provider, registered under
 * MediaStore's authority, plays the device album. savePicture routes the next image write to an
 * in-memory stream, grants storage permissions and clicks the save button. It then waits for the
 * provider's update count to rise by one and for the success toast, and checks that the bytes
 * written look like a PNG. The model_ui test also checks the QQ-group intent the screen starts on
 * launch.
 */
package top.lorrenia.model_ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static top.lorrenia.caitigame.AppHost.toast;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.SPUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.lorrenia.caitigame.AppHost;
import top.lorrenia.model_ui.R;

/** Contact: both ToCallMeActivity copies save the bundled picture; the model_ui one also opens the QQ group. */
@RunWith(RobolectricTestRunner.class)
public class ToCallMeActivityTest {
    static {
        AppHost.api();
    }

    @After
    public void closeAll() {
        top.lorrenia.caitigame.ProfileKit.closeAll();
    }

    /** The device's album (MediaStore): counts the pictures the app adds and finishes writing, and names each one's file. */
    public static class Album extends ContentProvider {
        /**
         * These static counters are shared by all tests and never reset. added is the id the next
         * insert returns, and saved counts update calls. savePicture reads both before clicking,
         * so it relies only on their change, not on their absolute values.
         */
        static int added, saved;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Each insert returns the next id: the first call gives .../0 and the second .../1.
            // savePicture registers its stream for exactly the id this call will return.
            return ContentUris.withAppendedId(uri, added++);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            saved++;
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            // The single row's DATA path is built from the id, so a uri ending in 3 gives
            // /sdcard/Pictures/3.png.
            row.addRow(new Object[]{"/sdcard/Pictures/" + uri.getLastPathSegment() + ".png"});
            return row;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    /** The user grants storage (as in the system's dialog) and taps 保存图片: a PNG goes to the album. */
    private static void savePicture(Activity screen) {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        for (Uri album : new Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.INTERNAL_CONTENT_URI}) {
            // The same stream is registered under both the external and the internal images URI
            // with id Album.added. Whichever table the screen inserts into, its bytes land in
            // picture.
            shadowOf(app.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(album, Album.added), picture);
        }
        int before = Album.saved;
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.tvToSave).performClick();
        AppHost.waitFor(() -> Album.saved == before + 1 && "图片已保存到本地".equals(toast()), 5000);
        // Bytes 1 to 3 of the PNG signature are the ASCII letters PNG, so this checks that the
        // saved data starts like a PNG file.
        assertEquals("PNG", new String(picture.toByteArray(), 1, 3, StandardCharsets.US_ASCII));
    }

    @Test
    public void opensTheQqGroupAndSavesThePicture() {
        SPUtils.getInstance().put("qqKey", "k_stub");
        ToCallMeActivity call = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), ToCallMeActivity.class));
        Intent qq = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(qq.getDataString(), qq.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        assertTrue(qq.getDataString().endsWith("%26k%3Dk_stub"));
        savePicture(call);
    }

    @Test
    public void multuiCopySavesThePicture() {
        savePicture(AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), top.lorrenia.model_multui.activity.ToCallMeActivity.class)));
    }
}
