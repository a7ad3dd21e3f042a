package com.taobao.weex.utils;

import android.view.View;

/** Stand-in for the Weex SDK's WXViewUtils (com.taobao.weex.utils). */
public class WXViewUtils {

    /** Whether the view is attached and some of it lies within the screen's height. */
    public static boolean onScreenArea(View view) {
        if (view == null || view.getParent() == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int screenHeight = view.getResources().getDisplayMetrics().heightPixels;
        return location[1] < screenHeight && location[1] + view.getHeight() >= 0;
    }
}
