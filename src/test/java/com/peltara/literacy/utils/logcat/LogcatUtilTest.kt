/*
 * Calls LogcatUtil.collectPastPeriodLogcat twice against a backend from AppTestKit, once without
 * and once with the device log, and waits each time for the Boolean it passes to its callback. The
 * storage permission and a started activity are in place before either call.
 */
package com.peltara.literacy.utils.logcat

import android.Manifest
import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The user's log report (feedback text, user and device info) zipped and uploaded. */
@RunWith(RobolectricTestRunner::class)
class LogcatUtilTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start()
    }


    @Test
    fun logReportIsUploaded() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.buildActivity(Activity::class.java).setup()
        var uploaded: Boolean? = null
        // false leaves out the device log; the text and the image link go into the report, and
        // true in the callback means the upload succeeded.
        LogcatUtil.collectPastPeriodLogcat(false, "播放卡住了", listOf("https://example.org/a.png")) { uploaded = it }
        // The answer arrives asynchronously; starting from null lets the wait tell "no answer yet"
        // apart from a false answer.
        AppTestKit.runUntil("upload") { uploaded != null }
        assertEquals(true, uploaded)

        // With the device log asked for and no logcat to read it from, the caller hears of the failure.
        var answered: Boolean? = null
        LogcatUtil.collectPastPeriodLogcat(true, "播放卡住了") { answered = it }
        AppTestKit.runUntil("answer") { answered != null }
        assertEquals(false, answered)
    }
}
