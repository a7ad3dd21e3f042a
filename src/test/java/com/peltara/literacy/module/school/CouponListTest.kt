package com.peltara.literacy.module.school

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** J13: taking a coupon from the course sales page's coupon list, up to the activity's per-member limit. */
@RunWith(RobolectricTestRunner::class)
class CouponListTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start(login = true)
    }


    @Test
    fun takingCouponsCountsDownToTheLimit() {
        EnglishCourseDetailActivity.launch(null, 102)
        val page = AppTestKit.open<EnglishCourseDetailActivity>(AppTestKit.nextStarted())
        val more = page.mBinding!!.englishCourseHeader.ivCouponMore
        AppTestKit.runUntil("the coupon entry") { more.hasOnClickListeners() }
        more.performClick()
        AppTestKit.runUntil("the coupon list") { page.supportFragmentManager.findFragmentByTag("course coupon list") != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("course coupon list") as DialogFragment
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.couponRecycler)
        AppTestKit.runUntil("coupon rows") { rows.childCount == 2 }

        val first = rows.getChildAt(0).findViewById<TextView>(R.id.rt_coupon_btn)
        first.performClick()
        AppTestKit.runUntil("the first coupon") { ShadowToast.getTextOfLatestToast()?.startsWith("领取成功") == true }
        assertEquals("领取成功，还剩1张优惠券可以领取", ShadowToast.getTextOfLatestToast())
        val second = rows.getChildAt(1).findViewById<TextView>(R.id.rt_coupon_btn)
        second.performClick()
        AppTestKit.runUntil("the second coupon") { second.text.toString() == "去使用" }
    }
}
