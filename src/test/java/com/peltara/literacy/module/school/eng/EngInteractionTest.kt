/*
 * Tests an interactive lesson of course 101, which is bought in setUp. The lesson activity is
 * opened through EngUtil, and the test waits until the "colour_hunt" game is recorded in SPUtils
 * under either the release or the debug key. Then GameActivity must start. The test reads the game
 * info as the engine's JS would through Game.getGameInfo, checks the lesson id, game type and
 * version, and calls Game.finish; the lesson activity must then finish.
 */
package com.peltara.literacy.module.school.eng

import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import org.cocos2dx.ivy.Game
import org.cocos2dx.ivy.GameActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An interactive lesson of a bought course downloads the game package from the backend, unzips
 * it, launches the cocos game; the engine's JS then reads the game info and ends the game.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class EngInteractionTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start(login = true).also { AppTestKit.buyCourse() }  // course 101 bought, storage and permissions granted
    }


    @Test
    fun downloadsLaunchesTheGameAndTheEngineEndsIt() {
        EngUtil.toEngLessonFromH5(101, 1002, 10003, 100007)
        val lesson = AppTestKit.next(EngInteractionActivity::class.java)
        // The two stored strings are joined, so either key being set is enough. An empty result
        // becomes null, so until keeps polling.
        AppTestKit.until {
            val sp = SPUtils.getInstance()
            (sp.getString(SPUtils.APP_COCOS_GAME + "_colour_hunt", "") + sp.getString(SPUtils.APP_DEBUG_COCOS_GAME + "_colour_hunt", "")).ifEmpty { null }
        }
        AppTestKit.next(GameActivity::class.java)

        val info = JSONObject(Game.getGameInfo())
        assertEquals(100007, info.getInt("currentLesson"))
        assertEquals("colour_hunt", info.getJSONObject("gameInfo").getString("gameType"))
        assertEquals("1.0.2", info.getJSONObject("gameInfo").getString("gameVersion"))

        Game.finish()
        // until returns only when isFinishing is true, which makes the assertion hold once it
        // returns.
        assertTrue(AppTestKit.until { lesson.isFinishing.takeIf { it } })
    }
}
