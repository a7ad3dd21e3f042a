/*
 * Covers where WeexUtil gets a page's bundle from. Pages opened from the mine and settings screens
 * render their own paths with no errors. After checkUpdateJs downloads and unzips a bundle from
 * the backend, later pages render from the unzipped folder. openPage follows the same launch path
 * a caller takes, and errors collects the globalError events an instance has fired. The last test
 * gives unZipFile a zip whose entry climbs out of its target folder.
 */
package com.peltara.literacy.weex.bridge

import android.Manifest
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.mine.MineActivity
import com.peltara.literacy.mine.order.MyOrderActivity
import com.peltara.literacy.setting.SettingActivity
import com.peltara.literacy.executor.RTVersion
import com.peltara.literacy.weex.provider.WXPortraitActivity
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.WXSDKManager
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/** Weex pages from assets or from the bundle update that WeexUtil downloads and unzips. */
@RunWith(RobolectricTestRunner::class)
class WeexUtilTest {

    private lateinit var server: BackendServer
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server = AppTestKit.start()
        // Both storage permissions are granted for every test, because the update writes its
        // download and the unzipped files to external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }


    /**
     * launch leaves an intent on the host, that intent builds the WXPortraitActivity, and idling
     * the main looper lets the render run before the caller looks for errors.
     */
    private fun openPage(path: String): Pair<WXPortraitActivity, WXSDKInstance> {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        WeexUtil.launch(host, path)
        val intent = shadowOf(host).nextStartedActivity
        val page = Robolectric.buildActivity(WXPortraitActivity::class.java, intent).setup().get()
        val instance = WXSDKManager.getInstance().wxRenderManager.allInstances.last { it.context === page }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return page to instance
    }

    /**
     * An empty list means the page rendered without any script error event.
     */
    private fun WXSDKInstance.errors() = firedEvents.filter { it.type == "globalError" }

    @Test
    fun mineAndSettingsRowsOpenWeexPagesThatRender() {
        AppTestKit.login()
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        // tapItem finds the row by its text; each tap starts one activity, which next takes before
        // the following tap.
        AppTestKit.tapItem(mine, "藤币充值")
        val recharge = AppTestKit.next(WXPortraitActivity::class.java)
        AppTestKit.tapItem(mine, "我的订单")
        val orders = AppTestKit.next(MyOrderActivity::class.java)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.flAddress).performClick()
        val address = AppTestKit.next(WXPortraitActivity::class.java)
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // Each page renders the app's bundle of its path, with no error sent to the pages.
        for ((page, path) in listOf(recharge to "pages/recharge/index.js", orders to "pages/goods-order-list/index.js",
                address to "pages/address-management/index.js")) {
            // Each page's instance is found by its context, including the orders page, which is a
            // native activity hosting a Weex page.
            val instance = WXSDKManager.getInstance().wxRenderManager.allInstances.last { it.context === page }
            assertEquals(path, instance.bundleUrl)
            assertEquals(emptyList<Any>(), instance.errors())
        }
    }

    @Test
    fun updateIsDownloadedUnzippedAndRenderedFromTheNextStart() {
        SPUtils.getInstance().put(SPUtils.APP_VERSION_NAME, RTVersion.getVersionName())
        val (first, firstInstance) = openPage("pages/index/index.js")
        assertEquals(emptyList<Any>(), firstInstance.errors())

        // The device has room on its storage for the download.
        ShadowStatFs.registerStats(File(RTStorage.getExternalPath(FileType.WEEX)).apply { mkdirs() }, 1000, 1000, 1000)
        WeexUtil.checkUpdateJs(first)
        AppTestKit.runUntil("bundle downloaded") {
            // The stored UUID starts from the default -1 here; the wait ends when it equals the
            // server's bundle version, and the file check after it proves the unzip happened.
            SPUtils.getInstance().getString(SPUtils.OLD_WEEX_VERSION_UUID, "-1") == "b20240601"
        }
        assertTrue(File(RTStorage.getPath2(FileType.JS), "b20240601/pages/index/index.js").isFile)

        // From the next start pages render from the downloaded bundle, which holds every page, so
        // the update stays in use.
        WeexUtil.checkUpdateJs(first)
        for (path in listOf("pages/index/index.js", "pages/recharge/index.js")) {
            val (_, page) = openPage(path)
            assertEquals(emptyList<Any>(), page.errors())
        }
        assertTrue(SPUtils.getInstance().getBoolean(SPUtils.USE_ZIP_JS))
        assertEquals("b20240601", SPUtils.getInstance().getString(SPUtils.OLD_WEEX_VERSION_UUID))
    }

    @Test
    fun unzipRefusesAnEntryOutsideItsFolder() {
        val zip = File(app.cacheDir, "evil.zip")
        // The entry name starts with ../, so joining it naively with the out folder would put the
        // file in cacheDir itself.
        ZipOutputStream(FileOutputStream(zip)).use { it.putNextEntry(ZipEntry("../escaped.js")); it.write(1) }
        var result = -1
        // result starts at -1, so a callback that never runs fails the check; this zip must answer
        // 0.
        WeexUtil.unZipFile(zip.path, File(app.cacheDir, "out").path) { result = it }
        assertEquals(0, result)
        // Nothing may be written outside the out folder.
        assertFalse(File(app.cacheDir, "escaped.js").exists())
    }
}
