/*
 * Static helpers for number formatting, resource lookup, reflection, chunked logging and unit
 * conversion. Most take a nullable Context and return a fallback value when it is null.
 */
package com.peltara.library.uilibs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

import java.lang.reflect.Field
import java.util.Locale

import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic

object Utils {

    @JvmStatic
    fun formatNum(time: Int): String {
        // Pads single digits, e.g. 7 gives "07" and 12 stays "12".
        return if (time < 10) "0$time" else time.toString()
    }

    @JvmStatic
    fun formatCount(count: Int): String {
        if (count < 10000) {
            return count.toString()
        }
        // Below a hundred million, the last four digits are dropped and the next one is kept as an
        // unrounded decimal, e.g. 123456 gives "12.3万" and 120000 gives "12万".
        if (count < 100000000) {
            val result = count.toString()
            var subs =
                result.substring(0, result.length - 4)
            val one =
                result[result.length - 4]
            subs += if (one == '0') {
                "万"
            } else {
                "." + one + "万"
            }
            return subs
        }
        // At a hundred million and above, the value is rounded to one decimal and ".0" is
        // stripped, e.g. 150000000 gives "1.5亿" and 200000000 gives "2亿".
        val result = String.format(
            Locale.CHINA,
            "%.1f",
            count.toFloat() / 100000000
        )
        return (result + "亿").replace(".0", "")
    }


    @JvmStatic
    fun formatMillisecond(millisecond: Int): String {
        return when {
            // Values above 90 are divided by ten, e.g. 456 gives "45".
            millisecond > 90 -> (millisecond / 10).toString()
            millisecond > 9 -> millisecond.toString()
            else -> "0$millisecond"
        }
    }

    @JvmStatic
    fun getColor(context: Context?, @ColorRes resId: Int): Int {
        return context?.resources?.getColor(resId) ?: Color.parseColor("#000000")
    }

    @Deprecated("", ReplaceWith("getFieldValue(cls: Class<*>, obj: Any, fieldName: String)"))
    fun <T> getFieldValue(obj: Any, fieldName: String): T? = getFieldValue(obj.javaClass, obj, fieldName)

    fun <T> getFieldValue(cls: Class<*>, obj: Any, fieldName: String): T? {
        var field: Field?
        when {
            getField(cls, fieldName).also { field = it } != null -> {
                field?.isAccessible = true
                val get = field?.get(obj)
                return get as? T ?: null
            }
            else -> return null
        }
    }

    @JvmStatic
    fun getField(cls: Class<*>, fieldName: String): Field? {
        return try {
            // getDeclaredField searches only cls itself, not its superclasses; a missing field
            // prints the trace and yields null.
            cls.getDeclaredField(fieldName)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    @JvmStatic
    fun setFieldValue(cls: Class<*>, obj: Any, fieldName: String, value: Any?): Boolean {

        var field: Field?

        when {

            // Returns false only when the field is missing; exceptions from set propagate to the
            // caller.
            getField(cls, fieldName).also { field = it } != null -> {

                field?.isAccessible = true
                field?.set(obj, value)
                return true
            }


        }
        return false
    }

    @JvmStatic
    fun getDrawable(context: Context?, @DrawableRes resId: Int): Drawable? {
        return context?.resources?.getDrawable(resId)
    }

    @JvmStatic
    fun log(logTag: String, msg: String? = "") {

        // The prefixed tag is cut to 23 characters.
        val tag = "Kit_$logTag"

        logInternal(if (tag.length > 23) tag.substring(0, 23) else tag, msg ?: "")
    }


    private fun logInternal(tag: String, msg: String) {
        with(msg)
        {
            when {
                // At 4000 characters or more the message is logged in numbered chunks, e.g. 9000
                // characters log "Multi Part", then part0 and part1 of 4000 characters and part2
                // of 1000.
                length < 4000 -> {
                    Log.d(tag, msg)
                }
                else -> {
                    Log.d(tag, "Multi Part")
                    var time = 0; var start = 0;var end: Int
                    while (start < this.length) {
                        end = start + 4000

                        if (end > length) {
                            Log.d(tag, "  part${time}__${this.substring(start, length)}")
                        } else {
                            Log.d(tag, "  part${time}__${this.substring(start, end)}")
                        }
                        start = end; time++
                    }

                }


            }
        }


    }


    @JvmStatic
    fun inMainThread(): Boolean {
        // Needs no prior init, unlike Executors.runOnUi.
        return Thread.currentThread() === Looper.getMainLooper().thread
    }

    /**
     * Gets a px value from the resource.
     */
    @JvmStatic
    fun getPixel(context: Context?, @DimenRes resId: Int): Int {
        return context?.resources?.getDimensionPixelSize(resId) ?: 0
    }


    fun setTextViewMarquee(textView: TextView?) {
        if (null != textView) {
            textView.ellipsize = TextUtils.TruncateAt.MARQUEE
            textView.isFocusable = true
            // -1 repeats the marquee indefinitely; requestFocus is needed because a marquee
            // scrolls only while focused or selected.
            textView.marqueeRepeatLimit = -1
            textView.isSingleLine = true
            textView.isFocusableInTouchMode = true
            textView.requestFocus()
        }
    }


    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean {
        return null == s || s.isEmpty()
    }



    @JvmStatic
    fun sp2px(context: Context?,spValue:Float):Float{
        // Without a context a factor of 2 is applied even to zero or negative values, which are
        // not clamped.
        if(null==context){
            return spValue*2f
        }
        if(spValue<=0){
           return 0f
        }
        return spValue * (context.resources?.displayMetrics?.scaledDensity ?: 2.0f)
    }


    @JvmStatic
    fun dp2px(context: Context?,dpValue:Float):Int{
        if(null==context) return (dpValue*2.0f).toInt()
        // The return inside the if exits with 0 for non-positive input. Adding 0.5 rounds the
        // result, e.g. 10.3 dp at density 1.5 gives 15.95 and so 15.
        val density = if(dpValue<=0) return 0 else context.resources?.displayMetrics?.density ?: 2.0f

        return (dpValue*density+0.5f).toInt()
    }



    @JvmStatic
    fun getDimen(context: Context?, @DimenRes resId: Int): Float {
        return context?.resources?.getDimension(resId) ?: 0f
    }


}
