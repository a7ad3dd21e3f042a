/*
 * Tests course 101's sales page, launched through EnglishCourseDetailActivity.launch and opened by
 * AppTestKit. The first test checks the group-buy texts, the two buy buttons, the group-buy route
 * to the order page and the coupon chip. The second checks the header icons, the share sheet, the
 * trial area and the countdown. Then it buys alone: it reads the order parameters from the started
 * intent and pays them with coins through AppPay, and it takes a broadcast with a "tid" as proof
 * of payment. Each test starts its own logged-in backend.
 */
package com.peltara.literacy.module.school

import com.peltara.literacy.AppTestKit
import com.peltara.backend.BackendServer
import com.peltara.literacy.R
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.peltara.library.uilibs.widget.countdown.third.CustomCountView
import com.peltara.literacy.entity.CreateOrderBean
import com.peltara.literacy.executor.AppPay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The sales page of Level 1 shows its header, group buy and coupons; buying in a group goes to the order page; its buy buttons make an order. */
@RunWith(RobolectricTestRunner::class)
class EnglishCourseDetailTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start(login = true)
    }


    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so a coupon's chip is where a finger finds it
    fun showsGroupBuyAndCouponsAndGroupBuyGoesToTheOrderPage() {
        EnglishCourseDetailActivity.launch(null, 101)
        val page = AppTestKit.next(EnglishCourseDetailActivity::class.java)
        assertNotNull(AppTestKit.shown(page) { it == "3人拼团" })
        assertNotNull(AppTestKit.shown(page) { it == "共3课时·0人已参加" })

        // The group-buy button, at the price the order is charged (199.00 less the group's 50.00), and the
        // buy-alone button are buttons of their own colours.
        val group = AppTestKit.shown(page) { it == "¥149.00 3人拼团" }
        // Each button's background colour, or null when the background is not a GradientDrawable
        // or has no colour list; a null fails the next assertion.
        val colours = listOf(group, AppTestKit.shown(page) { it == "¥199.00 单独购买" }).map { (it.background as? GradientDrawable)?.color?.defaultColor }
        assertTrue(colours.toString(), null !in colours && colours[0] != colours[1])
        AppTestKit.tap(group)
        // The group buy starts an intent whose extras name the confirm-order page's path.
        val order = AppTestKit.nextStarted()
        assertTrue(order.extras.toString(), order.extras.toString().contains("pages/confirm-order/index.js"))
        // A coupon's chip opens the course's coupons.
        AppTestKit.tapText(page, "满50.00减20.00")
        // until keeps polling while the lambda gives null, so this passes once the dialog fragment
        // is added.
        AppTestKit.until("the coupon list") { page.supportFragmentManager.findFragmentByTag("course coupon list") }
    }

    /**
     * Asserts that the view is shown, partly on screen and at least 24 dp by 24 dp in its visible
     * rect; for example, at density 3 that is 72 px per side.
     */
    private fun onScreen(v: View) {
        val r = Rect()
        val min = 24 * v.resources.displayMetrics.density
        assertTrue(v.toString(), v.isShown && v.getGlobalVisibleRect(r) && r.width() >= min && r.height() >= min)
    }

    @Test
    fun backShareTrialAndCountdownShowFromTheStartAndBuyingAloneMakesAnOrder() {
        EnglishCourseDetailActivity.launch(null, 101)
        val page = AppTestKit.next(EnglishCourseDetailActivity::class.java)
        val alone = AppTestKit.shown(page) { it == "¥199.00 单独购买" }
        val b = page.mBinding!!
        for (icon in listOf(b.ivEnglishLessonBack, b.ivEnglishLessonShare)) {
            onScreen(icon)
            assertNotNull((icon as ImageView).drawable)
        }
        onScreen(b.vAudition)
        // Share offers its targets, and 取消 closes them.
        AppTestKit.tap(b.ivEnglishLessonShare)
        val share = ShadowDialog.getLatestDialog()
        AppTestKit.tap(share.findViewById(R.id.tvCancel))
        assertFalse(share.isShowing)
        assertNotNull(AppTestKit.find(b.vAudition, "试听"))
        // The group buy's countdown runs: a few days are left until the activity ends.
        val left = CustomCountView::class.java.getDeclaredField("remainTime").apply { isAccessible = true }
        // Between 1 ms and seven days (604,800,000 ms) must be left.
        assertTrue(left.getLong(b.englishCourseHeader.cvCountdownBtn) in 1..7 * 24 * 3600_000L)

        // Buying alone opens the order page with the product, and that page's coin order is made and paid.
        var paid: String? = null
        // The receiver is registered before the tap, so a broadcast sent during the purchase is
        // never missed. It stores the broadcast's "tid".
        RuntimeEnvironment.getApplication().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { paid = i.getStringExtra("tid") }
        }, IntentFilter("com.peltara.literacy.wxpay_success"), Context.RECEIVER_NOT_EXPORTED)
        AppTestKit.tap(alone)
        val order = AppTestKit.nextStarted()
        @Suppress("UNCHECKED_CAST")
        val params = order.getSerializableExtra("wx_map") as Map<String, Any>
        assertEquals("course", params["type"])
        AppPay.purchase(page, CreateOrderBean().apply {
            pay_type = "coin"; product_type = "course"; product_id = params["productId"] as Int
        })
        // Polls until the payment broadcast has set paid to a non-null tid.
        AppTestKit.until("the paid order") { paid }
    }
}
