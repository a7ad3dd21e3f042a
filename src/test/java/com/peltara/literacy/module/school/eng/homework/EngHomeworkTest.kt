package com.peltara.literacy.module.school.eng.homework

import android.Manifest
import android.view.View
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.module.school.CourseKit
import kotlin.math.sin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord

/** J25: a speaking homework is recorded, scored, submitted, and then shows as the child's homework. */
@RunWith(RobolectricTestRunner::class)
class EngHomeworkTest {
    class Host : BaseActivity()

    private val server = CourseKit.server()

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
        server.stop()
    }

    @Test
    fun recordedHomeworkIsSubmitted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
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
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        EngHomeworkActivity.start(host, 10001, "speak_work", 0)
        val page = CourseKit.next(EngHomeworkActivity::class.java)
        val submit = CourseKit.until { page.supportFragmentManager.findFragmentByTag("homework_submit_one") }
        val root = submit.requireView()
        root.findViewById<View>(R.id.flHomeworkEdit).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        root.findViewById<View>(R.id.rbRecord).performClick()
        CourseKit.until { root.findViewById<View>(R.id.llHomeworkDubbingSubmit).takeIf { it.visibility == View.VISIBLE } }
            .performClick()

        val mine = CourseKit.until { page.supportFragmentManager.findFragmentByTag("homework_my")?.takeIf { it.isVisible } }
        assertTrue(mine.isAdded)
        assertEquals(null, CourseKit.lastToast()?.takeIf { it.contains("失败") })
    }
}
