package com.peltara.literacy.module.player

import android.os.Looper
import com.peltara.backend.BackendServer
import com.peltara.literacy.module.player.lyric.LrcParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J26: the player pool (MyPlayer over GoogleExoPlayer) and the lyrics of a clip (LrcParser). */
@RunWith(RobolectricTestRunner::class)
class MyPlayerTest {
    private val server = BackendServer.start(0)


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
    fun lyricsAreTimedWithTheirTranslation() {
        val lrc = LrcParser.parseLrc("[ti:Song]\n[00:01.50]Hello\n[CN]你好\n\n[00:04.00]Goodbye\n[00:07.00]\n")!!.list
        assertEquals(listOf("Hello", "Goodbye"), lrc.map { it.lrc })
        assertEquals("你好", lrc[0].lrcCn)
        assertEquals(1500L to 4000L, lrc[0].startTime to lrc[0].endTime)
        assertEquals(6500L, lrc[1].endTime)
    }
}
