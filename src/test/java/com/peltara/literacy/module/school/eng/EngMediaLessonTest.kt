/*
 * Tests the rich-text and video lessons of course 101, each bought and then reached from the home
 * screen through AppTestKit.lessonFromHome, in a 1280×720 dp landscape window. The rich-text test
 * checks the word lines, the back prompt, the finish button and the backend's finished flag. Then
 * the finish panel's next must open "Kiki's day" and close the finished lesson. The video test
 * checks the subtitle switch, which hides the subtitles and is saved in SPUtils, the time bar and
 * playback to the end. Then the next lesson's back prompt must name its choices, and its exit must
 * leave the lesson.
 */
package com.peltara.literacy.module.school.eng

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.example.platformcore.utils.sharedPreference.SPUtils
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.peltara.backend.BackendServer
import com.peltara.literacy.R
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.module.school.eng.book.BookPagerActivity
import com.peltara.literacy.module.school.eng.richtext.EngMultiMediaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The rich-text lesson, reached from home, shows its words line by line, its finish button finishes it and its finish panel's next opens the next lesson; the video lesson, reached from home, plays for its length, its subtitle switch hides its subtitles and is kept, played to its end its finish panel's next opens the next lesson, whose back asks before leaving. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class EngMediaLessonTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start(login = true)
    }


    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so the card's title is where a finger finds it
    fun richTextLessonShowsItsWordsAndItsFinishButtonFinishesIt() {
        // Course 101 is bought first, so its lessons open instead of sending the learner to the
        // sales page.
        AppTestKit.buyCourse(101)
        AppTestKit.lessonFromHome("Cat and dog", "Pet words")
        val page = AppTestKit.next(EngMultiMediaActivity::class.java)
        // Each word on a line of its own.
        assertEquals(listOf("cat - 猫", "dog - 狗"), AppTestKit.shown(page) { it.contains("cat - ") }.text.lines())
        // Back while learning asks first; its continue stays on the lesson.
        AppTestKit.tap(page, R.id.ivBack)
        val ask = ShadowDialog.getLatestDialog()
        AppTestKit.tap(ask.findViewById(R.id.ivyContinueBtn))
        // Continue must close the prompt and keep the lesson open.
        assertFalse(ask.isShowing || page.isFinishing)
        val list = page.findViewById<RecyclerView>(R.id.rvContent)
        // The finish button is at the end of the list, so the list is scrolled there before
        // looking for it.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val finish = AppTestKit.until("the finish button") { page.findViewById<TextView>(R.id.ivyFinishBtn)?.takeIf { it.isShown } }
        assertTrue("the finish button has a word", finish.text.isNotBlank())
        AppTestKit.tap(finish)
        // The finish is confirmed on the backend through the course tree, not only on screen.
        AppTestKit.until("the lesson finished") { AppTestKit.tree(101).topic[0].children[0].lessons.first { it.id == 100002 }.takeIf { it.is_finished == 1 } }
        // The finish panel offers a replay and the next lesson, which its next opens.
        AppTestKit.until("the finish panel") { page.findViewById<View>(R.id.EngLayoutFinish).takeIf { it.isShown } }
        assertTrue(page.findViewById<View>(R.id.ivReplay).isShown)
        AppTestKit.tap(page, R.id.llNext)
        // Next opens "Kiki's day" as a picture book.
        assertEquals("Kiki's day", AppTestKit.next(BookPagerActivity::class.java).lesson.title)
        // Next must also close the finished lesson.
        assertTrue("next leaves the finished lesson", page.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so the card's title is where a finger finds it
    fun videoLessonPlaysForItsLengthAndTurnsItsSubtitlesOff() {
        AppTestKit.buyCourse(101)
        AppTestKit.lessonFromHome("Cat and dog", "Meet Kiki")
        val video = AppTestKit.next(EngVideoActivity::class.java)
        val cue = video.findViewById<View>(R.id.ivy_exo_cue)
        // The subtitle switch starts out visible.
        assertEquals(View.VISIBLE, cue.visibility)
        val subtitles = video.findViewById<PlayerView>(R.id.playerView).subtitleView!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // the first layout hands the subtitles to the cue helper
        // The cover stops taking taps once the video has moved past it.
        AppTestKit.runUntil("the video past its cover") { !video.findViewById<View>(R.id.llAnnounce).isClickable }
        // The controller is shown so that the switch can be tapped.
        video.findViewById<PlayerView>(R.id.playerView).showController()
        AppTestKit.tap(cue)
        assertEquals(View.GONE, subtitles.visibility)
        // The default given here is true, so false can only come from the switch having saved its
        // state.
        assertFalse(SPUtils.getInstance().getBoolean(SPUtils.ENG_VIDEO_CUE, true))
        // The video plays: its time bar is as long as the lesson's data gives (62 s), and its time moves on.
        AppTestKit.runUntil("the time moving") { video.findViewById<TextView>(R.id.exo_position).text.toString() >= "00:02" }
        // 62 s is shown as 01:02.
        assertEquals("01:02", video.findViewById<TextView>(R.id.exo_duration).text.toString())
        // Played to its end, the lesson shows its finish panel, whose next opens the next lesson.
        AppTestKit.until("the finish panel", step = 100, seconds = 60) { video.findViewById<View>(R.id.EngLayoutFinish).takeIf { it.isShown } }
        assertTrue(video.findViewById<View>(R.id.ivReplay).isShown)
        AppTestKit.tap(video, R.id.llNext)
        val richText = AppTestKit.next(EngMultiMediaActivity::class.java)
        // Back on a lesson still being learned asks first; its exit leaves the lesson.
        AppTestKit.tap(richText, R.id.ivBack)
        val ask = ShadowDialog.getLatestDialog()
        // The prompt's texts must come in this order: the question, then exit, then continue.
        assertEquals(listOf("课程还没学完哦，真的要退出吗？", "退出", "继续学习"), AppTestKit.texts(ask.window!!.decorView))
        // Opening the prompt alone must not close the lesson.
        assertFalse(richText.isFinishing)
        AppTestKit.tap(ask.findViewById(R.id.ivyExitBtn))
        assertTrue("the prompt's exit leaves the lesson", richText.isFinishing)
    }
}
