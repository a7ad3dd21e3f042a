package com.taobao.weex.utils;

/**
 * Stand-in for the Weex SDK's WXUtils (com.taobao.weex.utils): reads attribute values that a page
 * may send as numbers or as strings ("12", "12.5", "12px").
 */
public class WXUtils {

    public static int getInt(Object value) {
        return (int) getDouble(value);
    }

    public static float getFloat(Object value) {
        return (float) getDouble(value);
    }

    static double getDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value == null) {
            return 0;
        }
        String text = value.toString().trim();
        if (text.endsWith("px")) {
            text = text.substring(0, text.length() - 2);
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getString(Object value, String defaultValue) {
        return value == null ? defaultValue : value.toString();
    }
}
