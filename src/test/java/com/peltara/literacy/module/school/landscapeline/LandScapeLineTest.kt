/*
 * Tests the landscape course tree of course 102 on a landscape screen, for a member who has not
 * bought it and for one who has. setUp starts a logged-in server before each test. Each test
 * launches LandScapeLineActivity, taps units by their titles and checks what follows: a buy dialog
 * whose picture opens goods 502, a share-to-unlock dialog that closes, or the unit's lesson list,
 * whose lesson card opens the video lesson.
 */
package com.peltara.literacy.module.school.landscapeline

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.module.school.system.ui.ShareUnlockDialogTwo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The literacy course tree of course 102, not bought and bought. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w820dp-h400dp-land")
class LandScapeLineTest {

    /**
     * lateinit: set in setUp before every test.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start(login = true)
    }

    /**
     * A view counts as on screen only if some part of it is visible in the window with a non-zero
     * width and height.
     */
    private fun assertOnScreen(v: View) {
        val r = Rect()
        assertTrue("${v.javaClass.simpleName} off screen", v.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0)
    }

    /** Not bought: the units lie side by side on screen; a bought-only unit offers to buy and its picture opens the course's goods, a trial unit opens its lessons. */
    @Test
    fun trialUnitOpensAndAnUnboughtUnitShowsTheBuyDialog() {
        LandScapeLineActivity.start(null, 2, 102)
        val line = AppTestKit.next(LandScapeLineActivity::class.java)
        // Letter C being visible shows the units fit side by side in the window.
        assertOnScreen(AppTestKit.shown(line) { it == "Letter C" })

        AppTestKit.tapText(line, "Letter B")
        val bought = AppTestKit.until { ShadowDialog.getLatestDialog() as? SplashBoughtDialog }
        // Intents started so far are drained, so the next one read is the one the picture tap
        // starts.
        AppTestKit.drainStarted()
        AppTestKit.tap(bought.window!!.decorView.findViewById(R.id.ivPic))
        // The picture must open the product page with spuId 502.
        assertEquals(502, AppTestKit.nextStarted("the product page").getIntExtra("spuId", 0))

        AppTestKit.tapText(line, "Letter A")
        val second = AppTestKit.next(LandScapeLineSecondActivity::class.java)
        assertNotNull(AppTestKit.shown(second) { it == "Trace A" })
        // Lets pending work on the second page run before the test ends.
        AppTestKit.settle(500)
    }

    /** Bought, on a pad: the first unit opens and its lesson card opens the lesson; the share-to-unlock unit asks to share. */
    @Test
    @Config(qualifiers = "w1280dp-h720dp-large-land")
    fun boughtCourseOpensALessonAndKeepsALockedUnitBehindSharing() {
        // Once course 102 is bought, Letter B asks to be shared instead of offering to buy.
        AppTestKit.buyCourse(102)
        LandScapeLineActivity.start(null, 2, 102)
        val line = AppTestKit.next(LandScapeLineActivity::class.java)
        AppTestKit.tapText(line, "Letter B")
        val share = AppTestKit.until { ShadowDialog.getLatestDialog() as? ShareUnlockDialogTwo }
        AppTestKit.tap(share.window!!.decorView.findViewById(R.id.ivClose))
        assertFalse(share.isShowing)

        AppTestKit.tapText(line, "Letter A")
        val second = AppTestKit.next(LandScapeLineSecondActivity::class.java)
        var row: View = AppTestKit.shown(second) { it == "A is for apple" }
        // Climbs from the title to the view directly inside the RecyclerView, which is the row
        // holding vLessonCard.
        while (row.parent !is RecyclerView) row = row.parent as View
        AppTestKit.settle(500)
        // Intents started while the page settled are drained, so nextStarted returns the card's.
        AppTestKit.drainStarted()
        AppTestKit.tap(row.findViewById(R.id.vLessonCard))
        // The started page is checked by its class name.
        assertEquals("com.peltara.literacy.module.school.eng.EngVideoActivity", AppTestKit.nextStarted().component!!.className)
    }
}
