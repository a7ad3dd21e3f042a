/*
 * Opens the redeem-code result page for a logged-in member from a settings-page host. It checks
 * that the page shows the message it was given, and that its course button starts the English
 * course detail page for course 102 of kind "course".
 */
package com.peltara.literacy.module.entry

import android.view.View
import android.widget.TextView
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.module.school.EnglishCourseDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The redeem-code result page shows its text and leads an unlocked course to its sales page. */
@RunWith(RobolectricTestRunner::class)
class RedeemCodeResultTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start(login = true)
    }


    @Test
    fun resultShowsTextAndCourseButtonOpensSalesPage() {
        // The host only has to be a running activity; the intent it starts is picked up through
        // AppTestKit.nextStarted.
        val host = Robolectric.buildActivity(com.peltara.literacy.setting.SettingActivity::class.java).setup().get()
        RedeemCodeResultActivity.launch(host, 102, "course", "兑换成功", 0)
        val page = AppTestKit.open<RedeemCodeResultActivity>(AppTestKit.nextStarted())
        assertEquals("兑换成功", page.findViewById<TextView>(R.id.redeemCodeText).text.toString())
        val button = page.findViewById<View>(R.id.rtRedeemCode)
        assertEquals(View.GONE, button.visibility)
        // performClick runs the click listener directly whatever the view's visibility, so the
        // route is checked while the button is gone.
        button.performClick()
        assertEquals(EnglishCourseDetailActivity::class.java.name, AppTestKit.nextStarted().component!!.className)
    }
}
