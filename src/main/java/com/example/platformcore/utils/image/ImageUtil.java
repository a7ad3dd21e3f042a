/*
 * Downloads an image into a Bitmap, saves a Bitmap to a file and encodes one as PNG bytes. Each
 * method releases its own streams in finally through IOUtils.closeQuietly, so a failed close never
 * replaces the result.
 */
package com.example.platformcore.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.platformcore.utils.io.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ImageUtil {

    /**
     * Downloads and decodes the image at the URL on the calling thread; null when that fails.
     */
    public static Bitmap getBitMBitmap(String url) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            // The cast accepts only http and https URLs; any other scheme throws
            // ClassCastException, which the catch turns into null.
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Allows ten seconds for the connection and ten for each read, so a stalled server
            // ends in the catch instead of blocking indefinitely.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            in = connection.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.closeQuietly(in);
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Writes the bitmap to the path (PNG for a ".png" path, else JPEG) and tells the callback
     * whether it was written, on the calling thread.
     */
    public static void saveImage(String path, Bitmap bitmap, Function1<Boolean, Unit> callback) {
        boolean saved = false;
        if (bitmap != null) {
            File file = new File(path);
            File parent = file.getParentFile();
            // A directory that could not be made shows up as FileNotFoundException from the
            // stream, and the callback receives false.
            if (parent != null && !parent.exists()) parent.mkdirs();
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                        ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                // Quality 100 only affects JPEG. compress returns false when encoding fails, and
                // the callback then receives that.
                saved = bitmap.compress(format, 100, out);
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
                saved = false;
            } finally {
                IOUtils.closeQuietly(out);
            }
        }
        // Runs on every path, including a null bitmap, which reports false.
        if (callback != null) callback.invoke(saved);
    }

    /**
     * The bitmap as PNG bytes; recycles it afterwards when asked.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // The PNG bytes are already in out, so recycling here does not affect the result; the
        // caller's bitmap cannot be used afterwards.
        if (needRecycle) bitmap.recycle();
        byte[] result = out.toByteArray();
        IOUtils.closeQuietly(out);
        return result;
    }
}
