package top.lorrenia.model_ui.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * QR codes for the share links, and pictures of views for sharing.
 */
public class CodeUtils {

    /**
     * Draws content as a black-on-white QR code of width x height pixels. A non-null logo is drawn
     * in the centre at a fifth of the code's width (the high error correction level keeps the code
     * readable under it). Returns null when the content cannot be encoded.
     */
    public static Bitmap createImage(String content, int width, int height, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            int logoW = width / 5;
            int logoH = logoW * logo.getHeight() / Math.max(1, logo.getWidth());
            int left = (width - logoW) / 2;
            int top = (height - logoH) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoW, top + logoH), null);
        }
        return bitmap;
    }

    /**
     * Draws the view as it is laid out into a PNG file in the app's cache folder and returns the
     * file, or null when the view has no size or the file cannot be written.
     */
    public static File getAView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File file = new File(view.getContext().getCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file;
    }
}
