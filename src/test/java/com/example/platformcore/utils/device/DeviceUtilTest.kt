/*
 * Checks DeviceUtil's brand and notch detection and its screen sizes on Robolectric's emulated
 * device, plus its pad check under a large-screen qualifier.
 */
package com.example.platformcore.utils.device

import com.example.platformcore.app.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class DeviceUtilTest {

    @Before
    fun setUp() {
        BaseApp.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun brandNotchAndScreen() {
        // A HONOR manufacturer is expected to be reported under the HUAWEI brand, with no notch on
        // this emulated screen.
        ShadowBuild.setManufacturer("HONOR")
        // the brand and notch are cached per process; start from "not yet computed"
        ReflectionHelpers.setStaticField(DeviceUtil::class.java, "brand", DeviceUtil.UNKNOWN)
        ReflectionHelpers.setStaticField(DeviceUtil::class.java, "hasNotchInt", -1)
        ReflectionHelpers.setStaticField(DeviceUtil::class.java, "notchPixels", -1)
        assertEquals(DeviceUtil.HUAWEI, DeviceUtil.getBrand())
        assertFalse(DeviceUtil.hasNotch())
        assertEquals(0, DeviceUtil.getNotchPixels())

        val metrics = RuntimeEnvironment.getApplication().resources.displayMetrics
        assertEquals(metrics.widthPixels, DeviceUtil.width())
        // getDeviceWidth is the shorter side whatever the orientation, e.g. 1080 for a 1080 × 2340
        // screen held either way, while width() follows the current widthPixels.
        assertEquals(minOf(metrics.widthPixels, metrics.heightPixels), DeviceUtil.getDeviceWidth())
        assertTrue(DeviceUtil.getScreenWidth() > 0)
        assertTrue(DeviceUtil.getStatusBarHeight() > 0)
        assertFalse(DeviceUtil.isPad())
    }

    @Test
    @Config(qualifiers = "xlarge")
    fun largeScreenIsPad() {
        assertTrue(DeviceUtil.isPad())
    }
}
