/*
 * Checks that RTBugManager starts Bugly with the given app id, sets the user scene tag, and hands
 * a caught report to Bugly, which records it in the background.
 */
package com.peltara.bugreport

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.tencent.bugly.crashreport.CrashReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.net.ServerSocket

/**
 * The plain Application class is used so that the app's own Application does not run at start-up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RTBugManagerTest {

    @Test
    fun crashReportsReachBugly() {
        // Bugly uploads through a proxy on this machine whose port is closed, so nothing leaves it.
        CrashReport.setHttpProxy("127.0.0.1", ServerSocket(0).use { it.localPort })
        val context = ApplicationProvider.getApplicationContext<Context>()

        try {
            RTBugManager.init(context, "test-app-id", true)
            RTBugManager.setTag(context, 7)
            RTBugManager.postReport("lesson list failed")

            // CrashReport reads back what init and setTag stored.
            assertEquals("test-app-id", CrashReport.getAppID())
            assertEquals(7, CrashReport.getUserSceneTagId(context))
            // In debug mode Bugly logs each caught exception it records, with its stack.
            val deadline = System.currentTimeMillis() + 20_000
            fun recorded() = ShadowLog.getLogsForTag("CrashReport").any { it.msg.contains("Throwable: lesson list failed") }
            // Polls the log every 100 ms for up to 20 s because recording runs off the test
            // thread; the final assert fails if the entry never appeared.
            while (!recorded() && System.currentTimeMillis() < deadline) Thread.sleep(100)
            assertTrue(recorded())
        } finally {
            // Bugly's crash handler and monitors would otherwise stay on for the other tests.
            CrashReport.closeBugly()
        }
    }
}
