package com.peltara.literacy.module.school.eng.speak

import android.view.View
import android.widget.TextView
import com.peltara.literacy.R
import com.peltara.literacy.module.school.CourseKit
import com.peltara.literacy.module.school.eng.EngKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J23: a follow-read lesson opens from its lesson card, and leads to its "my work" page. */
@RunWith(RobolectricTestRunner::class)
class BookSpeakingTest {
    private val server = EngKit.server()

    @After
    fun tearDown() = server.stop()

    @Test
    fun speakingLessonOpensAndLeadsToMyWork() {
        EngKit.openLesson(server, 100004, "Read with Bobo", "speak", 7004)
        val speaking = CourseKit.next(BookSpeakingActivity::class.java)
        assertEquals("Read with Bobo", speaking.findViewById<TextView>(R.id.tvLessonTitle).text.toString())

        speaking.findViewById<View>(R.id.ivyMyWorkEntrance).performClick()
        val work = CourseKit.next(BookSpeakingWorkActivity::class.java)
        assertEquals(10002, work.intent.getIntExtra("unit_id", 0))
        assertEquals(100004, work.intent.getIntExtra("node_id", 0))
    }
}
