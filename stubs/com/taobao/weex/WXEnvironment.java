package com.taobao.weex;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Weex SDK's WXEnvironment (com.taobao.weex): engine-wide settings and the global
 * font families pages may name.
 */
public class WXEnvironment {

    public static boolean SETTING_FORCE_VERTICAL_SCREEN = false;

    private static final Map<String, Typeface> sGlobalFonts = new HashMap<>();

    /**
     * Fonts are only kept here; Weex pages draw text with them.
     */
    public static synchronized void setGlobalFontFamily(String fontFamilyName, Typeface typeface) {
        if (fontFamilyName != null && typeface != null) {
            sGlobalFonts.put(fontFamilyName, typeface);
        }
    }
}
