package com.peltara.literacy.setting

import android.view.View
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J9: the settings page: clear cache, notifications, the change-base-URL dialog's tap count. */
@RunWith(RobolectricTestRunner::class)
class SettingTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start(login = true)
    }


    @Test
    fun clearCacheEmptiesCacheAndNotificationsOpenNewsSetting() {
        val page = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val cached = File(RTStorage.networkCacheDir, "page.json").apply { parentFile!!.mkdirs(); writeText("{}") }

        page.findViewById<View>(R.id.tvClearCache).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        assertFalse(cached.exists())
        assertEquals(page.getString(R.string.setting_clear_cache_success), ShadowToast.getTextOfLatestToast())

        page.findViewById<View>(R.id.flNotification).performClick()
        assertEquals(NewsSettingActivity::class.java.name, AppTestKit.nextStarted().component!!.className)
    }

    @Test
    fun releaseBuildNeedsTenQuickTapsForTheBaseUrlDialog() {
        val page = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val before = ShadowDialog.getLatestDialog()
        val version = page.findViewById<View>(R.id.tvVersion)
        repeat(9) { version.performClick() }
        assertSame(before, ShadowDialog.getLatestDialog())
        version.performClick()
        assertNotSame(before, ShadowDialog.getLatestDialog())
    }
}
