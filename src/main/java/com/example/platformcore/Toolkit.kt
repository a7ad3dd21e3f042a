/*
 * Collects small helpers for null-safe string and collection checks, toasts, connectivity checks,
 * Activity validity and chunked logcat output. The toast methods shown switch to the UI thread
 * through Executors.runOnUi before calling DialogUtils, and toastWithTimeLimit throttles through
 * the shared lastTimeMills field.
 */
package com.example.platformcore

import android.app.Activity
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import com.example.platformcore.app.BaseApp
import com.example.platformcore.utils.ResourceUtil
import com.example.platformcore.utils.network.ConnectUtil
import com.example.platformcore.view.util.DialogUtils
import java.lang.ref.WeakReference
import kotlin.math.abs

@Suppress("unused")
object Toolkit {

    fun isEmpty(collection: Collection<*>?): Boolean = collection.isNullOrEmpty()

    fun isEmpty(str: CharSequence?): Boolean {
        // Text of only whitespace counts as empty, because the trimmed text is what gets checked.
        return str == null || str.trim().isEmpty()
    }

    fun equals(str0: String?, str1: String?): Boolean {
        return TextUtils.equals(str0, str1)
    }

    /**
     * The args are non-null, so a null source never matches. With no args the result is false.
     */
    fun equalsOne(source: String?, vararg args: String): Boolean {
        for (arg in args) {
            if (TextUtils.equals(source, arg)) {
                return true
            }
        }
        return false
    }


    fun toast(msg: String?) {
        Executors.runOnUi(Runnable { DialogUtils.showToast(msg) })
    }

    fun toast(@StringRes resId: Int) {
        toast(ResourceUtil.getString(resId))
    }

    fun toast(msg: String?, @IntRange(from = 0, to = 1) duration: Int = Toast.LENGTH_LONG) {
        Executors.runOnUi(Runnable { DialogUtils.showToast(msg, duration) })
    }

    fun toast(
        msg: String?,
        @IntRange(from = 0, to = 1) duration: Int = Toast.LENGTH_SHORT,
        gravity: Int = Gravity.CENTER
    ) {
        Executors.runOnUi(Runnable { DialogUtils.showToast(msg, duration, gravity) })
    }


    fun isConnected(): Boolean {
        return ConnectUtil.isNetworkConnected(BaseApp.sContext)
    }

    fun unconnected(): Boolean {
        // An empty message skips the toast, so this only reports the offline state.
        return unconnected("")
    }

    fun unconnected(msg: String): Boolean {
        val connected = isConnected()
        if (!connected && msg.isNotEmpty()) {
            toast(msg)
        }
        return !connected
    }


    fun inMainThread(): Boolean {
        // Compares against the main Looper's thread, not the thread that Executors.init recorded.
        return Thread.currentThread() == Looper.getMainLooper().thread
    }


    fun isValid(activity: Activity?): Boolean {
        // Activity.isDestroyed exists only from API 17, so older versions rely on isFinishing
        // alone.
        return activity != null &&
                !activity.isFinishing &&
                (android.os.Build.VERSION.SDK_INT <= 16 || !activity.isDestroyed)
    }

    fun isValid(weak: WeakReference<Activity>?): Boolean {
        return isValid(weak?.get())
    }

    @JvmStatic
    fun log(logTag: String, msg: String?) {
        // logcat truncates long messages, so they are written in chunks
        val gap = 4000

        // log tags are limited to 23 characters
        var tag = "Kit_$logTag"
        if (tag.length > 23) {
            tag = tag.substring(0, 23)
        }
        // A null message or one shorter than gap is written in one call, with null logged as
        // empty. A message of exactly 4000 characters already takes the multi-part branch.
        if ((msg?.length ?: 0) < gap) {
            logInternal(tag, msg ?: "")
        } else {
            Log.d(tag, "Multi Part")
            var i = 0
            var index = 0
            // For example, 9000 characters give part0 and part1 of 4000 each, then part2 with the
            // last 1000. The final slice stops at the message end.
            while (index < (msg?.length ?: 0)) {
                if (index + gap > (msg?.length ?: 0)) {
                    logInternal(tag, "  part" + i++ + "__" + msg?.substring(index, msg.length))
                } else {
                    logInternal(tag, "  part" + i++ + "__" + msg?.substring(index, index + gap))
                }
                index += gap
            }
        }
    }

    private fun logInternal(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    /**
     * Shared by every toastWithTimeLimit call whatever the message, so one shown toast also holds
     * back different messages.
     */
    var lastTimeMills: Long = 0

    fun toastWithTimeLimit(msg: String?,delayTime:Long) {
        val curTimeMills = System.currentTimeMillis()
        // Because of abs, a clock that moved backwards by less than delayTime also suppresses the
        // toast. With delayTime 2000, a call 1500 ms after the last shown toast is dropped and
        // leaves lastTimeMills unchanged.
        if (abs(curTimeMills - lastTimeMills) < delayTime) return
        lastTimeMills = curTimeMills
        Executors.runOnUi(Runnable { DialogUtils.showToast(msg) })
    }

}
