/*
 * Starts the app through the splash page with a saved login, the protocol accepted and permissions
 * granted. It then waits on home for the member's remind dialog and checks that tapping its
 * picture opens a coupon page. Other popups are dismissed as they appear, because home shows them
 * one at a time.
 */
package com.peltara.literacy.module.home

import android.Manifest
import android.widget.ImageView
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.home.HomeActivity
import com.peltara.literacy.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A class of its own, as home's popup queue is static: a member who starts the app with a saved login sees the member's remind on home. */
@RunWith(RobolectricTestRunner::class)
class HomeRemindTest {

    @Test
    fun theMembersRemindShowsOnHomeAndOpensItsLink() {
        AppTestKit.start(login = true)
        // Stored as already accepted, as for a returning user.
        SPUtils.getInstance().put(SPUtils.userProtocol, true)
        // These are granted up front so that no permission prompt sits among home's dialogs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        AppTestKit.open(HomeActivity::class.java)

        // Home's popups come one at a time: the user closes the others (ads, the update offer) until
        // the remind, a picture with no close button, shows.
        val remind = AppTestKit.until("the member's remind") {
            // Only showing dialogs are looked at. Any that lacks a picture, or that has a close
            // button, is dismissed by the also block, which lets the next popup come.
            ShadowDialog.getShownDialogs().filter { it.isShowing }.firstOrNull { d ->
                (d.findViewById<ImageView>(R.id.ivPic)?.drawable != null && d.findViewById<android.view.View>(R.id.ivCloseBtn) == null)
                    .also { if (!it) d.dismiss() }
            }
        }
        // Earlier starts are drained first, so the intent read after the tap is the tap's own.
        AppTestKit.drainStarted()
        AppTestKit.tap(remind.findViewById(R.id.ivPic))
        // The match is on the class name's ending, so a CouponActivity in any package passes.
        assertTrue(AppTestKit.nextStarted("the remind's page").component!!.className.endsWith("CouponActivity"))
    }
}
