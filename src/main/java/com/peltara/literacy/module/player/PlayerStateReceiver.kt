/*
 * Fans a playing-state broadcast out to listeners kept in one process-wide set. Listeners receive
 * only a signal, never the state itself.
 */
package com.peltara.literacy.module.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

// 状态接收器
class PlayerStateReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Being a set, a listener added twice is held once. It stays held until delListener
         * removes it.
         */
        private val listeners = HashSet<OnStateChangeListener>()

        fun addListener(l: OnStateChangeListener) {
            listeners.add(l)
        }

        fun delListener(l: OnStateChangeListener) {
            listeners.remove(l)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Null intents and other actions are ignored.
        if (intent?.action == "com.peltara.literacy.PLAYING_STATE_CHANGED") {
            listeners.forEach { it.onStateChanged() }
        }
    }

    interface OnStateChangeListener {
        fun onStateChanged() // 通知状态变化，监听者主动获取当前状态
    }
}
