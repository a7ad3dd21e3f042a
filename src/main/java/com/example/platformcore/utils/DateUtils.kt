/*
 * Formats durations and dates, parses the yyyy-MM-dd form and compares days and weeks. Each call
 * builds its own SimpleDateFormat or Calendar, so none is kept between calls. All of them use the
 * default time zone, so day and week results follow the device settings.
 */
package com.example.platformcore.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    private const val DATE_PATTERN = "yyyy-MM-dd"

    /**
     * A play time in ms as "mm:ss", or "h:mm:ss" from one hour on; negative times count as 0.
     */
    @JvmStatic
    fun getFormatDuration(durationMs: Long): String {
        // Truncates to whole seconds: 3,725,400 ms is 3725 s, which splits into 1 h, 2 min and 5 s
        // and shows as "1:02:05"; 59,999 ms shows as "00:59".
        val totalSeconds = durationMs.coerceAtLeast(0L) / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    /**
     * The current time in a form fit for file names, e.g. "20240105_093015".
     */
    @JvmStatic
    fun formatCurrentTime(): String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())

    /**
     * A time in ms as "yyyy-MM-dd" in the local time zone.
     */
    @JvmStatic
    fun formatSystemDate(timeMillis: Long): String = SimpleDateFormat(DATE_PATTERN, Locale.US).format(Date(timeMillis))

    /**
     * Parses "yyyy-MM-dd"; throws ParseException for any other form.
     */
    @JvmStatic
    fun parseDate(date: String): Date = SimpleDateFormat(DATE_PATTERN, Locale.US).parse(date)!!

    /**
     * Splits "yyyy-MM-dd" into {year, month, day} (month from 1); null when the text has another
     * form.
     */
    @JvmStatic
    fun convertStringToDate(date: String?): IntArray? {
        // Null input returns null through the elvis, and any text without exactly two dashes fails
        // the size check.
        val parts = date?.trim()?.split("-") ?: return null
        if (parts.size != 3) return null
        return try {
            // Each part is trimmed again, so spaces around a dash are allowed; a part that is not
            // digits ends in NumberFormatException and null.
            IntArray(3) { parts[it].trim().toInt() }
        } catch (e: NumberFormatException) {
            null
        }
    }

    @JvmStatic
    fun isToday(date: Date): Boolean = isSameDay(date, Date())

    /**
     * Both dates lie in the same calendar week of the same week-based year (weeks start on Monday).
     */
    @JvmStatic
    fun isSameWeek(date0: Date, date1: Date): Boolean {
        val c0 = weekCalendar(date0)
        val c1 = weekCalendar(date1)
        // weekYear rather than YEAR keeps a week that spans New Year as one week, because its days
        // share one week-based year even when their calendar years differ.
        return c0.weekYear == c1.weekYear && c0.get(Calendar.WEEK_OF_YEAR) == c1.get(Calendar.WEEK_OF_YEAR)
    }

    private fun weekCalendar(date: Date): Calendar = Calendar.getInstance().apply {
        firstDayOfWeek = Calendar.MONDAY
        // With Monday as the first day and four minimal days, the numbering follows ISO 8601
        // weeks.
        minimalDaysInFirstWeek = 4
        time = date
    }

    private fun isSameDay(date0: Date, date1: Date): Boolean {
        val c0 = Calendar.getInstance().apply { time = date0 }
        val c1 = Calendar.getInstance().apply { time = date1 }
        return c0.get(Calendar.YEAR) == c1.get(Calendar.YEAR) && c0.get(Calendar.DAY_OF_YEAR) == c1.get(Calendar.DAY_OF_YEAR)
    }
}
