package com.peltara.literacy.module.school.eng

import com.peltara.backend.BackendServer
import com.peltara.literacy.module.school.CourseKit
import com.peltara.literacy.module.school.EnglishCourseDetailActivity
import com.peltara.literacy.module.school.eng.book.BookPagerActivity
import com.peltara.literacy.module.school.eng.richtext.EngMultiMediaActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J17-J19: a lesson opened by its type as an H5 page asks (EngUtil.toEngLessonFromH5), and what it shows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class EngLessonTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = CourseKit.server()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** J17 + J18: a rich-text lesson of a trial unit opens its page, which reports it opened and shows the words. */
    @Test
    fun richTextLessonOpensShowsItsContentAndReportsProgress() {
        EngUtil.toEngLessonFromH5(101, 1001, 10001, 100002)
        val page = CourseKit.next(EngMultiMediaActivity::class.java)
        CourseKit.until { CourseKit.find(page.window.decorView) { it.contains("cat") } }
        val lesson = CourseKit.until { CourseKit.tree(101).topic[0].children[0].lessons.first { it.id == 100002 }.takeIf { it.is_finished != null } }
        assertEquals(0, lesson.is_finished)
    }

    /** J17: a lesson of a unit the learner has no access to sends to the course's sales page instead. */
    @Test
    fun lessonOfAnUnboughtUnitOpensTheSalesPage() {
        EngUtil.toEngLessonFromH5(101, 1001, 10002, 100004)
        val intent = CourseKit.until { CourseKit.nextStarted() }
        assertEquals(EnglishCourseDetailActivity::class.java.name, intent.component!!.className)
    }

    /** J19: a picture book lesson opens its pages with the text of the first card. */
    @Test
    fun pictureBookShowsItsPages() {
        EngUtil.toEngLessonFromH5(101, 1001, 10001, 100003)
        val book = CourseKit.next(BookPagerActivity::class.java)
        assertNotNull(CourseKit.until { CourseKit.find(book.window.decorView) { it.contains("Kiki wakes up") } })
    }
}
