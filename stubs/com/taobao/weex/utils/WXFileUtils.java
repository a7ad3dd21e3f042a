package com.taobao.weex.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the Weex SDK's WXFileUtils (com.taobao.weex.utils): reads a bundle from a file if
 * the path names one, else from the app's assets; an unreadable bundle gives "".
 */
public class WXFileUtils {

    public static String loadFileOrAsset(String path, Context context) {
        if (path == null) {
            return "";
        }
        File file = new File(path);
        try (InputStream in = file.exists() ? new FileInputStream(file) : context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            WXLogUtils.e("loadFileOrAsset " + path, e);
            return "";
        }
    }
}
