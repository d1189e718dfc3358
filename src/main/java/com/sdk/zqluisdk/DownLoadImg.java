package com.sdk.zqluisdk;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the image at sUrl[0] on a background thread, then adds it to the gallery. The result
 * string is null on success or cancel, and error text otherwise.
 */
public class DownLoadImg extends AsyncTask<String, Integer, String> {

    DownLoadListener listener;
    Context mContext;
    File file = null;
    boolean isIdentifyQR;

    public DownLoadImg(Context context, DownLoadListener listener, boolean isIdentifyQR) {
        this.listener = listener;
        this.isIdentifyQR = isIdentifyQR;
        mContext = context;
    }

    @Override
    protected String doInBackground(String... sUrl) {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Returns before any file is created, so file stays null and onPostExecute skips
                // the gallery step.
                return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
            }
            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            String path = getParentFile(mContext) + File.separator + "zql";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdir();
            }
            // The name comes from the MD5 of the URL, so the same URL always maps to the same file
            // and a repeat download overwrites it.
            String filePath = path + File.separator + MD5Utils.getMD5String(sUrl[0]) + ".png";

            file = new File(filePath);
            // download the file
            input = connection.getInputStream();
            output = new FileOutputStream(file);
            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // stop if the task was cancelled
                if (isCancelled()) {
                    input.close();
                    // After a cancel, AsyncTask calls onCancelled instead of onPostExecute, so
                    // nothing is saved and the listener is not called. The finally block still
                    // closes output.
                    return null;
                }
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any failure becomes its text as the result, so onPostExecute neither saves nor
            // reports success.
            return e.toString();
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String s) {
        if (s != null) {
            return;
        }
        if (file != null && file.exists()) {
            saveImageToGallery(mContext, file.getPath());
        }
        // downSuccess fires only when the download ended without error text.
        if (listener != null)
            listener.downSuccess(isIdentifyQR);
    }

    public static void saveImageToGallery(Context context, String file) {
        File imageFile = new File(file);
        try {
            // The MediaStore insert runs only on API 30 and up. The scan below runs on every
            // version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Text after the last '/', e.g. "/a/b/x.png" gives "x.png".
                String fileName = file.substring(file.lastIndexOf('/') + 1);
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        imageFile.getAbsolutePath(), fileName, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Runs even if the insert above threw FileNotFoundException.
        MediaScannerConnection.scanFile(context, new String[]{imageFile.getAbsolutePath()}, null, (path, uri) -> {
            if (uri != null) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(uri);
                context.sendBroadcast(intent);
            }
        });
    }

    public static String getParentFile(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return context.getExternalFilesDir(null).getAbsolutePath();
        } else {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
    }

    /**
     * 数据流 拷贝，完成后关闭两个流
     *
     * @param in  输入流
     * @param out 输出流
     */
    public static void copyFileStream(InputStream in, OutputStream out) {
        try {
            byte[] buffer = new byte[1024 * 4];
            int read;
            if ((in != null) && (out != null)) {
                // Stops at the first read of zero or less. Nothing is copied if either stream is
                // null, but both streams are still closed.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            }
        } catch (IOException e) {
            // IO errors come back unchecked, and the finally block still closes both streams.
            throw new RuntimeException(e);
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException closeError) {
                throw new RuntimeException(closeError);
            }
        }

    }
}
