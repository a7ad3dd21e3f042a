/*
 * Small working replacement for litesuits-common's FileUtil (com.litesuits.common.utils), which
 * no registry serves. Only the members this project calls.
 */
package com.litesuits.common.utils;

import java.io.File;

public class FileUtil {
    /** Deletes a file, or a folder with all it holds; true when nothing is left at the path. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) return true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteFile(child);
        }
        return file.delete();
    }
}
