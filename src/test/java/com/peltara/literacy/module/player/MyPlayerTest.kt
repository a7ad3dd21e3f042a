/*
 * Covers the player pool, the video lesson's controls and time bar, and lyric parsing. The pool
 * test gets players by key and checks that starting one pauses the other. It also checks that
 * changing a player's url notifies its listener and that release drops the player from the pool.
 * The lesson test saves a study limit of 12 s. It then checks full-screen toggling, dragging and
 * the rewind and fast-forward buttons against that limit, and that playing on moves the limit.
 * drag converts fractions of the track to pixels using the bar's inset. The main looper is idled
 * by hand so the player's posted work runs.
 */
package com.peltara.literacy.module.player

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.module.player.lyric.LrcParser
import com.peltara.literacy.module.school.eng.EngUtil
import com.peltara.literacy.module.school.eng.EngVideoActivity
import com.peltara.literacy.module.video.MyPlayerView
import com.peltara.literacy.widget.IvyTimeBar
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The player pool (MyPlayer over GoogleExoPlayer), the video lesson's control bar and time bar, and the lyrics of a clip (LrcParser). */
@RunWith(RobolectricTestRunner::class)
class MyPlayerTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start()
    }

    @Test
    fun startingOnePlayerPausesTheOtherAndReportsUrlChange() {
        val changes = mutableListOf<String>()
        // The index operator returns one instance per key, which the identity check on the next
        // line relies on.
        val a = MyPlayer["lesson"]
        val b = MyPlayer["radio"]
        assertTrue(MyPlayer["lesson"] === a)
        a.addListener(object : MyPlayer.Listener {
            override fun onUrlChanged(player: MyPlayer, newUrl: String, oldUrl: String) { changes += "$oldUrl>$newUrl" }
        })
        val url1 = server.baseUrl() + "/files/media/one.mp3"
        val url2 = server.baseUrl() + "/files/media/two.mp3"
        a.start(url1)
        // Idling the main looper runs the player's posted work before playWhenReady is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(a.exoPlayer.playWhenReady)

        b.start(url2)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(a.exoPlayer.playWhenReady)
        assertTrue(b.exoPlayer.playWhenReady)

        // Only this change of url is recorded, as old>new; the first start from no url adds
        // nothing to the list.
        a.start(url2)
        assertEquals(listOf("$url1>$url2"), changes)
        a.release(); b.release()
        // After release the key is gone from the pool, so getOrNull returns null.
        assertNull(MyPlayer.getOrNull("lesson"))
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp-land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so the card's title is where a finger finds it
    fun videoLessonGoesFullScreenAndSeeksWithinItsStudyLimit() {
        AppTestKit.login()
        AppTestKit.buyCourse(101)
        AppTestKit.lessonFromHome("Cat and dog", "Meet Kiki")
        val page = AppTestKit.open(EngVideoActivity::class.java)
        val video = page.get()
        // The child studied this lesson up to 0:12 before.
        EngUtil.saveMaxLimitArea(video.detail, video.lesson, 12_000)
        val open = video.findViewById<View>(R.id.ivy_exo_landscape_open_full_screen)
        val close = video.findViewById<View>(R.id.ivy_exo_landscape_close_full_screen)
        open.performClick()
        assertEquals(View.GONE to View.VISIBLE, open.visibility to close.visibility)
        assertTrue(SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_FULL_SCREEN_STATE, false))
        close.performClick()
        assertEquals(View.VISIBLE to View.GONE, open.visibility to close.visibility)

        val exo = video.findViewById<MyPlayerView>(R.id.playerView).player!!
        AppTestKit.runUntil("the video playing") { exo.isPlaying }
        video.findViewById<View>(R.id.exo_pause).performClick()
        val bar = video.findViewById<IvyTimeBar>(R.id.ivy_exo_progress)
        // 01:02 is 62 000 ms, the denominator in the drag fractions below.
        assertEquals("01:02", video.findViewById<TextView>(R.id.exo_duration).text.toString())
        // Dragging the bar to 0:08 seeks there; on to 0:40, past what was studied, it is refused with a word.
        drag(bar, 0.05f, 8_000f / 62_000)
        assertEquals(8_000.0, exo.currentPosition.toDouble(), 1_000.0)
        // 40000/62000 is about 64.5% of the track, which is past the 12 s limit.
        drag(bar, 8_000f / 62_000, 40_000f / 62_000)
        assertEquals("学习过的内容才可以快进，后面的内容还没有学习哦~", AppTestKit.lastToast())
        assertTrue(exo.currentPosition <= 12_000)
        // Rewind goes 5 s back; fast-forward's 15 s on stop where the study stops, with the same word.
        AppTestKit.tap(video.findViewById(R.id.ivy_exo_rewind))
        // Rewinding from about 8 s by 5 s gives about 3 s.
        assertEquals(3_000.0, exo.currentPosition.toDouble(), 1_000.0)
        ShadowToast.reset()
        // Toasts are cleared and time is let pass first, so the toast checked next comes from
        // fast-forward.
        AppTestKit.settle(600)
        AppTestKit.tap(video.findViewById(R.id.ivy_exo_fast_forward))
        // Fast-forwarding from 3 s by 15 s would reach 18 s, so the position is held at the 12 s
        // limit.
        assertEquals(12_000.0, exo.currentPosition.toDouble(), 500.0)
        assertEquals("学习过的内容才可以快进，后面的内容还没有学习哦~", AppTestKit.lastToast())

        // Played on to 0:20, the limit moves on with it.
        video.findViewById<View>(R.id.exo_play).performClick()
        // A 15 s wall-clock deadline, with the looper advanced 100 ms per step, ends the loop if
        // playback never reaches 20 s.
        val end = System.currentTimeMillis() + 15_000
        while (exo.currentPosition < 20_000 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        page.pause()
        // After the page is paused, a limit above 15 s shows it has moved past the old 12 s.
        assertTrue(EngUtil.getMaxLimitArea(video.detail, video.lesson) > 15_000)
    }

    /** A finger on the time bar from [from] to [to] (fractions of the bar's track). */
    private fun drag(bar: IvyTimeBar, from: Float, to: Float) {
        // The inset is 1 px plus 16 dp in pixels, and the track spans width minus 2 minus inset.
        // At density 2 and width 1000 that gives an inset of 33, so x(0.5) = 33 + 0.5 × 965 =
        // 515.5.
        val inset = 1 + 16 * bar.resources.displayMetrics.density
        fun x(f: Float) = inset + f * (bar.width - 2 - inset)
        for ((action, f) in listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)) {
            // Every event uses time 0, and y is the bar's vertical middle.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x(f), bar.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun lyricsAreTimedWithTheirTranslation() {
        // The [ti:] tag yields no line, and [CN] gives its text as the translation of the line
        // above. Hello's end is the next line's start, 4000 ms.
        val lrc = LrcParser.parseLrc("[ti:Song]\n[00:01.50]Hello\n[CN]你好\n\n[00:04.00]Goodbye\n[00:07.00]\n")!!.list
        assertEquals(listOf("Hello", "Goodbye"), lrc.map { it.lrc })
        assertEquals("你好", lrc[0].lrcCn)
        assertEquals(1500L to 4000L, lrc[0].startTime to lrc[0].endTime)
        assertEquals(6500L, lrc[1].endTime)
    }
}
