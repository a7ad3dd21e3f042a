package com.taobao.weex.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Weex SDK's WXReflectionUtils (com.taobao.weex.utils): turns a value as a page
 * sends it (numbers, strings, booleans, maps, lists, callbacks) into a Java parameter's type.
 */
public class WXReflectionUtils {

    public static Object parseArgument(Class<?> type, Object value) {
        if (type == int.class || type == Integer.class) {
            return value == null && type == Integer.class ? null : WXUtils.getInt(value);
        }
        if (type == long.class || type == Long.class) {
            return value == null && type == Long.class ? null : (long) WXUtils.getDouble(value);
        }
        if (type == float.class || type == Float.class) {
            return value == null && type == Float.class ? null : WXUtils.getFloat(value);
        }
        if (type == double.class || type == Double.class) {
            return value == null && type == Double.class ? null : WXUtils.getDouble(value);
        }
        if (type == boolean.class || type == Boolean.class) {
            if (value == null) {
                return type == boolean.class ? Boolean.FALSE : null;
            }
            return value instanceof Boolean ? value : "true".equals(value.toString()) || "1".equals(value.toString());
        }
        if (value == null) {
            return null;
        }
        if (type == String.class) {
            // Any value becomes its toString() here, so a map gives {a=1}; the SDK turns a
            // non-string value into its JSON text.
            return value.toString();
        }
        if (type.isAssignableFrom(value.getClass())) {
            return value;
        }
        if (value instanceof Map && type.isAssignableFrom(HashMap.class)) {
            return new HashMap<>((Map<?, ?>) value);
        }
        if (value instanceof Collection && type.isAssignableFrom(ArrayList.class)) {
            return new ArrayList<>((Collection<?>) value);
        }
        throw new IllegalArgumentException("can't pass " + value + " as " + type.getName());
    }

    private WXReflectionUtils() {
    }
}
