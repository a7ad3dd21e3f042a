/*
 * Follows app links from their entry point to the page they open. The first test passes a WeChat
 * message through WXEntryActivity, which forwards its link to SplashActivity; the splash page then
 * opens home and the link's page, and the login gate replaces a page that needs a login. The
 * second test calls RTRouter.launchUri directly to check how an h5 link's query is decoded and
 * typed into the extras, and that an unknown path starts nothing and answers false.
 */
package com.peltara.literacy.executor

import android.app.Activity
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.home.HomeActivity
import com.peltara.literacy.login.activity.LoginRegisterActivity
import com.peltara.literacy.module.common.CommonWebViewActivity
import com.peltara.literacy.splash.SplashActivity
import com.peltara.literacy.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Links from WeChat through the splash page into RTRouter, RouterMap and its interceptors. */
@RunWith(RobolectricTestRunner::class)
class RTRouterTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start()
    }


    @Test
    fun wechatLinkOpensThroughTheSplashAndTheLoginGate() {
        // WeChat shows a message whose ext is an app link; WXEntryActivity hands it to the splash page.
        val wx = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // The link travels in the message's messageExt.
        wx.onReq(ShowMessageFromWX.Req().apply { message = WXMediaMessage().apply { messageExt = "literacy://my/order?id=7" } })
        // WXEntryActivity finishes itself once it has forwarded the link.
        assertTrue(wx.isFinishing)
        val splashIntent = AppTestKit.nextStarted("splash")
        assertEquals(SplashActivity::class.java.name, splashIntent.component!!.className)
        // The link reaches the splash page unchanged, as the intent's data.
        assertEquals("literacy://my/order?id=7", splashIntent.dataString)

        // The splash gets a guest token, opens home, then the link: my/order needs a login.
        Robolectric.buildActivity(SplashActivity::class.java, splashIntent).setup()
        // A set, because home and the login page may be started in either order and across several
        // polls.
        val pages = mutableSetOf<String>()
        AppTestKit.runUntil("home and the login page") {
            // Drains every activity started so far; the sequence ends when nextStartedActivity
            // gives null.
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .forEach { pages += it.component!!.className }
            pages.size >= 2
        }
        // Lets late work run so the final null check below also catches a page started after the
        // first two.
        AppTestKit.settle()
        assertEquals(setOf(HomeActivity::class.java.name, LoginRegisterActivity::class.java.name), pages)
        // Opening the gated page does not log the user in.
        assertTrue(ClientN.isGuest())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun h5LinkIsDecodedAndTypedAndUnknownPathsOpenNothing() {
        val page = "https://m.example/a?b=1&c=2"
        // The page URL is encoded twice, so the router has to decode twice: "?" becomes "%3F" and
        // then "%253F".
        val link = "literacy://h5?url=" + URLEncoder.encode(URLEncoder.encode(page, "UTF-8"), "UTF-8") + "&id=42&from=3"
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(RTRouter.launchUri(host, link))
        val started = shadowOf(host).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, started.component!!.className)
        assertEquals(page, started.getStringExtra("url"))
        // "id" comes out as an Int and "from" as a Short, so each query value is converted to a
        // type and not left as a string.
        assertEquals(42, started.getSerializableExtra("id"))
        assertEquals(3.toShort(), started.getSerializableExtra("from"))

        assertFalse(RTRouter.launchUri(host, "literacy://no/such/page"))
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
