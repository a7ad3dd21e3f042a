/*
 * Checks the services home runs when it is first shown: remote settings, the splash and popup ads,
 * and the version check. The first test reads the settings through RTCommon's callback, then opens
 * home and dismisses other popups until the update offer shows, closes it and checks the popup
 * queue no longer holds the update task. The second logs in, lets the splash page fetch its ad,
 * and follows the splash ad and then the popup ad to their course pages. The helpers find showing
 * dialogs by their content text or by a view id.
 */
package com.peltara.literacy.module.home

import android.Manifest
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.executor.RTCommon
import com.peltara.literacy.home.HomeActivity
import com.peltara.literacy.product.ProductDetailActivity
import com.peltara.literacy.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home page's first-show services: remote settings (RTCommon), the splash ad and popup ad (RTAd), the version check (RTVersion, VersionUpdateTask). */
@RunWith(RobolectricTestRunner::class)
class HomeServicesTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // Started without login, so each test runs as a guest unless it logs in itself.
        server = AppTestKit.start()
    }


    /**
     * The update dialog is picked out by its content text rather than by an id.
     */
    private fun updateDialog(): Dialog? = ShadowDialog.getShownDialogs().firstOrNull {
        it.isShowing && it.findViewById<TextView>(R.id.tvContent)?.text?.contains("新增字母课") == true
    }

    @Test
    fun homeGetsSettingsAndOffersTheNewVersion() {
        var protocolUrl = ""
        // The settings arrive through a callback, so an empty url means not yet, and the next line
        // polls until it fills in.
        RTCommon.getAppConfig { protocolUrl = it.userProtocolUrl }
        AppTestKit.runUntil("settings") { protocolUrl.isNotEmpty() }
        assertEquals("${server.baseUrl()}/files/pages/user-protocol.html", protocolUrl)

        // A user who accepted the protocol before opens home: the server has 0.6.0 for this 0.5.1.
        SPUtils.getInstance().put(SPUtils.userProtocol, true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Home's popups come one at a time; the user closes any shown before the update offer.
        AppTestKit.runUntil("update dialog") {
            // Every other showing dialog is dismissed each round, so home's queue can move on to
            // the update offer.
            ShadowDialog.getShownDialogs().filter { it.isShowing && it != updateDialog() }.forEach { it.dismiss() }
            updateDialog() != null
        }
        val dialog = updateDialog()!!
        // Not a forced update: it can be closed, and closing leaves the queue free.
        assertTrue(dialog.findViewById<View>(R.id.btnClose).isShown)
        dialog.findViewById<View>(R.id.btnClose).performClick()
        assertTrue(!dialog.isShowing)
        // Closing the offer removes the update task from HomePopupManager, so later popups are not
        // held up.
        assertTrue(!HomePopupManager.contain(com.peltara.literacy.executor.download.VersionUpdateTask::class.java))
    }

    private fun shownDialog(id: Int): Dialog? = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(id) != null }

    @Test
    fun splashFetchesTheAdThatHomeShowsAndAdLinksOpenTheirCourses() {
        // Logging in before the splash page means the ad fetch is made for a member.
        AppTestKit.login()
        SPUtils.getInstance().put(SPUtils.userProtocol, true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Creating the splash activity starts the ad fetch whose result home then shows.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        AppTestKit.open(HomeActivity::class.java)

        // The splash ad the splash page fetched shows over home with its picture; a tap opens its link,
        // course 101, which the member has not bought: its goods page (spu 501).
        val ad = AppTestKit.until("splash ad") { shownDialog(R.id.ivAd) }
        val pic = ad.findViewById<ImageView>(R.id.ivAd)
        // Earlier starts are drained, so the intent read after the tap is the ad's.
        AppTestKit.drainStarted()
        AppTestKit.tap(pic)
        val goods = AppTestKit.nextStarted("the ad's course page")
        // No extra key is assumed; the test passes if any extra's text contains spuId=501.
        assertTrue(goods.extras.toString(), goods.extras!!.keySet().any { goods.extras!!.get(it).toString().contains("spuId=501") })

        // Then the popup ad of course 102 (a picture with its close button; the member's remind has
        // none) opens that course's product page.
        val popup = AppTestKit.until("popup ad") {
            // Dialogs without a close button, such as the splash ad, are dismissed until one with
            // a close button shows.
            ShadowDialog.getShownDialogs().filter { it.isShowing && it.findViewById<View>(R.id.ivCloseBtn) == null }.forEach { it.dismiss() }
            shownDialog(R.id.ivCloseBtn)
        }
        AppTestKit.drainStarted()
        popup.findViewById<View>(R.id.ivPic).performClick()
        val product = AppTestKit.open<ProductDetailActivity>(AppTestKit.nextStarted("product page"))
        // The extras are read as Serializable, so the boxed values compare equal to the Int
        // literals.
        assertEquals(502, product.intent.getSerializableExtra("spuId"))
        assertEquals(102, product.intent.getSerializableExtra("courseId"))
    }
}
