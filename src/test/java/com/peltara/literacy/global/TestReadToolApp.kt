/*
 * Prepares each test's application before ReadToolApp starts. It stops the previous test's server
 * and starts a new one, clears the activity list and static database handles left in the JVM, and
 * writes the custom environment and that server's base URL into SPUtils. All of this must happen
 * before super.onCreate, so that the app reads the new address when it starts.
 */
package com.peltara.literacy.global

import com.example.platformcore.app.BaseApp
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.backend.BackendServer
import com.peltara.literacy.db.BaseDao
import com.peltara.literacy.db.RTDatabaseManager

/**
 * The application of the app's tests (Robolectric loads "Test" + the manifest's application class):
 * a fresh backend stand-in, and the device's storage holding the custom environment that points at
 * it, as the settings' change-URL dialog leaves it, before the app itself starts.
 */
class TestReadToolApp : ReadToolApp() {

    override fun onCreate() {
        // Only one server runs at a time; the previous test's server is stopped before the new one
        // starts.
        server?.stop()
        val started = BackendServer.start(0)
        server = started
        // Activities and the database handle of an earlier test in this JVM are gone with its application.
        ActivityUtil.all().clear()
        ActivityUtil.currentActivity = null
        // Clears the static database fields of BaseDao and RTDatabaseManager by reflection, so the
        // next use opens the database afresh.
        listOf(BaseDao::class.java to "db", RTDatabaseManager::class.java to "instance").forEach { (c, f) ->
            c.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
        }
        // BaseApp.init runs before SPUtils is used in the next lines.
        BaseApp.init(this)
        SPUtils.getInstance().put(SPUtils.HOST_CONFIG_ENV_CHOOSING, "diy-host")
        SPUtils.getInstance().put(SPUtils.IS_IN_BASE_URL_PREFIX_TESTING, true)
        SPUtils.getInstance().put(SPUtils.TEST_BASE_URL_PREFIX, started.baseUrl())
        // Runs last, so the app starts with the settings written above.
        super.onCreate()
    }

    companion object {
        /** The backend stand-in of the running test. */
        var server: BackendServer? = null
    }
}
