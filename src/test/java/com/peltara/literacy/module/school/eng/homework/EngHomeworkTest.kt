package com.peltara.literacy.module.school.eng.homework

import android.view.View
import com.peltara.literacy.R
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.module.school.eng.EngUtil
import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngLessonBean
import io.reactivex.functions.Consumer
import kotlin.math.sin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

/** J25: a speaking homework is recorded, scored, submitted, and then shows as the child's homework. */
@RunWith(RobolectricTestRunner::class)
class EngHomeworkTest {
    private val server = AppTestKit.start(login = true).also { AppTestKit.buyCourse() }

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
        server.stop()
    }

    @Test
    fun recordedHomeworkIsSubmitted() {
        var sample = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                for (i in offset until offset + size step 2) {
                    val v = if (sample++ < 19200) (10000 * sin(sample * 0.3)).toInt() else 0
                    data[i] = v.toByte(); data[i + 1] = (v shr 8).toByte()
                }
                return size
            }
        })
        // The unit's lessons are finished first (homework opens after them), reported as the lessons do.
        for (id in 100001..100003) {
            var done = false
            val lesson = EngLessonBean().apply { this.id = id; node_id = id }
            EngUtil.engLearn(null, EngDetailBean().apply { courseId = 101 }, lesson, EngUtil.LEARN_STATE_FINISHED, Consumer { done = true })
            AppTestKit.until { done.takeIf { it } }
        }
        val host = Robolectric.buildActivity(AppTestKit.Host::class.java).setup().get()
        EngHomeworkActivity.start(host, 10001, "speak_work", 0)
        val page = AppTestKit.next(EngHomeworkActivity::class.java)
        val submit = AppTestKit.until { page.supportFragmentManager.findFragmentByTag("homework_submit_one") }
        val root = submit.requireView()
        root.findViewById<View>(R.id.flHomeworkEdit).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        root.findViewById<View>(R.id.rbRecord).performClick()
        AppTestKit.until { root.findViewById<View>(R.id.llHomeworkDubbingSubmit).takeIf { it.visibility == View.VISIBLE } }
            .performClick()

        val mine = AppTestKit.until { page.supportFragmentManager.findFragmentByTag("homework_my")?.takeIf { it.isVisible } }
        assertTrue(mine.isAdded)
        assertEquals(null, AppTestKit.lastToast()?.takeIf { it.contains("失败") })
    }
}
