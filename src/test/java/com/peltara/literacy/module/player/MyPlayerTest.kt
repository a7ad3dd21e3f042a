package com.peltara.literacy.module.player

import android.os.Looper
import android.view.View
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.module.player.lyric.LrcParser
import com.peltara.literacy.module.school.eng.EngUtil
import com.peltara.literacy.module.school.eng.EngVideoActivity
import com.peltara.literacy.module.video.MyPlayerView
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

/** J26: the player pool (MyPlayer over GoogleExoPlayer), the video lesson's control bar, and the lyrics of a clip (LrcParser). */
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
        val a = MyPlayer["lesson"]
        val b = MyPlayer["radio"]
        assertTrue(MyPlayer["lesson"] === a)
        a.addListener(object : MyPlayer.Listener {
            override fun onUrlChanged(player: MyPlayer, newUrl: String, oldUrl: String) { changes += "$oldUrl>$newUrl" }
        })
        val url1 = server.baseUrl() + "/files/media/one.mp3"
        val url2 = server.baseUrl() + "/files/media/two.mp3"
        a.start(url1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(a.exoPlayer.playWhenReady)

        b.start(url2)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(a.exoPlayer.playWhenReady)
        assertTrue(b.exoPlayer.playWhenReady)

        a.start(url2)
        assertEquals(listOf("$url1>$url2"), changes)
        a.release(); b.release()
        assertNull(MyPlayer.getOrNull("lesson"))
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp-land")
    fun videoLessonGoesFullScreenAndKeepsItsStudyLimit() {
        AppTestKit.login()
        EngUtil.toEngLessonFromH5(101, 1001, 10001, 100001)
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

        val player = video.findViewById<MyPlayerView>(R.id.playerView)
        AppTestKit.runUntil("the study limit") { player.getMaxLimitArea() == 12_000L }
        page.pause()
        assertEquals(12_000L, EngUtil.getMaxLimitArea(video.detail, video.lesson))
    }

    @Test
    fun lyricsAreTimedWithTheirTranslation() {
        val lrc = LrcParser.parseLrc("[ti:Song]\n[00:01.50]Hello\n[CN]你好\n\n[00:04.00]Goodbye\n[00:07.00]\n")!!.list
        assertEquals(listOf("Hello", "Goodbye"), lrc.map { it.lrc })
        assertEquals("你好", lrc[0].lrcCn)
        assertEquals(1500L to 4000L, lrc[0].startTime to lrc[0].endTime)
        assertEquals(6500L, lrc[1].endTime)
    }
}
