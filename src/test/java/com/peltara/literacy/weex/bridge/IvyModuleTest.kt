/*
 * Checks the bridge between Weex page scripts and the app. Once AppTestKit has started the app,
 * the custom components must be registered. Module methods are then called on a live WXSDKInstance
 * the way a script would call them, through WXModuleManager.callModuleMethod, with
 * SimpleJSCallback capturing the answers. A page is opened by WeexUtil.launch from a plain host
 * activity; the started intent builds a WXPortraitActivity, and the test finds its instance among
 * the render manager's instances by matching the context. The second test passes the parent gate
 * dialog by reading its multiplication question and tapping the answer.
 */
package com.peltara.literacy.weex.bridge

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.module.common.CommonWebViewActivity
import com.peltara.literacy.weex.entity.WXResult
import com.peltara.literacy.weex.provider.WXPortraitActivity
import com.taobao.weex.WXSDKEngine
import com.taobao.weex.WXSDKManager
import com.taobao.weex.bridge.SimpleJSCallback
import com.taobao.weex.bridge.WXModuleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A Weex page's script calling the app's registered modules (ivyModule, ivyJump). */
@RunWith(RobolectricTestRunner::class)
class IvyModuleTest {

    private lateinit var server: BackendServer
    /**
     * The application context; its shadow receives activities that are started without a host
     * activity.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server = AppTestKit.start()
    }


    @Test
    fun pageScriptCallsTheModules() {
        // The app's start registers the modules and the 11 components.
        AppTestKit.runUntil("registered") { WXSDKEngine.getComponentClass("ivy-nested-scroll-web") != null }
        listOf("ivy-scroller", "ivy-image", "ivy-label", "ivy-blur-image", "ivy-slider", "ivy-ep-slider",
            "ivy-shareView", "ivy-video", "ivy-progress", "ivy-web", "ivy-nested-scroll-web")
            .forEach { assertTrue(it, WXSDKEngine.getComponentClass(it) != null) }

        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        WeexUtil.launch(host, "pages/coupon/index.js")
        val intent = shadowOf(host).nextStartedActivity
        val page = Robolectric.buildActivity(WXPortraitActivity::class.java, intent).setup().get()
        // Matching the context picks the instance that belongs to this page, and last takes the
        // newest such instance.
        val instance = WXSDKManager.getInstance().wxRenderManager.allInstances.last { it.context === page }

        val cb = SimpleJSCallback()
        WXModuleManager.callModuleMethod(instance, "ivyModule", "getInfo", "backend", cb)
        // getInfo with "backend" answers the server's base URL, which is the address the app
        // itself uses.
        assertEquals(listOf(server.baseUrl()), cb.results)

        WXModuleManager.callModuleMethod(instance, "ivyModule", "openWeexVC", "pages/recharge/index.js",
            hashMapOf<String, Any>("coins" to 6), hashMapOf<String, Any>())
        // openWeexVC starts its activity from the application context, so the intent is read from
        // the app's shadow, not from the page's.
        val weex = shadowOf(app).nextStartedActivity
        assertEquals(WXPortraitActivity::class.java.name, weex.component!!.className)
        assertEquals("pages/recharge/index.js", weex.getStringExtra("path"))

        val url = server.baseUrl() + "/files/pages/shop.html"
        // The h5 route carries the page address encoded in its url query, and the web page must
        // receive it decoded back to the original.
        WXModuleManager.callModuleMethod(instance, "ivyJump", "jumpToNative", "literacy://h5?url=" + android.net.Uri.encode(url))
        val web = shadowOf(page).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, web.component!!.className)
        assertEquals(url, web.getStringExtra("url"))

        // The page's show list holds the tasks it added, once each.
        for (task in listOf("punch-7", "coupon-3", "punch-7")) WXModuleManager.callModuleMethod(instance, "ivyModule", "addShowTask", task)
        val shown = SimpleJSCallback()
        WXModuleManager.callModuleMethod(instance, "ivyModule", "getShowTaskList", shown)
        // The callback gets one result, which is the whole list.
        assertEquals(listOf(listOf("punch-7", "coupon-3")), shown.results)

        // A download the server answers 404 answers an error, not a file.
        val download = SimpleJSCallback()
        WXModuleManager.callModuleMethod(instance, "ivyModule", "download", server.baseUrl() + "/files/weex/missing.zip", download)
        // until repeats the block until it yields a value. Results whose code is 1 are skipped,
        // and the latest result with another code is the answer.
        val answer = AppTestKit.until("download answer") { download.results.map { it as WXResult }.lastOrNull { it.code != 1 } }
        assertEquals(-1, answer.code)
    }

    @Test
    fun parentGateTakesTheAnswerTypedAfterAClear() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        WeexUtil.launch(host, "pages/coupon/index.js")
        val page = Robolectric.buildActivity(WXPortraitActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        val instance = WXSDKManager.getInstance().wxRenderManager.allInstances.last { it.context === page }
        val cb = SimpleJSCallback()
        // The callback must hear true once the gate is passed.
        WXModuleManager.callModuleMethod(instance, "ivyModule", "showParentControl", false, cb)
        val gate = ShadowDialog.getLatestDialog()
        val root = gate.window!!.decorView
        // The question is read from the text that ends in =, such as 3 x 7 =, which gives a=3 and
        // b=7; the pattern matches single digits only.
        val (a, b) = Regex("(\\d) x (\\d) =").find(AppTestKit.find(root) { it.endsWith("=") }!!.text)!!.destructured
        val answer = a.toInt() * b.toInt()

        // A parent taps a digit, clears it, then types the answer's two digits.
        for (key in listOf("1", null, "${answer / 10}", "${answer % 10}")) {
            if (key == null) AppTestKit.tap(root.findViewById(R.id.ivClear)) else AppTestKit.tapItem(root, key)
            // The pause after each key lets the dialog's delayed handling run before the next key.
            AppTestKit.settle(600)
        }
        assertFalse(gate.isShowing)
        // Exactly one answer, true, arrives, and the dialog has already closed itself.
        assertEquals(listOf(true), cb.results)
    }
}
