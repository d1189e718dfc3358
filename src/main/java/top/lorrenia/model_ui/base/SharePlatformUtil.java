package top.lorrenia.model_ui.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands content to the system share sheet.
 */
public class SharePlatformUtil {

    /**
     * Shares the image files through the system chooser. Each file is first added to the media
     * store, whose content Uri other apps may read; a file that cannot be added is left out.
     */
    public static void shareImages(Activity activity, List<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            try {
                String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                        file.getAbsolutePath(), file.getName(), null);
                if (uri != null) {
                    uris.add(Uri.parse(uri));
                }
            } catch (FileNotFoundException e) {
                // left out
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
