/*
 * Tests how EngUtil.toEngLessonFromH5 and AppTestKit.openLesson route a lesson by its type and its
 * unit's access, in a 1280×720 dp landscape window. A trial unit's book lesson opens
 * BookPagerActivity and is reported as opened but not finished. A tap on a word, placed from the
 * TextView's layout, opens a popup. A game lesson on an app version set to 0.0.9 shows an upgrade
 * dialog instead. A lesson of an unbought unit starts the sales page. Native graphics make text
 * positions match the drawn text.
 */
package com.peltara.literacy.module.school.eng

import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.module.school.EnglishCourseDetailActivity
import com.peltara.literacy.module.school.eng.book.BookPagerActivity
import android.os.Looper
import android.view.View
import java.time.Duration
import com.peltara.literacy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A lesson opened by its type as an H5 page asks (EngUtil.toEngLessonFromH5), and what it shows; a picture book's word popup. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a word and a control's words are where a finger finds them
@Config(qualifiers = "w1280dp-h720dp-land")
class EngLessonTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start(login = true)
    }


    /** A book lesson of a trial unit opens the picture book on its first page, the lesson is reported opened, and a word tapped on the page gets its popup. */
    @Test
    fun bookLessonOpensThePictureBookReportsProgressAndAWordGetsItsPopup() {
        EngUtil.toEngLessonFromH5(101, 1001, 10001, 100003)
        val book = AppTestKit.next(BookPagerActivity::class.java)
        AppTestKit.shown(book) { it.contains("Kiki wakes up") }
        // is_finished stays null until the lesson has been reported; 0 means it was opened but not
        // finished.
        val lesson = AppTestKit.until { AppTestKit.tree(101).topic[0].children[0].lessons.first { it.id == 100003 }.takeIf { it.is_finished != null } }
        assertEquals(0, lesson.is_finished)

        // Past the first-visit tips, a finger on a word of the page gets the word's popup.
        val tip = book.findViewById<View>(R.id.flTip)
        AppTestKit.runUntil("the first-visit tip") { tip.isShown }
        // Each tap on the mask is made only while the tip is still shown, so at most two taps are
        // spent getting past the tips.
        repeat(2) { if (tip.isShown) AppTestKit.tap(book.findViewById(R.id.vMask)) }
        val text = AppTestKit.shown(book) { it.contains("Kiki wakes up") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the page's words laid out
        // An offset inside "wakes", so the touch lands on the word and not on its edge. If the
        // text begins "Kiki wakes up", indexOf gives 5 and the offset is 7.
        val at = text.text.indexOf("wakes") + 2
        val line = text.layout.getLineForOffset(at)
        val loc = IntArray(2).also { text.getLocationInWindow(it) }
        // x is the view's window position plus its left padding plus the offset's horizontal
        // position; y is the middle of that offset's line.
        AppTestKit.touch(text.rootView, loc[0] + text.totalPaddingLeft + text.layout.getPrimaryHorizontal(at),
            loc[1] + text.totalPaddingTop + (text.layout.getLineTop(line) + text.layout.getLineBottom(line)) / 2f)
        AppTestKit.until("the word's popup") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow }
    }

    /** The version gate: on an app older than the games' minimum version a game lesson offers the upgrade instead; 放弃学习 leaves it. */
    @Test
    fun gameOnAnOlderAppOffersTheUpgrade() {
        val app = RuntimeEnvironment.getApplication()
        // The package version is lowered in the shadow package manager before the lesson asks for
        // it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.0.9"
        EngUtil.supportGame = -1 // asked of the backend again, for this version
        AppTestKit.openLesson(100006, "Colour game", "game", 7006)
        // The most recently shown dialog that is still showing is taken as the gate.
        val gate = AppTestKit.until("the version gate") { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing } }
        assertEquals("立即升级", (gate.findViewById<View>(R.id.tvOK) as TextView).text.toString())
        AppTestKit.tap(gate.findViewById(R.id.tvCancel))
        assertFalse(gate.isShowing)
        // Leaving the gate starts no activity.
        assertNull(AppTestKit.started())
        // supportGame is shared state, so it is reset for the tests that follow.
        EngUtil.supportGame = -1
    }

    /** A lesson of a unit the learner has no access to sends to the course's sales page instead. */
    @Test
    fun lessonOfAnUnboughtUnitOpensTheSalesPage() {
        EngUtil.toEngLessonFromH5(101, 1001, 10002, 100004)
        val intent = AppTestKit.nextStarted()
        // A lesson the learner has no access to starts an intent for EnglishCourseDetailActivity
        // instead of a lesson screen.
        assertEquals(EnglishCourseDetailActivity::class.java.name, intent.component!!.className)
    }
}
