/*
 * Checks SPUtils' time-window flags and its typed get and put against the app's shared
 * preferences.
 */
package com.example.platformcore.utils.sharedPreference

import com.example.platformcore.app.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SPUtilsTest {

    @Test
    fun firstTimeFlagsAndValues() {
        BaseApp.init(RuntimeEnvironment.getApplication())
        val sp = SPUtils.getInstance()
        val hourly = SPUtils.ShanYanPermission
        val daily = "SP_AD_LAST_TIME"
        // The keys are cleared first so that the first-time checks start with no stored time.
        sp.remove(hourly)
        sp.remove(daily)

        // The first check stores the current time and answers true; a second check right after is
        // inside the 2f window and answers false, and a stamp three hours old lies outside it.
        assertTrue(sp.isFirstTime(hourly, 2f))
        assertFalse(sp.isFirstTime(hourly, 2f))
        sp.putLong(hourly, System.currentTimeMillis() - 3 * 3600_000L)
        assertTrue(sp.isFirstTime(hourly, 2f))

        assertTrue(sp.isFirstTimeToday(daily))
        assertFalse(sp.isFirstTimeToday(daily))
        // A stamp two days old belongs to an earlier day, so the daily check answers true again.
        sp.putLong(daily, System.currentTimeMillis() - 2 * 24 * 3600_000L)
        assertTrue(sp.isFirstTimeToday(daily))

        sp.put(SPUtils.APP_GUEST_TOKEN, "guest-1")
        sp.put(SPUtils.APP_FIRST_SHOW_SETTING, true)
        sp.put(SPUtils.LAST_VERSION, 51)
        sp.putStringList(SPUtils.QING_BEAN_SHOW_LIST, listOf("a", "b"))
        assertEquals("guest-1", sp.getString(SPUtils.APP_GUEST_TOKEN))
        assertTrue(sp.getBoolean(SPUtils.APP_FIRST_SHOW_SETTING, false))
        assertEquals(51, sp.getInt(SPUtils.LAST_VERSION, 0))
        assertEquals(listOf("a", "b"), sp.getStringList(SPUtils.QING_BEAN_SHOW_LIST))
    }
}
