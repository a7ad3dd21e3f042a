/*
 * Opens the mall page on the backend's shop page and follows its shop-login sync. It checks that
 * no token is synced until the page asks for a login, that the synced token is the one YouzanUtil
 * holds, that logout clears that token, and that the exit control finishes the mall. A second test
 * types an empty address on the debug page and expects the default shop page.
 */
package com.peltara.literacy.module.mall

import android.view.View
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.weex.module.TestActivity
import com.youzan.androidsdkx5.YouzanBrowser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The mall page (WebActivity → WebFragment → YouzanFragment) and its shop-login sync. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start()
    }

    @Test
    fun mallLoadsShopAndSyncsTheMembersShopLogin() {
        // Logging in first means the shop login fetched later belongs to this member.
        AppTestKit.login()
        val shop = server.baseUrl() + "/files/pages/shop.html"
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        WebActivity.launch(host, shop)
        val intent = shadowOf(host).nextStartedActivity
        val activity = AppTestKit.open<WebActivity>(intent)
        // The page loads asynchronously, so the browser's url is polled until it equals the shop
        // address.
        AppTestKit.runUntil("page loaded") { activity.findViewById<YouzanBrowser>(R.id.youzanBrowser).url == shop }
        val browser = activity.findViewById<YouzanBrowser>(R.id.youzanBrowser)
        // Nothing is synced before the page asks for a login.
        assertNull(browser.syncedToken)

        // The shop page asks for the logged-in member: the app fetches its shop login and syncs it.
        browser.askLogin(true)
        AppTestKit.runUntil("shop login synced") { browser.syncedToken != null }
        // The synced cookie has to be the same one the app stores in YouzanUtil.
        assertEquals(YouzanUtil.getToken()!!.cookieValue, browser.syncedToken.cookieValue)
        assertEquals(shop, YouzanUtil.getShopUrlSync())

        RTUser.onLogout()
        // Logout clears the stored shop token.
        assertNull(YouzanUtil.getToken())

        // The mall's exit control, beside the back control, leaves the mall.
        val exit = activity.findViewById<View>(R.id.titleBarWebExit)
        assertTrue(exit.isShown && exit.width > 0 && exit.height > 0)
        exit.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anEmptyAddressOnTheDebugPageOpensTheShop() {
        TestActivity.launch()
        val debug = AppTestKit.next(TestActivity::class.java)
        // An empty address is typed, so the button falls back to the shop page checked below.
        AppTestKit.type(debug.findViewById(R.id.etUrl), "")
        AppTestKit.tap(debug.findViewById(R.id.btn5))
        val mall = AppTestKit.next(WebActivity::class.java)
        val browser = mall.findViewById<YouzanBrowser>(R.id.youzanBrowser)
        AppTestKit.runUntil("shop loaded") { browser.url == server.baseUrl() + "/files/pages/shop.html" }
    }
}
