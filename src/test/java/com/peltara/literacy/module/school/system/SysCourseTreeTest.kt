/*
 * Tests the system course tree of course 101 on a wide landscape screen, for a logged-in member
 * who has not bought it. The first test taps an unbought unit (a toast and no page), a trial unit
 * (its lessons open) and the unit's locked homework (a tip dialog). The second test opens the
 * level chooser and then the purchase button, checking the course id, goods path and spuId that
 * each one sends.
 */
package com.peltara.literacy.module.school.system

import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The system course tree of a member who has not bought Level 1 (course 101), with its locked homework. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a word and a control's words are where a finger finds them
@Config(qualifiers = "w1280dp-h720dp-land")
class SysCourseTreeTest {

    /**
     * lateinit: set in setUp before every test.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start(login = true)
    }


    @Test
    fun trialUnitOpensItsLessonsAndAnUnboughtUnitRefuses() {
        // Started with 1 as the second argument, unlike the 0 that the second test passes for no
        // package id.
        SysList1Activity.start(null, 1, 101)
        val list1 = AppTestKit.next(SysList1Activity::class.java)

        AppTestKit.tapText(list1, "Say it with Bobo")
        assertEquals("还没有购买课程哦~", AppTestKit.lastToast())
        // The refused tap must start no page.
        assertNull(AppTestKit.started())

        AppTestKit.tapText(list1, "Cat and dog")
        val list2 = AppTestKit.next(SysList2Activity::class.java)
        assertNotNull(AppTestKit.shown(list2) { it == "Kiki's day" })

        // Homework stays locked until the unit's lessons are learned, and its card says so.
        AppTestKit.tap(list2.findViewById(com.peltara.literacy.R.id.tvSpHomework))
        val tip = AppTestKit.until("the tip dialog") { org.robolectric.shadows.ShadowDialog.getLatestDialog() }
        // If the tip text is missing, the failure message lists every text the dialog shows.
        assertNotNull(AppTestKit.texts(tip.window!!.decorView).toString(), AppTestKit.find(tip.window!!.decorView, "学完本单元课程后才能做作业哦"))
    }

    /** Opened as the home card opens it (no package id): the level chooser lists the package's levels and opens one; 立即购买 opens the course's goods. */
    @Test
    fun levelChooserOpensAnotherLevelAndBuyOpensTheGoods() {
        SysList1Activity.start(null, 0, 101)
        val list1 = AppTestKit.next(SysList1Activity::class.java)
        AppTestKit.shown(list1) { it == "Cat and dog" }
        AppTestKit.tap(list1.findViewById(R.id.ivyLevel))
        val levels = AppTestKit.next(SysLevelActivity::class.java)
        AppTestKit.tapText(levels, "Level 2")
        // Choosing Level 2 starts a page with course_id 103.
        assertEquals(103, AppTestKit.nextStarted("the level").getIntExtra("course_id", 0))

        // list1 is still alive under the level page, so its purchase button can be tapped
        // directly.
        AppTestKit.tap(list1.findViewById(R.id.flPurchase))
        val goods = AppTestKit.nextStarted("the goods page")
        assertEquals("pages/goods-product-details/index.js", goods.getStringExtra("path"))
        // wx_map carries the goods id 501 under spuId.
        assertEquals(501, (goods.getSerializableExtra("wx_map") as Map<*, *>)["spuId"])
    }
}
