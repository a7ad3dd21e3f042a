/*
 * Throttles repeated actions: check passes at most once per interval and records the time of each
 * pass.
 */
package com.peltara.literacy.objects

import android.os.SystemClock

/**
 * 使用方式
 *
 * View.OnClickListener {
 *    val intervalChecker: IntervalChecker = IntervalChecker(defaultInterval = 1000)
 *    override fun onClick(v: View) {
 *      if (intervalChecker.checkNot()) return
 *    }
 * }
 *
 */
class IntervalChecker(
        private val useUptimeMillis: Boolean = true,
        private val defaultInterval: Long = 0
) {

    /**
     * Starting at 0 means the first check passes whenever the clock reading is at least the
     * interval.
     */
    private var lastTimeMillis: Long = 0

    fun check(interval: Long = defaultInterval): Boolean {
        val nowTimeMillis = if (useUptimeMillis) {
            SystemClock.uptimeMillis()
        } else {
            System.currentTimeMillis()
        }
        // With interval 1000 and a pass at 5000, a call at 5600 fails and leaves the timestamp
        // alone. A call at 6000 passes.
        return if (nowTimeMillis - lastTimeMillis < interval) {
            false
        } else {
            lastTimeMillis = nowTimeMillis
            true
        }
    }

    fun checkNot(interval: Long = defaultInterval): Boolean {
        return !check(interval)
    }
}
