package com.peltara.literacy.module.school.eng.speak

import android.view.View
import android.widget.TextView
import com.peltara.literacy.R
import com.peltara.literacy.AppTestKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J23: a follow-read lesson opens from its lesson card, and leads to its "my work" page. */
@RunWith(RobolectricTestRunner::class)
class BookSpeakingTest {
    private val server = AppTestKit.start(login = true).also { AppTestKit.buyCourse() }


    @Test
    fun speakingLessonOpensAndLeadsToMyWork() {
        AppTestKit.openLesson(100004, "Read with Bobo", "speak", 7004)
        val speaking = AppTestKit.next(BookSpeakingActivity::class.java)
        assertEquals("Read with Bobo", speaking.findViewById<TextView>(R.id.tvLessonTitle).text.toString())

        speaking.findViewById<View>(R.id.ivyMyWorkEntrance).performClick()
        val work = AppTestKit.next(BookSpeakingWorkActivity::class.java)
        assertEquals(10002, work.intent.getIntExtra("unit_id", 0))
        assertEquals(100004, work.intent.getIntExtra("node_id", 0))
    }
}
