/*
 * Static helpers for null checks and for converting between millisecond counts and HH:MM:SS
 * strings, where getStringTime and getIntTime are inverses for whole seconds.
 */
package com.peltara.screen.util;

import java.util.Formatter;
import java.util.Locale;

/**
 * 公用
 */


public class Utils {


    /**
     * 判断不为空
     */

    public static boolean isNotNull(Object object) {
        return !isNull(object);
    }


    /**
     * Truncates to whole seconds and then splits; e.g. 3723500 ms gives 3723 s, so 01:02:03, and
     * hours are not wrapped at 24.
     */
    public static String getStringTime(int cutTime) {
        int allSecond = cutTime / 1000;
        int second, minute, hour;

        second = allSecond % 60;
        minute = allSecond / 60 % 60;
        hour = allSecond / 3600;


        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());


        stringBuilder.setLength(0);
        return mFormatter.format("%02d:%02d:%02d", hour, minute, second).toString();
    }

    public static int getIntTime(String stringTime) {
        if (isNull(stringTime)) {
            return 0;
        }

        // Only the first three colon-separated parts are read, and each must parse as an integer
        // or Integer.valueOf throws NumberFormatException; e.g. 01:02:03 gives 3723000.
        String[] s = stringTime.split(":");
        if (s.length < 3) {
            return 0;
        }
        int hour = Integer.valueOf(s[0]);
        int minute = Integer.valueOf(s[1]);
        int second = Integer.valueOf(s[2]);

        int allTime = (hour * 3600 + minute * 60 + second) * 1000;


        return allTime;
    }

    public static boolean isNull(Object object) {
        return null == object;
    }
}
