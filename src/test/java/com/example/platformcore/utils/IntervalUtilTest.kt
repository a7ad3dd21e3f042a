/*
 * Checks IntervalUtil's per-key queue against the Robolectric main looper, whose clock only moves
 * when the test idles it.
 */
package com.example.platformcore.utils

import android.os.Looper
import com.example.platformcore.Executors
import com.example.platformcore.app.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** IntervalUtil's clock is the device's (System.currentTimeMillis, instrumented here), so the test holds however slow the machine. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.example.platformcore.utils"])
class IntervalUtilTest {

    @Test
    fun queueKeepsIntervalAndLimit() {
        BaseApp.init(RuntimeEnvironment.getApplication())
        Executors.init(RuntimeEnvironment.getApplication())
        val ran = mutableListOf<Int>()
        // Same key, a 100 ms interval and a limit of 1: the first task runs at once, the second
        // waits a full interval, and the third, beyond the limit, is dropped.
        IntervalUtil.post(IntervalUtil.KEY_TEST, 100L, 1) { ran.add(1) }
        IntervalUtil.post(IntervalUtil.KEY_TEST, 100L, 1) { ran.add(2) }
        IntervalUtil.post(IntervalUtil.KEY_TEST, 100L, 1) { ran.add(3) }
        assertEquals(listOf(1), ran)

        // 99 ms is one short of the interval, so task 2 is still waiting; one more millisecond
        // runs it, and a further 150 ms shows that task 3 never comes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99))
        assertEquals(listOf(1), ran)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(listOf(1, 2), ran)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertEquals(listOf(1, 2), ran)
    }
}
