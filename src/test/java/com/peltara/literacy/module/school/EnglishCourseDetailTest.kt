package com.peltara.literacy.module.school

import com.peltara.literacy.AppTestKit
import com.peltara.backend.BackendServer
import com.peltara.literacy.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J14: the sales page of Level 1 shows its header, group buy and coupons; buying in a group goes to the order page. */
@RunWith(RobolectricTestRunner::class)
class EnglishCourseDetailTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start(login = true)
    }


    @Test
    fun showsGroupBuyAndCouponsAndGroupBuyGoesToTheOrderPage() {
        EnglishCourseDetailActivity.launch(null, 101)
        val page = AppTestKit.next(EnglishCourseDetailActivity::class.java)
        assertNotNull(AppTestKit.shown(page) { it == "3人拼团" })
        assertNotNull(AppTestKit.shown(page) { it == "满50.00减20.00" })
        assertNotNull(AppTestKit.shown(page) { it == "共3课时·0人已参加" })

        // The group-buy button lies on screen, tappable, at the price the order is charged (199.00 less the group's 50.00).
        val group = AppTestKit.shown(page) { it == "¥149.00 3人拼团" }
        val onScreen = android.graphics.Rect()
        assertTrue(group.getGlobalVisibleRect(onScreen) && onScreen.height() >= group.height && group.height > 0)
        group.performClick()
        val order = AppTestKit.nextStarted()
        assertTrue(order.extras.toString(), order.extras.toString().contains("pages/confirm-order/index.js"))
    }
}
