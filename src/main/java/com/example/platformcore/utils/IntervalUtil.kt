/*
 * Rate-limits callbacks per integer key. post queues an action on the UI thread. trigger runs the
 * head action only after its interval has passed since that key's last run. While actions remain,
 * it posts a delayed main-looper message that calls trigger again. Both maps are touched only on
 * the main looper.
 */
package com.example.platformcore.utils

import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.annotation.MainThread

import com.example.platformcore.BaseKit
import com.example.platformcore.Executors

import kotlin.math.max

object IntervalUtil : BaseKit {
    const val INTERVAL_DING_DING = 60000L
    const val KEY_TEST = 1
    const val KEY_PLAY_SOURCE = 20
    const val KEY_PLAY_COUNT = 21
    const val KEY_EMITTER_ERROR = 22

    const val KEY_API_FREQUENCY = 23

    const val KEY_DING_DING_MSG = 24

    const val KEY_YOUZAN_INFO = 25

    private val actions = HashMap<Int, ArrayList<Pair<Long, (Int) -> Unit>>>()
    private val times = HashMap<Int, Long>()
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            msg?.let {
                trigger(msg.what)
            }
        }
    }

    @MainThread
    fun post(key: Int, intervalMs: Long = 2000L, maxSize: Int = 10, action: (Int) -> Unit) {
        Executors.runOnUi { //加入队列
            put(key, intervalMs, maxSize, action)
            //执行
            trigger(key)
        }
    }

    internal fun put(key: Int, intervalMs: Long, maxSize: Int, action: (Int) -> Unit) {
        var list = actions[key]
        if (list == null) list = ArrayList()
        // Actions beyond maxSize are dropped silently. The limit is checked on each call, so posts
        // to one key may use different limits.
        if (list.size < maxSize) {
            list.add(intervalMs to action)
        }
        actions[key] = list
    }

    internal fun trigger(key: Int) {
        //判断队列存在
        val list =
            actions[key] ?: return
        val action = list.firstOrNull() ?: return
        val now = System.currentTimeMillis()
        var last = times[key] ?: 0L
        // For example, with an interval of 2000, a last run at 10000 and now at 11500, 1500 <
        // 2000, so nothing runs and the retry below waits 500 ms.
        if (now - last >= action.first) {
            list.removeAt(0)
            times[key] = now
            last = now
            action.second(key)
        }
        list.firstOrNull()?.let {
            //如果有后续
            val wait = max(0L, it.first + last - now)
            // Clearing pending messages for this key leaves at most one scheduled retry per key.
            handler.removeMessages(key)
            handler.sendMessageDelayed(Message.obtain(handler, key), wait)
        }
    }
}
