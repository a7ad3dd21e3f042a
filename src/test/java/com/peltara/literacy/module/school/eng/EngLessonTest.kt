package com.peltara.literacy.module.school.eng

import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.module.school.EnglishCourseDetailActivity
import com.peltara.literacy.module.school.eng.book.BookPagerActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J17 + J19: a lesson opened by its type as an H5 page asks (EngUtil.toEngLessonFromH5), and what it shows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class EngLessonTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start(login = true)
    }


    /** A book lesson of a trial unit opens the picture book on its first page, and the lesson is reported opened. */
    @Test
    fun bookLessonOpensThePictureBookAndReportsProgress() {
        EngUtil.toEngLessonFromH5(101, 1001, 10001, 100003)
        val book = AppTestKit.next(BookPagerActivity::class.java)
        AppTestKit.shown(book) { it.contains("Kiki wakes up") }
        val lesson = AppTestKit.until { AppTestKit.tree(101).topic[0].children[0].lessons.first { it.id == 100003 }.takeIf { it.is_finished != null } }
        assertEquals(0, lesson.is_finished)
    }

    /** A lesson of a unit the learner has no access to sends to the course's sales page instead. */
    @Test
    fun lessonOfAnUnboughtUnitOpensTheSalesPage() {
        EngUtil.toEngLessonFromH5(101, 1001, 10002, 100004)
        val intent = AppTestKit.nextStarted()
        assertEquals(EnglishCourseDetailActivity::class.java.name, intent.component!!.className)
    }
}
