/*
 * Formats xlog entries into text lines. Each line of the message gets its own prefix of a local
 * timestamp and the short level name, separated from the text by "|".
 */
package com.peltara.plugins.flutter_plugin_logger.log.flattener;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.flattener.Flattener;
import com.elvishew.xlog.flattener.Flattener2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * PeltaRa 日志拼凑器，在原本的加上增加级别缩写
 */
public class PeltaRaDefaultFlattener implements Flattener, Flattener2 {

    @Override
    public CharSequence flatten(int logLevel, String tag, String msg) {
        // The three-argument form stamps the entry with the current time and delegates.
        return flatten(System.currentTimeMillis(), logLevel, tag, msg);
    }

    @Override
    public CharSequence flatten(long timeMillis, int logLevel, String tag, String msg) {
        // For "a\nb" this gives two output lines, each with the full prefix; split drops trailing
        // empty strings, so "a\n" yields one line.
        String[] lines = msg.split("\n");
        StringBuilder stringBuilder = new StringBuilder();

        for (int index = 0; index < lines.length; ++index)
            stringBuilder.append(formatTime(timeMillis) + " " + LogLevel.getShortLevelName(logLevel) + "|" + lines[index] + "\n");

        return stringBuilder.toString();
    }

    private String formatTime(long timeMillis) {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(timeMillis);
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(date);
    }
}
