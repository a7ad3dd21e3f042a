/*
 * Robolectric test of an interactive lesson, in a landscape configuration, against a backend where
 * the user is logged in and course 101 is bought. Opening the lesson leads to the game package
 * being recorded in SPUtils and then to GameActivity. The test then acts as the engine's JS
 * through Game: it reads the game info, plays three clips and collects the status replies sent
 * back to JS, then calls Game.finish. Each wait goes through AppTestKit, so the order of steps
 * matters: a step can only run after the step before it has settled.
 */
package com.peltara.literacy.module.school.eng

import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.module.player.MyPlayer
import org.cocos2dx.ivy.Game
import org.cocos2dx.ivy.GameActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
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
        // Logs in and buys course 101, the course the lesson below belongs to.
        server = AppTestKit.start(login = true).also { AppTestKit.buyCourse() }  // course 101 bought, storage and permissions granted
    }


    @Test
    fun downloadsLaunchesTheGameAndTheEngineEndsIt() {
        // The last id, 100007, is the lesson that the game info reports as currentLesson.
        EngUtil.toEngLessonFromH5(101, 1002, 10003, 100007)
        val lesson = AppTestKit.next(EngInteractionActivity::class.java)
        // until keeps waiting on null, and ifEmpty turns an empty string into null. The wait ends
        // once the game key, debug or not, holds a value.
        AppTestKit.until {
            val sp = SPUtils.getInstance()
            (sp.getString(SPUtils.APP_COCOS_GAME + "_colour_hunt", "") + sp.getString(SPUtils.APP_DEBUG_COCOS_GAME + "_colour_hunt", "")).ifEmpty { null }
        }
        AppTestKit.next(GameActivity::class.java)

        val info = JSONObject(Game.getGameInfo())
        assertEquals(100007, info.getInt("currentLesson"))
        assertEquals("colour_hunt", info.getJSONObject("gameInfo").getString("gameType"))
        assertEquals("1.0.2", info.getJSONObject("gameInfo").getString("gameVersion"))

        // The game's sounds: a clip cut off by the next is interrupted once, and one that plays out only finishes.
        val one = server.baseUrl() + "/files/media/book-7003-1.mp3"
        val two = server.baseUrl() + "/files/media/book-7003-2.mp3"
        // Waits until the clip plays with a known duration, then seeks to 200 ms before its end so
        // that it plays out quickly.
        fun playOut(player: MyPlayer, url: String) {
            AppTestKit.runUntil("$url playing") { player.isPlaying(url) && player.exoPlayer.duration > 0 }
            player.seekTo(player.exoPlayer.duration - 200)
        }
        // Picks the JS strings sent back for one clip id and pulls each one's status.
        fun replies(cid: String) = Cocos2dxJavascriptJavaBridge.getEvaluatedStrings().filter { "\"cid\" : \"$cid\"" in it }
            .map { Regex("\"status\":\"([a-z ]+)\"").find(it)!!.groupValues[1] }
        Game.playAudio("first", one)
        // The first clip goes to the player kept under "preground-player".
        val fore = AppTestKit.until("the game's player") { MyPlayer.getOrNull(GameActivity.getLifeCycle()!!, "preground-player") }
        AppTestKit.runUntil("the first clip playing") { fore.isPlaying(one) }
        // The second clip goes to the same player and cuts off the first.
        Game.playAudio("second", two)
        playOut(fore, two)
        AppTestKit.runUntil("the second clip's end") { replies("second").isNotEmpty() }
        // With false, the third clip gets its own player, named after the clip id, so it does not
        // cut off anything.
        Game.playAudio("third", one, false)
        playOut(AppTestKit.until("the side player") { MyPlayer.getOrNull(GameActivity.getLifeCycle()!!, "third") }, one)
        AppTestKit.runUntil("the third clip's end") { replies("third").isNotEmpty() }
        // Waits 500 ms so that any late or repeated reply would be counted.
        AppTestKit.settle(500)
        // Each clip got exactly one reply: the first was interrupted, and the second and third
        // finished.
        assertEquals(listOf(listOf("interrupted"), listOf("finished"), listOf("finished")), listOf("first", "second", "third").map { replies(it) })

        Game.finish()
        // Finishing the game also finishes the lesson page.
        assertTrue(AppTestKit.until { lesson.isFinishing.takeIf { it } })
    }
}
