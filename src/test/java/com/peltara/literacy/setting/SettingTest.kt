/*
 * Drives the settings page as a logged-in member against a local BackendServer. It covers the row
 * labels, the clear-cache confirm dialog, the jump to notification settings, the privacy page URL
 * and the base-URL dialog behind the version label. Dialogs are reached through
 * ShadowDialog.getLatestDialog, so each check reads the most recently shown one, and the second
 * test counts taps by comparing dialog identity. The base-URL dialog writes TEST_BASE_URL_PREFIX,
 * and a later request must still reach the same server.
 */
package com.peltara.literacy.setting

import android.app.NotificationManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.module.common.CommonWebViewActivity
import com.peltara.literacy.network.Http
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings page: its rows, clear cache, notifications, the change-base-URL dialog. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {

    /**
     * The privacy page and the base-URL dialog are both checked against its base URL.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start(login = true)
    }


    @Test
    @Config(qualifiers = "large")
    fun clearCacheEmptiesCacheAndNotificationsOpenNewsSetting() {
        // The shown and height checks need layout, so visible() attaches the page before the rows
        // are read.
        val page = Robolectric.buildActivity(SettingActivity::class.java).setup().visible().get()
        // Each row says what it is; the debug row is for test environments only.
        for ((row, label) in listOf(R.id.flAccountManager to "账号管理", R.id.flAddress to "我的收货地址",
                R.id.flNotification to "消息通知", R.id.tvClearCache to "清除缓存", R.id.flProtocolService to "用户协议",
                R.id.flProtocolPrivate to "隐私政策")) {
            val v = page.findViewById<View>(row)
            // Each row must be visible, laid out with a height and holding its label. The label is
            // also the failure message.
            assertTrue(label, v.isShown && v.height > 0 && AppTestKit.find(v, label) != null)
        }
        // Both debug views stay hidden here.
        assertFalse(page.findViewById<View>(R.id.flDebugSetting).isShown)
        assertFalse(page.findViewById<View>(R.id.viewDebugSetting).isShown)
        // A file in the network cache directory gives clear cache something to remove; mkdirs
        // creates the folder if it is missing.
        val cached = File(RTStorage.networkCacheDir, "page.json").apply { parentFile!!.mkdirs(); writeText("{}") }

        AppTestKit.tap(page.findViewById(R.id.tvClearCache))
        val ask = ShadowDialog.getLatestDialog().window!!.decorView
        // The dialog's texts are the failure message, so a wrong prompt shows what did appear.
        assertTrue(AppTestKit.texts(ask).toString(), AppTestKit.find(ask, "确定清除缓存吗？") != null)
        AppTestKit.tap(ask.findViewById(R.id.tvConfirm))
        // The cache file is gone right after the confirm tap, before the toast is read.
        assertFalse(cached.exists())
        assertEquals(page.getString(R.string.setting_clear_cache_success), ShadowToast.getTextOfLatestToast())

        // With notifications off, the notification page's row offers the system's settings.
        shadowOf(page.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // Notifications were switched off on the shadow manager before this tap, so the page that
        // opens reads the closed state.
        AppTestKit.tap(page.findViewById(R.id.flNotification))
        val news = AppTestKit.next(NewsSettingActivity::class.java)
        AppTestKit.shown(news) { it == "已关闭，去设置" }
        AppTestKit.tap(news.findViewById(R.id.mLlNewsNotify))
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, AppTestKit.nextStarted().action)

        // The privacy page is the one the app's config names, served by the backend.
        AppTestKit.tap(page.findViewById(R.id.flProtocolPrivate))
        val privacy = AppTestKit.next(CommonWebViewActivity::class.java)
        // The web view loads asynchronously, so this polls until the loaded URL is the backend's
        // privacy file.
        AppTestKit.runUntil("the privacy page") { AppTestKit.loadedUrl(privacy.window.decorView) == "${server.baseUrl()}/files/pages/privacy.html" }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured as drawn
    fun releaseBuildNeedsTenQuickTapsForTheBaseUrlDialog() {
        val page = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val before = ShadowDialog.getLatestDialog()
        val version = page.findViewById<View>(R.id.tvVersion)
        // Nine clicks are one short: the latest dialog is still whatever was shown before, which
        // may be null.
        repeat(9) { version.performClick() }
        assertSame(before, ShadowDialog.getLatestDialog())
        // The tenth click opens the base-URL dialog.
        version.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotSame(before, dialog)

        // The stored custom host is the chosen one; keeping it says so.
        assertTrue(dialog.findViewById<RadioButton>(R.id.rbDIYHostBtn).isChecked)
        // The edit field holds the stored prefix exactly, without a trailing slash.
        assertEquals(server.baseUrl(), dialog.findViewById<EditText>(R.id.tvEditPrefix).text.toString())
        AppTestKit.tap(dialog.findViewById(R.id.changeBaseUrl))
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("自定义环境"))
        // Keeping the custom host stores the server's base URL under TEST_BASE_URL_PREFIX.
        assertEquals(server.baseUrl(), SPUtils.getInstance().getString(SPUtils.TEST_BASE_URL_PREFIX))

        // The host as the dialog's hint writes it, with a trailing slash, reaches the same server.
        repeat(10) { version.performClick() }
        val again = ShadowDialog.getLatestDialog()
        AppTestKit.type(again.findViewById(R.id.tvEditPrefix), server.baseUrl() + "/")
        AppTestKit.tap(again.findViewById(R.id.changeBaseUrl))
        var answer: JSONObject? = null
        Http.post("api/core/user/login/phoneExists").form("phone", "13800138000").result().subscribe { answer = it }
        // until waits for the subscriber to set answer. The request must reach the same server
        // even though the saved host now ends in a slash.
        assertEquals("EXISTS", AppTestKit.until("an answer") { answer }.optString("exists"))
    }
}
