/*
 * Logs a member in, buys course 101 on the server, shows the home page, taps the card titled
 * "Level 1" and expects the course list page to be the next activity started.
 */
package com.peltara.literacy.home

import com.peltara.literacy.AppTestKit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A member's bought course opens from its card on the home page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so the card's title is where a finger finds it
class HomeCourseTest {

    @Test
    fun aBoughtCourseOpensFromItsHomeCard() {
        AppTestKit.start(login = true)
        // The course is bought before home is built, so home loads it as already owned.
        AppTestKit.buyCourse(101)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        // Discards activities started while home was set up, so the next one started comes from
        // the tap.
        AppTestKit.drainStarted()
        AppTestKit.tap(AppTestKit.shown(home) { it == "Level 1" })
        val page = AppTestKit.nextStarted("the course page")
        // The last toast is the failure message, so a refused tap shows why.
        assertEquals(AppTestKit.lastToast(), "com.peltara.literacy.module.school.system.SysList1Activity", page.component?.className)
    }
}
