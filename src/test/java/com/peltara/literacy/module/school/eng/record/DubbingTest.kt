package com.peltara.literacy.module.school.eng.record

import android.view.View
import com.peltara.literacy.R
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.module.school.eng.EngLoadActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** J24: a dubbing lesson loads, its start page leads to the dubbing page; merging needs every line recorded. */
@RunWith(RobolectricTestRunner::class)
class DubbingTest {
    private val server = AppTestKit.start(login = true).also { AppTestKit.buyCourse() }


    private fun idle(ms: Long) = repeat((ms / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(5)
    }

    @Test
    fun dubbingOpensAndRefusesToMergeUnrecordedLines() {
        AppTestKit.openLesson(100005, "Dub the pets", "dubbing", 7005)
        val load = AppTestKit.next(EngLoadActivity::class.java)
        idle(2500)
        val start = AppTestKit.next(EngDubbingStartActivity::class.java)
        start.findViewById<View>(R.id.btn2).performClick()
        idle(500)
        val dubbing = AppTestKit.next(EngDubbingActivity::class.java)
        idle(500)

        dubbing.findViewById<View>(R.id.mergeButton).performClick()
        idle(300)
        assertEquals("上传失败!", AppTestKit.lastToast())
        assertEquals(null, AppTestKit.started())
        load.finish()
    }
}
