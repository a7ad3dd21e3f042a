package com.peltara.literacy.module.school.eng

import com.peltara.backend.BackendServer
import com.peltara.literacy.module.school.CourseKit
import com.peltara.literacy.module.school.EnglishCourseDetailActivity
import com.peltara.literacy.module.school.eng.book.BookPagerActivity
import com.peltara.literacy.module.school.eng.richtext.EngMultiMediaActivity
import android.text.Spanned
import android.view.View
import com.peltara.literacy.objects.span.BookClickSpan
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
        CourseKit.shown(page) { it.contains("cat") }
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

    /** J18: a video lesson with subtitles offers the subtitle switch; turning it off hides the subtitles and is kept. */
    @Test
    fun videoLessonTurnsItsSubtitlesOff() {
        EngUtil.toEngLessonFromH5(101, 1001, 10001, 100001)
        val video = CourseKit.next(EngVideoActivity::class.java)
        val cue = video.findViewById<View>(R.id.ivy_exo_cue)
        assertEquals(View.VISIBLE, cue.visibility)
        CourseKit.until { video.findViewById<View>(R.id.exo_subtitles).takeIf { it.visibility == View.VISIBLE } }
        cue.performClick()
        assertEquals(View.GONE, video.findViewById<View>(R.id.exo_subtitles).visibility)
        assertFalse(SPUtils.getInstance().getBoolean(SPUtils.ENG_VIDEO_CUE, true))
    }

    /** J19: a picture book lesson shows its first page; tapping a word pops up its translation. */
    @Test
    fun pictureBookShowsItsPagesAndTranslatesATappedWord() {
        EngUtil.toEngLessonFromH5(101, 1001, 10001, 100003)
        val book = CourseKit.next(BookPagerActivity::class.java)
        val text = CourseKit.shown(book) { it.contains("Kiki wakes up") }
        (text.text as Spanned).getSpans(0, text.text.length, BookClickSpan::class.java).first { it.word == "wakes" }.onClick(text)
        val popup = CourseKit.until {
            val wm = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            @Suppress("UNCHECKED_CAST")
            val names = wm.javaClass.getMethod("getViewRootNames").invoke(wm) as Array<String>
            names.map { wm.javaClass.getMethod("getRootView", String::class.java).invoke(wm, it) as View }
                .firstNotNullOfOrNull { CourseKit.find(it, "wakes") }
        }
        assertNotNull(popup)
    }
}
