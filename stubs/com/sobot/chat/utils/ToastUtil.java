package com.sobot.chat.utils;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the Sobot chat SDK's ToastUtil (com.sobot.chat.utils): short and long toasts. */
public class ToastUtil {

    public static void showToast(Context context, String str) {
        if (context != null) {
            Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLongToast(Context context, String str) {
        if (context != null) {
            Toast.makeText(context, str, Toast.LENGTH_LONG).show();
        }
    }
}
