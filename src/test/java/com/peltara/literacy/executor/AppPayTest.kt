/*
 * Drives AppPay against the test BackendServer and watches the two broadcasts the payment flow
 * sends. A receiver registered before each test records the "tid" extra of each broadcast under
 * its action. The coin test buys a course and then needs SKUJump.jumpToDetail to open its course
 * page. The WeChat test creates a recharge order, checks that the pay request was logged and that
 * no success broadcast came, and then marks the order paid on the server with the tid from the
 * create broadcast.
 */
package com.peltara.literacy.executor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.entity.CreateOrderBean
import com.peltara.literacy.entity.OrderConfirmDetailBean
import com.peltara.literacy.module.school.landscapeline.LandScapeLineActivity
import com.peltara.literacy.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Coin and WeChat orders through AppPay against the billing stand-in, with the entitlement check of SKUJump.jumpToDetail that opens the paid course. */
@RunWith(RobolectricTestRunner::class)
class AppPayTest {

    private lateinit var server: BackendServer
    /**
     * Maps a broadcast action to the "tid" extra it carried; a later broadcast with the same
     * action replaces the earlier value.
     */
    private val got = mutableMapOf<String, String?>()

    @Before
    fun setUp() {
        server = AppTestKit.start(login = true)
        // One filter covers both actions: payment success and WeChat order created.
        val filter = IntentFilter("com.peltara.literacy.wxpay_success").apply { addAction("com.peltara.literacy.wxorder.create.success") }
        // Registered before the test body runs, so no broadcast sent during it is missed;
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        RuntimeEnvironment.getApplication().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) {
                got[i.action!!] = i.getStringExtra("tid")
            }
        }, filter, Context.RECEIVER_NOT_EXPORTED)
    }


    @Test
    fun coinOrderIsPaidAndOpensTheCourse() {
        val host = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        AppPay.purchase(host, CreateOrderBean().apply {
            // Course 102 and SKU 603 are the product the server sells for coins in this test;
            // jumpToDetail below asks about the same 102.
            pay_type = "coin"; order_type = "uniform"; product_type = "course"; product_id = 102
            skus = listOf(OrderConfirmDetailBean().apply { id = 603; num = 1 })
        })
        AppTestKit.runUntil("the coin payment") { got.containsKey("com.peltara.literacy.wxpay_success") }
        // The success broadcast must carry a non-empty tid, not just arrive.
        assertTrue(got["com.peltara.literacy.wxpay_success"]!!.isNotEmpty())

        // Runs only after the payment has gone through, so the course is owned and the jump opens
        // the course page rather than a purchase page.
        SKUJump.jumpToDetail(host, 102, SKUJump.SKU_COURSE_TYPE)
        assertEquals(LandScapeLineActivity::class.java.name, AppTestKit.nextStarted().component!!.className)
    }

    @Test
    fun wechatRechargeStaysUnpaidUntilBillingSaysSo() {
        // The permission is granted before the recharge starts.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        val host = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        AppPay.reCharge(host, 100.0, "wechat")
        AppTestKit.runUntil("the order") { got.containsKey("com.peltara.literacy.wxorder.create.success") }
        // Gives the pay request time to be built and logged after the order broadcast.
        AppTestKit.settle(500)
        // The WeChat pay request goes out with the order's package.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogs().any { it.msg.contains("packageValue = Sign=WXPay") })
        // No success broadcast arrives, because the WeChat payment itself never completes here.
        assertFalse(got.containsKey("com.peltara.literacy.wxpay_success"))
        // The tid from the create broadcast is an order the server knows and can mark paid, so the
        // app got it from the server.
        assertTrue(server.markPaid(got["com.peltara.literacy.wxorder.create.success"]!!))
    }
}
