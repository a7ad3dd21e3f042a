package com.peltara.literacy.module.school.eng

import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J20: the H5 game lesson loads the game's page and, when the game reports its stars, the lesson is finished. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class EngGameTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start(login = true)
    }


    @Test
    fun gameLoadsItsPageAndItsStarsFinishTheLesson() {
        EngUtil.toEngLessonFromH5(102, 1021, 10021, 100022)
        val game = AppTestKit.next(EngGameActivity::class.java)
        val web = game.findViewById<WebView>(com.peltara.literacy.R.id.wvWeex)
        val url = AppTestKit.until { AppTestKit.loadedUrl(web) ?: web.url }
        assertTrue(url, url.startsWith(server.baseUrl() + "/files/h5game/trace/?nodeId=100022&"))

        val bridge = game.javaClass.getDeclaredField("jsInjection").apply { isAccessible = true }.get(game) as EngGameActivity.JSBridge
        bridge.toastMessage("{\"star\":3}")
        val lesson = AppTestKit.until { AppTestKit.tree(102).topic[0].children[0].lessons.first { it.id == 100022 }.takeIf { it.is_finished == 1 } }
        assertEquals(1, lesson.is_finished)
    }
}
