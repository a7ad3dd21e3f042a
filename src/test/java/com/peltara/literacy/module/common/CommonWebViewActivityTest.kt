/*
 * Exercises the shared H5 container under Robolectric in three tests. The first walks from home
 * through the mine and settings pages to the privacy page and its share panel. The second loads a
 * backend page and calls the JavaScript bridge registered as ivynative directly. The third checks
 * the image viewer's page counter. setUp starts the backend and then logs out, so each test begins
 * as a guest, and the bridge test logs in midway to see the login callback. dragUp builds a touch
 * gesture by hand so rows below the bottom edge become tappable.
 */
package com.peltara.literacy.module.common

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.home.HomeActivity
import com.peltara.literacy.login.activity.LoginRegisterActivity
import com.peltara.literacy.mine.MineActivity
import com.peltara.literacy.setting.SettingActivity
import com.peltara.literacy.module.mall.basic.X5JSInjection
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** An H5 page in CommonWebViewActivity calling the "ivynative" bridge; ImageViewerActivity. */
@RunWith(RobolectricTestRunner::class)
class CommonWebViewActivityTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start()
        // Clearing the login after start means the bridge reports logined as false until
        // AppTestKit.login runs.
        ClientN.onLogout()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured as drawn
    @Config(qualifiers = "w640dp-h360dp-land") // a sideways phone, as the mine page is held
    fun anH5PageReachedFromHomeSharesThroughItsPanel() {
        // Home (storage allowed before, so no prompt drops a tap) → 我的 → 设置 → 隐私政策, an H5 page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        AppTestKit.tapText(home, "我的")
        AppTestKit.tapItem(AppTestKit.next(MineActivity::class.java), "设置") // the list's last item
        // The settings page's last rows lie below the bottom edge: a finger drags the page up to them.
        val setting = AppTestKit.next(SettingActivity::class.java)
        // The drag has to come before the tap, because the privacy row is not on screen until the
        // page has moved.
        dragUp(setting.window.decorView)
        AppTestKit.tap(setting, R.id.flProtocolPrivate)
        val page = AppTestKit.next(CommonWebViewActivity::class.java)
        // Share offers its targets at the bottom: WeChat isn't installed here, which the user is told; 取消 closes.
        AppTestKit.tap(page, R.id.rl_share_container)
        // The share panel is the latest shown dialog once the share container has been tapped.
        val share = ShadowDialog.getLatestDialog()
        AppTestKit.tap(share.findViewById(R.id.llShareWechat))
        assertEquals("您还没有安装微信", AppTestKit.lastToast())
        AppTestKit.tap(share.findViewById(R.id.tvCancel))
        assertTrue(!share.isShowing)
    }

    /** A finger drawn up [root]'s window, from near its bottom to near its top. */
    private fun dragUp(root: View) {
        // All events share one down time t, and each step's event time advances by 100 ms, so the
        // four events form one gesture.
        val t = SystemClock.uptimeMillis()
        // Each pair is an action and a fraction of the root's height: down at 0.9, moves to 0.8
        // and 0.2, and up at 0.2. On a root 360 px high that gives y of 324, 288, 72 and 72.
        val moves = listOf(MotionEvent.ACTION_DOWN to 0.9f, MotionEvent.ACTION_MOVE to 0.8f, MotionEvent.ACTION_MOVE to 0.2f, MotionEvent.ACTION_UP to 0.2f)
        // x stays at the horizontal centre, and meta state 0 means no modifier keys are held.
        for ((i, m) in moves.withIndex()) root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100L * i, m.first, root.width / 2f, m.second * root.height, 0))
    }

    @Test
    fun pageCallsTheNativeBridge() {
        // A bare Activity serves only as the caller whose started intents are recorded.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val url = server.baseUrl() + "/files/pages/shop.html"
        CommonWebViewActivity.launch(host, "活动", url)
        // launch only starts an intent, and the page is then created from the intent recorded on
        // the host.
        val page = AppTestKit.open<CommonWebViewActivity>(shadowOf(host).nextStartedActivity)
        // The title bar shows the title, the back and exit controls and the share control.
        val title = page.findViewById<TextView>(R.id.titleBarTitle)
        assertEquals("活动", title.text.toString())
        for (id in listOf(R.id.titleBarTitle, R.id.titleBarBack, R.id.fl_mall_exit, R.id.rl_share_container)) {
            val v = page.findViewById<View>(id)
            assertTrue("$id shown", v.isShown && v.width > 0 && v.height > 0)
        }
        // The wrapper exposes a platform android.webkit.WebView here, whose Robolectric shadow
        // records loaded urls and registered JavaScript interfaces.
        val inner = page.findViewById<WebView>(R.id.webView).view as android.webkit.WebView
        assertEquals(url, shadowOf(inner).lastLoadedUrl)
        val bridge = shadowOf(inner).getJavascriptInterface("ivynative") as X5JSInjection

        // The backend value comes back as a JSON-quoted string, while the logined flag comes back
        // bare.
        assertEquals("\"${server.baseUrl()}\"", bridge.nativeGetInfo("backend"))
        assertEquals("false", bridge.nativeGetInfo("logined"))

        // A guest asked to log in gets the login page; once logged in, the page hears onNativeLogin.
        bridge.nativeLogin()
        // The login start may be posted rather than made at once, so the loop waits until an
        // intent is queued before reading it.
        AppTestKit.runUntil("login page") { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(LoginRegisterActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        AppTestKit.login()
        // The callback reaches the page as a javascript: url load, which is why the shadow's last
        // loaded url shows it.
        AppTestKit.runUntil("onNativeLogin") { shadowOf(inner).lastLoadedUrl == "javascript:onNativeLogin()" }

        // jump: a route to another H5 page, its url decoded on the way.
        bridge.nativeJump("literacy://h5?url=" + Uri.encode("$url?a=1"))
        val next = shadowOf(page).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, next.component!!.className)
        assertEquals("$url?a=1", next.getStringExtra("url"))

        // Clicking exit finishes the activity itself.
        page.findViewById<View>(R.id.fl_mall_exit).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun imageViewerCountsPagesAboveTen() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // There are twelve images and the start index is 2; the counter is 1-based, so it reads
        // 3/12, and a total of two digits is what makes the count above ten.
        ImageViewerActivity.launch(host, (1..12).map { "$it.png" }, 2)
        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("3/12", viewer.findViewById<TextView>(R.id.tvPagerIndicator).text.toString())
    }
}
