/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves. No share
 * service or platform client is reachable here: ShareAction.share() tells its listener that the
 * platform is not installed. Only the members this project calls.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** An image to share: a local file, a bitmap (kept as a file in the cache) or a URL. */
public class UMImage extends BaseMediaObject {
    private final Context context;
    private File file;
    private Bitmap bitmap;

    public UMImage(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public UMImage(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    /** True when the image stands for a file (a local file or a bitmap), not a URL. */
    boolean isFileImage() {
        return file != null || bitmap != null;
    }

    /** The image as a file, or null when it has none (a URL image, a missing file, a bad bitmap). */
    public File asFileImage() {
        if (file == null && bitmap != null && context != null) {
            File out = new File(context.getCacheDir(), "umeng_share_" + System.identityHashCode(bitmap) + ".png");
            try (FileOutputStream os = new FileOutputStream(out)) {
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) file = out;
            } catch (IOException e) {
                return null;
            }
        }
        return file != null && file.isFile() ? file : null;
    }
}
