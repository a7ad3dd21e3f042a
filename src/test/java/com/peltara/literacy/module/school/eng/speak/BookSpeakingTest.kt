package com.peltara.literacy.module.school.eng.speak

import android.Manifest
import android.widget.TextView
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngLessonBean
import com.peltara.literacy.entity.school.eng.EngUnitBean
import com.peltara.literacy.module.school.CourseKit
import com.peltara.literacy.module.school.eng.EngUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J23: a follow-read lesson opens from the course tree's lesson card, and its "my work" page. */
@RunWith(RobolectricTestRunner::class)
class BookSpeakingTest {
    class Host : BaseActivity()

    private val server = CourseKit.server()

    @After
    fun tearDown() = server.stop()

    @Test
    fun speakingLessonOpensAndLeadsToMyWork() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val lesson = EngLessonBean().apply { id = 100004; node_id = 100004; title = "Read with Bobo"; content_type = "speak"; content_id = 7004 }
        val detail = EngDetailBean().apply {
            courseId = 101; currentUnitId = 10002; courseBgpic = server.baseUrl() + "/files/media/unit-10002.png"
            currentUnit = EngUnitBean().apply { id = 10002; title = "Say it with Bobo"; lessons = listOf(lesson) }
        }
        EngUtil.toEngLesson(host, detail, lesson, 0, null) {}
        val speaking = CourseKit.next(BookSpeakingActivity::class.java)
        assertEquals("Read with Bobo", speaking.findViewById<TextView>(R.id.tvLessonTitle).text.toString())

        speaking.findViewById<android.view.View>(R.id.ivyMyWorkEntrance).performClick()
        val work = CourseKit.next(BookSpeakingWorkActivity::class.java)
        assertEquals(10002, work.intent.getIntExtra("unit_id", 0))
        assertEquals(100004, work.intent.getIntExtra("node_id", 0))
    }
}
