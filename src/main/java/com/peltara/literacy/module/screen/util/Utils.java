/*
 * Provides null checks and conversion between millisecond counts and "hh:mm:ss" strings.
 */
package com.peltara.literacy.module.screen.util;

import java.util.Formatter;
import java.util.Locale;

public class Utils {

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean isNotNull(Object o) {
        return !isNull(o);
    }

    /**
     * The input is in milliseconds and any remainder below one second is dropped; for example,
     * 3725000 gives 3725 seconds, so 1 hour, 2 minutes and 5 seconds, formatted as "01:02:05".
     * Hours are not wrapped, so 100 hours prints as "100".
     */
    public static String getStringTime(int cnt) {
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        int totalSeconds = cnt / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        mFormatBuilder.setLength(0);
        return mFormatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
    }

    // String convert to Int unit:ms
    public static int getIntTime(String time) {
        if (isNull(time)) {
            return 0;
        }
        // Only the first three colon-separated fields are read and extra fields are ignored;
        // "01:02:05" gives (3600 + 120 + 5) * 1000 = 3725000. A field that is not an integer makes
        // Integer.valueOf throw NumberFormatException.
        String[] mTime = time.split(":");
        if (mTime.length < 3) {
            return 0;
        }
        return (Integer.valueOf(mTime[0]) * 3600 +
                Integer.valueOf(mTime[1]) * 60 + Integer.valueOf(mTime[2])) * 1000;
    }
}
