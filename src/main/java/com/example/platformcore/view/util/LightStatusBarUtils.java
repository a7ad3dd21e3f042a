/*
 * Requests dark or light status-bar styling through three independent attempts run in sequence.
 * The first two reach vendor-specific window extensions by reflection, and the third uses the
 * standard system UI flags on API 23 and later. Each reflective attempt sits in its own try block
 * whose exceptions are ignored, so a device that lacks one extension still reaches the next.
 */
package com.example.platformcore.view.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LightStatusBarUtils {

    public static void setLightStatusBar(Activity activity, boolean dark) {
        try {
            Class<? extends Window> clazz = activity.getWindow().getClass();
            Class<?> layoutParams = Class
                    .forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams
                    .getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            // setExtraFlags takes a value and a mask. With the flag as the mask only that bit
            // changes: it is set to the flag when dark and cleared to 0 otherwise.
            Method extraFlagField = clazz.getMethod("setExtraFlags",
                    int.class, int.class);
            if (dark) {
                extraFlagField.invoke(activity.getWindow(), darkModeFlag,
                        darkModeFlag);
            } else {
                extraFlagField.invoke(activity.getWindow(), 0, darkModeFlag);
            }
        } catch (Exception ignored) {
        }

        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            Field mFlagsField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field mFlagsField2 = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            mFlagsField.setAccessible(true);
            mFlagsField2.setAccessible(true);
            // The constant is static, hence the null receiver. The instance field is then OR-ed or
            // masked and written back, and setAttributes applies it.
            int mFlags = mFlagsField.getInt(null);
            int mFlags2 = mFlagsField2.getInt(params);
            if (dark) {
                mFlags2 |= mFlags;
            } else {
                mFlags2 &= ~mFlags;
            }
            mFlagsField2.setInt(params, mFlags2);
            window.setAttributes(params);
        } catch (Exception ignored) {
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the dark case is handled here. This call replaces the decor view's visibility
            // flags with these two, and passing false leaves them untouched.
            if (dark) {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                );
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
            }
        }
    }

}
