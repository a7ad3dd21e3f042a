package com.peltara.literacy.module.school.eng.record

import android.Manifest
import android.view.View
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngLessonBean
import com.peltara.literacy.entity.school.eng.EngUnitBean
import com.peltara.literacy.module.school.CourseKit
import com.peltara.literacy.module.school.eng.EngLoadActivity
import com.peltara.literacy.module.school.eng.EngUtil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** J24: a dubbing lesson loads, its start page leads to the dubbing page; merging needs every line recorded. */
@RunWith(RobolectricTestRunner::class)
class DubbingTest {
    class Host : BaseActivity()

    private val server = CourseKit.server()

    @After
    fun tearDown() = server.stop()

    private fun idle(ms: Long) = repeat((ms / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(5)
    }

    @Test
    fun dubbingOpensAndRefusesToMergeUnrecordedLines() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val lesson = EngLessonBean().apply { id = 100005; node_id = 100005; title = "Dub the pets"; content_type = "dubbing"; content_id = 7005 }
        val detail = EngDetailBean().apply {
            courseId = 101; currentUnitId = 10002; courseBgpic = server.baseUrl() + "/files/media/unit-10002.png"
            currentUnit = EngUnitBean().apply { id = 10002; title = "Say it with Bobo"; lessons = listOf(lesson) }
        }
        EngUtil.toEngLesson(host, detail, lesson, 0, null) {}
        val load = CourseKit.next(EngLoadActivity::class.java)
        idle(2500)
        val start = CourseKit.next(EngDubbingStartActivity::class.java)
        start.findViewById<View>(R.id.btn2).performClick()
        idle(500)
        val dubbing = CourseKit.next(EngDubbingActivity::class.java)
        idle(500)

        dubbing.findViewById<View>(R.id.mergeButton).performClick()
        idle(300)
        assertEquals("上传失败!", CourseKit.lastToast())
        assertEquals(null, CourseKit.nextStarted())
        load.finish()
    }
}
