/*
 * Static wrappers around android.util.Log that add the prefix "peltara_" to every tag, taken
 * either from a given string or from a class's simple name. Most methods log only when the ENABLE
 * constant is true, while both dRelease variants log unconditionally.
 */
package com.example.platformcore.utils.logcat;

import android.util.Log;

public class LogUtil {
    /**
     * A compile-time constant, so setting it to false makes every guarded call dead code; the
     * dRelease methods never read it.
     */
    private final static boolean ENABLE = true;

    public static void d(String tag, String msg) {
        if (ENABLE) {
            Log.d("peltara_" + tag, msg);
        }
    }
    public static void d(Class clazz, String msg) {
        if (ENABLE) {
            Log.e("peltara_" + clazz.getSimpleName(), msg);
        }
    }

    public static void i(String tag, String msg) {
        if (ENABLE) {
            Log.i("peltara_" + tag, msg);
        }
    }

    public static void i(Class clazz, String msg) {
        if (ENABLE) {
            Log.i("peltara_" + clazz.getSimpleName(), msg);
        }
    }
    public static void e(String tag, String msg) {
        if (ENABLE) {
            // A null message is replaced with a placeholder so Log.e always receives non-null
            // text.
            msg = (msg == null) ? "msg" : msg;
            Log.e("peltara_" + tag, msg);
        }
    }

    public static void e(Class clazz, String msg) {
        if (ENABLE) {
            Log.e("peltara_" + clazz.getSimpleName(), msg);
        }
    }
    /**
     * Logs even when ENABLE is false.
     */
    public static void dRelease(Class clazz, String msg) {
        Log.d("peltara_" + clazz.getSimpleName(), msg);
    }
    /**
     * Each param is appended with a trailing underscore. For example, params "a", "b" give the tag
     * "peltara_a_b_", and no params give "peltara_".
     */
    public static void dRelease(String msg, String... params) {
        String tag = "peltara_";
        for (
                String string : params) {
            String append = tag + string + "_";
            tag = append;
        }
        Log.d(tag, msg);
    }
}
