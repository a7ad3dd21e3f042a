/*
 * Converts between display units and formats numbers, counts, durations, dates, prices, file sizes
 * and colors into display strings or values, with one stateless singleton holding every helper.
 * Size and density helpers read the screen density from the application context held by BaseApp
 * and fall back to a factor of 1 when no context is set. Parsing helpers return a default,
 * transparent, null or empty result on bad input instead of throwing. The date helpers build a new
 * SimpleDateFormat on each call and share one fixed pattern.
 */
package com.example.platformcore.utils

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import com.example.platformcore.Toolkit
import com.example.platformcore.app.BaseApp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

@Suppress("MemberVisibilityCanPrivate")
object MathUtil {
    fun dip2px(dipValue: Float): Int {
        // With no context or display metrics, the scale is 1, so the dp value comes back only
        // rounded.
        val scale = BaseApp.sContext?.resources?.displayMetrics?.density ?: 1f
        // Adding 0.5 before truncating rounds half up for positive values: 10dp at density 2.75
        // gives 27.5 + 0.5, so the result is 28.
        return (dipValue * scale + 0.5f).toInt()
    }

    fun dip2px(dipValue: Int): Int = dip2px(dipValue.toFloat())

    /**
     * These are decimal units, 1000 apart rather than 1024, and getFormatSize divides by them.
     */
    const val KB = 1000
    const val MB = 1_000_000
    private const val GB = 1_000_000_000

    private const val QIAN = 1000
    private const val WAN = 10000
    private const val YI = 100000000
    private const val DATE_FORMAT_PATTERN = "yyyy-MM-dd HH:mm:ss"

    fun compare(n0: String?, n1: String?): Int {
        // Returns the difference of the parsed values, so a null or unparsable string counts as 0.
        return parseInt(n0) - parseInt(n1)
    }

    /**
     * JvmOverloads adds a one-argument overload for Java callers, and an empty, null or malformed
     * string yields defaultValue.
     */
    @JvmOverloads
    fun parseInt(n: String?, defaultValue: Int = 0): Int = if (Toolkit.isEmpty(n)) defaultValue
    else try {
        n!!.toInt()
    } catch (e: NumberFormatException) {
        defaultValue
    }

    @JvmStatic
    @JvmOverloads
    fun parseLong(n: String?, defaultValue: Long = 0L): Long = if (Toolkit.isEmpty(n)) defaultValue
    else try {
        n!!.toLong()
    } catch (e: NumberFormatException) {
        defaultValue
    }

    @JvmStatic
    @JvmOverloads
    fun parseFloat(n: String?, defaultValue: Float = 0f): Float = if (Toolkit.isEmpty(n)) defaultValue
    else try {
        n!!.toFloat()
    } catch (e: NumberFormatException) {
        defaultValue
    }

    /**
     * 将字符串解码成Int类型的颜色值
     *
     * @param str str
     * @return int
     */
    @ColorInt
    fun parseColor(str: String?): Int = try {
        // A null, empty or malformed string all give Color.TRANSPARENT, which is 0.
        if (str.isNullOrEmpty()) Color.TRANSPARENT
        else Color.parseColor(str)
    } catch (ex: Exception) {
        Color.TRANSPARENT
    }

    fun parseColors(colors: String?, delimiters: String = ";"): List<Int> =
        if (colors.isNullOrBlank()) emptyList()
        else {
            // Spaces are removed before splitting, so "#FF0000; #00FF00" gives the same two colors
            // as the text without spaces.
            val temp = colors.replace(" ".toRegex(), "")
            val colorArr = temp.split(delimiters)
            mutableListOf<Int>().apply {
                // The try wraps the whole loop, so the first invalid entry ends parsing and only
                // the colors before it are kept.
                try {
                    colorArr.forEach {
                        add(Color.parseColor(it))
                    }
                } catch (e: Exception) {
                }
            }
        }

    /**
     * Unlike dip2px, the result is neither rounded nor truncated.
     */
    fun d2p(dp: Float): Float = dp * (BaseApp.sContext?.resources?.displayMetrics?.density ?: 1f)

    fun toPrice(price: String?): String {
        val value = price ?: "0.0"
        // Only values with a decimal point are changed to two decimals, so "12" stays "￥12", null
        // becomes "￥0.00", and an unparsable value like "a.b" becomes "￥0.00".
        return "￥${
            if (value.contains(".")) {
                val p = parseFloat(value)
                String.format("%.2f", p)
            } else {
                value
            }
        }"
    }

    fun formatCount2(count: Int, maxCount: Int = 99): String {
        // The cap is reached at maxCount itself, so with the default of 99 a count of 99 shows
        // "99+".
        return if (count <= 0) "0"
        else if (count < maxCount) count.toString()
        else "${maxCount}+"
    }

    fun formatLong(count: Long): String = when {
        count < WAN -> count.toString()
        // The part after the last four digits becomes one decimal place and is truncated: 123456
        // gives "12.3万" and 12000000 gives "1200万".
        count < YI -> {
            val s = count.toString()
            val index = s.length - 4
            val r = s.substring(0, index)
            val k = s[index]
            if (k == '0') "${r}万" else "$r.${k}万"
        }
        else -> {
            val f = (count.toFloat() / YI)
            // 150000000 formats as "1.5亿", and 200000000 formats as "2.0亿" and then becomes "2亿"
            // once ".0" is removed.
            String.format(Locale.CHINA, "%.1f", f).let {
                "${it}亿".replace(".0", "")
            }
        }
    }

    /**
     * Uses the same rules as formatLong, but for Int input.
     */
    fun formatCount(count: Int): String {
        return when {
            count < WAN -> count.toString()
            count < YI -> {
                val s = count.toString()
                val index = s.length - 4
                val r = s.substring(0, index)
                val k = s[index]
                if (k == '0') "${r}万" else "$r.${k}万"
            }
            else -> {
                val f = (count.toFloat() / YI)
                String.format(Locale.CHINA, "%.1f", f).let {
                    "${it}亿".replace(".0", "")
                }
            }
        }
    }

    fun formatAudioDuration(duration: Int): String {
        return when {
            duration <= 0 -> "0\""
            duration < 60 -> "$duration\""
            else -> {
                // The seconds are not zero-padded, so 125 gives "2'5\"".
                val s = duration % 60
                val m = duration / 60
                "$m'$s\""
            }
        }
    }

    /**
     * 格式化播放时长
     * @param timeMillis 播放时长，单位毫秒
     * @return 时间文本
     */
    fun formatTime(timeMillis: Long): String {
        return when {
            timeMillis <= 0 -> "00:00"
            // Anything from one hour up is capped at "60:00", so minutes never go past 60.
            timeMillis >= 60 * 60 * QIAN -> "60:00"
            else -> {
                // Adding 500 rounds to the nearest second, so 61499 ms gives 61 s and "01:01".
                val t = (timeMillis + 500) / QIAN
                val s = t % 60
                val m = t / 60
                String.format("%02d:%02d", m, s)
            }
        }
    }

    fun formatIndex(current: Int, total: Int): String {
        // The width is 2 below 100 and is otherwise the digit count of total: (3, 12) gives
        // "03/12" and (7, 250) gives "007/250".
        val f = "%0${
            if (total < 100) 2
            else total.toString().length
        }d"
        val c = String.format(Locale.getDefault(), f, current)
        val t = String.format(Locale.getDefault(), f, total)
        return "$c/$t"
    }

    fun parseDate(source: String?): Date? {
        if (source == null || source.isEmpty() || source.length > 19) return null
        var fromat = DATE_FORMAT_PATTERN
        if (source.length != 19) {
            // The fixed pattern is cut to the input's length, so a 10-character input is parsed
            // with "yyyy-MM-dd" and a 16-character one with "yyyy-MM-dd HH:mm".
            fromat = fromat.substring(0, source.length)
        }
        val sdf = SimpleDateFormat(fromat, Locale.getDefault())
        return try {
            sdf.parse(source)
        } catch (e: ParseException) {
            null
        }
    }

    fun parseTime(source: String): Long {
        // A null date from parseDate becomes -1.
        return parseDate(source)?.time ?: -1
    }

    /**
     * 时间格式化
     */
    fun getFormatTime(time: Long = System.currentTimeMillis()): String = getFormatTime(time, DATE_FORMAT_PATTERN)

    fun getFormatTime(source: String?, pattern: String): String {
        try {
            // Reformats a date string in the fixed layout into pattern, and parse failures or a
            // bad pattern give "".
            return parseDate(source)?.let { getFormatTime(it.time, pattern) } ?: ""
        } catch (e: Exception) {
        }
        return ""
    }

    fun getFormatTime(time: Long, pattern: String): String = getFormatTime(Date(time), pattern)

    fun getFormatTime(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /**
     * 格式转速
     *
     * @param speed 速度
     * @return String
     */
    fun getFormatSpeed(speed: Long): String {
        return "${getFormatSize(speed)}/S"
    }

    /**
     * 设置颜色透明度
     *
     * @param color 颜色
     * @param alpha 透明度 0[透明]-1[不透明]
     * @return 处理后的颜色值
     */
    @ColorInt
    fun getColor(@ColorInt color: Int, @FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
        // Truncates rather than rounds, so an alpha of 0.5 gives 127.
        val alphaInt = (255 * alpha).toInt()
        return getColor(color, alphaInt)
    }

    /**
     * 格式化文件大小(B,KB,MB,GB)
     *
     * @param size 文件大小
     * @return String
     */
    fun getFormatSize(size: Long): String {
        return when {
            size < QIAN -> "${size}B"
            // formatFloat keeps one truncated decimal: 1536 gives "1.5KB", and 2048 gives "2KB"
            // because a zero first decimal is dropped.
            size < MB -> "${formatFloat(size.toFloat() / QIAN)}KB"
            size < GB -> "${formatFloat(size.toFloat() / MB)}MB"
            else -> "${formatFloat(size.toFloat() / GB)}GB"
        }
    }

    /**
     * 浮点小数保留一位小数
     *
     * @param f 输入值
     * @return 结果
     */
    private fun formatFloat(f: Float): String {
        var res = f.toString()
        res.indexOf('.').let {
            if (it >= 0) {
                if (res.length > it + 1) {
                    // A first decimal of 0 drops the fraction entirely, and any other keeps
                    // exactly one digit without rounding.
                    res = if (res[it + 1] == '0') {
                        res.substring(0, it)
                    } else {
                        res.substring(0, it + 2)
                    }
                } else {
                    res = res.substring(0, it)
                }
            }
        }
        return res
    }

    /**
     * 格式化数量(万,亿)
     *
     * @param num 数量
     * @return String
     */
    fun formatNum(num: Int): String {
        return when {
            num < WAN -> num.toString()
            // The buckets give only floor labels, so 15000 shows "1万+" and 50000 shows "2万+".
            num < 2 * WAN -> "1万+"
            num < 10 * WAN -> "2万+"
            num < 1000 * WAN -> "10万+"
            num < 10000 * WAN -> "1000万+"
            else -> "1亿+"
        }
    }

    /**
     * 设置颜色透明度
     *
     * @param color 颜色
     * @param alpha 透明度 0[透明]-255[不透明]
     * @return 处理后的颜色值
     */
    @ColorInt
    fun getColor(@ColorInt color: Int, @IntRange(from = 0, to = 255) alpha: Int): Int {
        // Keeps the RGB bits of color and puts alpha in the top byte, so 128 gives an alpha byte
        // of 0x80.
        return (color and 0x00FFFFFF) or (alpha shl 24)
    }
}
