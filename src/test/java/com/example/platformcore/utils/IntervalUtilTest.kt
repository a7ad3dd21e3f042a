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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class IntervalUtilTest {

    @Test
    fun queueKeepsIntervalAndLimit() {
        BaseApp.init(RuntimeEnvironment.getApplication())
        Executors.init(RuntimeEnvironment.getApplication())
        val ran = mutableListOf<Int>()
        IntervalUtil.post(IntervalUtil.KEY_TEST, 100L, 1) { ran.add(1) }
        IntervalUtil.post(IntervalUtil.KEY_TEST, 100L, 1) { ran.add(2) }
        IntervalUtil.post(IntervalUtil.KEY_TEST, 100L, 1) { ran.add(3) }
        assertEquals(listOf(1), ran)

        Thread.sleep(150)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertEquals(listOf(1, 2), ran)
        Thread.sleep(150)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertEquals(listOf(1, 2), ran)
    }
}
