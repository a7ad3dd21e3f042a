package com.taobao.weex.utils;

import android.util.Log;

/** Stand-in for the Weex SDK's WXLogUtils (com.taobao.weex.utils): the engine's log, on logcat. */
public class WXLogUtils {

    private static final String TAG = "weex";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
