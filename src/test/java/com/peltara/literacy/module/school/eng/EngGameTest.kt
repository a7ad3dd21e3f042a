/*
 * Tests the two web-based English lessons in a 1280×720 dp landscape window against a logged-in
 * backend. The game test opens lesson 100022 of course 102 through EngUtil. It checks the
 * WebView's URL and that a touch at its centre reaches the WebView rather than a view in front of
 * it. Then it calls the activity's private JS bridge with a star count, as the page would, and
 * polls the course tree until the lesson is finished. The web-lesson test fires onPageFinished by
 * hand, because Robolectric loads no page.
 */
package com.peltara.literacy.module.school.eng

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The H5 game lesson loads the game's page, which a finger reaches, and, when the game reports its stars, the lesson is finished; a web-page lesson is finished once loaded. */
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
        // The URL may be known either to AppTestKit's record of loads or to the WebView itself.
        val url = AppTestKit.until { AppTestKit.loadedUrl(web) ?: web.url }
        assertTrue(url, url.startsWith(server.baseUrl() + "/files/h5game/trace/?nodeId=100022&"))
        AppTestKit.tap(web)
        val r = Rect().also { web.getGlobalVisibleRect(it) }
        // frontAt walks down from the window's root to find what a touch at the WebView's centre
        // would hit.
        assertSame("a finger on the game lands on it", web, frontAt(game.window.decorView, r.centerX(), r.centerY(), web))

        // jsInjection is a private field, so it is read through reflection. It is the same bridge
        // object the page's script would call.
        val bridge = game.javaClass.getDeclaredField("jsInjection").apply { isAccessible = true }.get(game) as EngGameActivity.JSBridge
        bridge.toastMessage("{\"star\":3}")
        val lesson = AppTestKit.until { AppTestKit.tree(102).topic[0].children[0].lessons.first { it.id == 100022 }.takeIf { it.is_finished == 1 } }
        assertEquals(1, lesson.is_finished)
    }

    /** A lesson shown as a web page counts as finished once its page has loaded. */
    @Test
    fun webLessonIsFinishedOnceItsPageLoads() {
        val url = server.baseUrl() + "/files/h5game/trace/"
        EngWebActivity.start(null, url, 101, 100002, 0)
        val page = AppTestKit.next(EngWebActivity::class.java)
        val web = AppTestKit.until("the web view") { find(page.window.decorView) }
        // Robolectric never finishes loading the page, so the WebViewClient's callback is invoked
        // directly with the lesson's URL.
        shadowOf(web).webViewClient.onPageFinished(web, url)
        AppTestKit.until("the lesson finished") { AppTestKit.tree(101).topic[0].children[0].lessons.first { it.id == 100002 }.takeIf { it.is_finished == 1 } }
    }

    /** The frontmost shown view at ([x], [y]) that takes a tap, or [target] when the finger reaches it first. */
    private fun frontAt(v: View, x: Int, y: Int, target: View): View? {
        // Reaching the target first ends the search with it, even if the target is not clickable.
        if (v === target) return v
        // Children are tried from last to first, because later children are drawn on top. Only
        // shown children whose visible rect contains the point are searched.
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) {
            val c = v.getChildAt(i)
            val r = Rect()
            if (c.isShown && c.getGlobalVisibleRect(r) && r.contains(x, y)) frontAt(c, x, y, target)?.let { return it }
        }
        // If no child under the point yields a view, this view counts only when it is clickable;
        // otherwise its caller keeps looking at the children behind it.
        return if (v.isClickable) v else null
    }

    /**
     * A depth-first search that returns the first platform WebView found, or null when the tree
     * has none.
     */
    private fun find(v: View): android.webkit.WebView? = v as? android.webkit.WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
}
