/*
 * Tests the course sales page's coupon dialog and the course reward dialog against a backend that
 * AppTestKit starts with a logged-in user. The coupon test opens course 102's page and taps the
 * coupon arrow in its header. It waits for the DialogFragment tagged "course coupon list" to show
 * its two rows, then takes both coupons. The first take reports, in a toast, how many are left;
 * the second reaches the limit, so its button turns to "去使用". The reward test hosts
 * CourseRewardUtil on a bare AppTestKit.Host activity and checks that the account's coins go up by
 * 10.
 */
package com.peltara.literacy.module.school

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.course.reward.CourseRewardUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Taking a coupon from the course sales page's coupon list, up to the activity's per-member limit; claiming a course reward from its gift. */
@RunWith(RobolectricTestRunner::class)
class CouponListTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // A fresh backend is started before each test, so coupons taken in one test do not count
        // in another.
        server = AppTestKit.start(login = true)
    }


    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so the rows and their buttons are where a finger finds them
    fun takingCouponsCountsDownToTheLimit() {
        EnglishCourseDetailActivity.launch(null, 102)
        // The launch only starts an intent; nextStarted picks it up and AppTestKit.open turns it
        // into the activity.
        val page = AppTestKit.open<EnglishCourseDetailActivity>(AppTestKit.nextStarted())
        AppTestKit.tap(page.mBinding!!.englishCourseHeader.ivCouponMore)
        AppTestKit.runUntil("the coupon list") { page.supportFragmentManager.findFragmentByTag("course coupon list") != null }
        val dialog = page.supportFragmentManager.findFragmentByTag("course coupon list") as DialogFragment
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.couponRecycler)
        // The backend gives course 102 two coupons. The rows are only counted once the
        // RecyclerView has laid them out.
        AppTestKit.runUntil("coupon rows") { rows.childCount == 2 }

        val first = rows.getChildAt(0).findViewById<TextView>(R.id.rt_coupon_btn)
        AppTestKit.tap(first)
        // Waits for any toast starting with "领取成功", then checks the whole text, including the
        // count of 1 left after the first take.
        AppTestKit.runUntil("the first coupon") { ShadowToast.getTextOfLatestToast()?.startsWith("领取成功") == true }
        assertEquals("领取成功，还剩1张优惠券可以领取", ShadowToast.getTextOfLatestToast())
        val second = rows.getChildAt(1).findViewById<TextView>(R.id.rt_coupon_btn)
        AppTestKit.tap(second)
        // Taking the second coupon reaches the per-member limit; the button then offers "去使用"
        // instead of taking more.
        AppTestKit.runUntil("the second coupon") { second.text.toString() == "去使用" }
        AppTestKit.tap(dialog.requireView().findViewById(R.id.tvCouponClose))
        AppTestKit.runUntil("the list closed") { page.supportFragmentManager.findFragmentByTag("course coupon list") == null }
    }

    /** The reward a course page asks for shows its gift; a tap on the gift claims it and puts the coins in the account. */
    @Test
    fun aCourseRewardIsClaimedByTappingItsGift() {
        val page = Robolectric.buildActivity(AppTestKit.Host::class.java).setup().visible().get()
        // The balance is read before the claim, so the check is on the difference, not on an
        // absolute amount.
        val coins = server.coins("13800138000")
        CourseRewardUtil.handleRewardsState(page, 101, true)
        val dialog = AppTestKit.until("the reward") { page.supportFragmentManager.findFragmentByTag("CourseRewardDialog") as DialogFragment? }
        // The gift shows once its picture has loaded (the dialog starts loading it a moment after it opens).
        val gift = AppTestKit.until("the gift") { dialog.view?.findViewById<ImageView>(R.id.WARewards)?.takeIf { it.isShown && it.drawable != null } }
        // The gift must be at least 24 dp on each side to be tappable; at density 2 that is 48 px.
        assertTrue(gift.width >= 24 * page.resources.displayMetrics.density && gift.height >= 24 * page.resources.displayMetrics.density)
        gift.performClick()
        AppTestKit.until("开心收下") { AppTestKit.find(dialog.requireView(), "开心收下") }
        // The coins are compared as doubles, so a small tolerance is allowed.
        assertEquals(coins + 10, server.coins("13800138000"), 0.001)
    }
}
