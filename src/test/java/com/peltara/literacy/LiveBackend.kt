package com.peltara.literacy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.env.entity.AppEnvInfoBean
import com.peltara.backend.BackendServer
import com.peltara.literacy.db.BaseDao
import com.peltara.literacy.db.RTDatabaseManager
import com.peltara.literacy.global.ClientN
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The backend stand-in with the app pointed at it, and waits on the app's threads (tests only). */
object LiveBackend {

    fun start(): BackendServer {
        val server = BackendServer.start(0)
        AppEnvUtil.initAppEnv(AppEnvInfoBean().apply { rawEnv = AppEnvUtil.ENV_TYPE_RELEASE }, server.baseUrl())
        ClientN.onLogout()
        ClientN.guestLogin("", "")
        // Activities of an earlier test in this sandbox are gone with its application.
        ActivityUtil.all().clear()
        ActivityUtil.currentActivity = null
        // So is the app's database handle, which still points at that test's files.
        listOf(BaseDao::class.java to "db", RTDatabaseManager::class.java to "instance").forEach { (c, f) ->
            c.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
        }
        return server
    }

    /** Runs the main looper (and the app's threads, in real time) until [done], for at most 15 s. */
    fun runUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("no $what within 15 s")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** Lets the app's requests answer and their callbacks run: 1.5 s of real time and of the clock. */
    fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    /** The last activity the app started (Robolectric hands them out newest first), waiting for one. */
    fun nextStarted(what: String): Intent {
        var started: Intent? = null
        runUntil(what) { started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; started != null }
        return started!!
    }

    /** Waits for the next started activity of class [c], skipping others, and creates it from that intent. */
    fun <T : Activity> open(c: Class<T>): ActivityController<T> {
        var intent: Intent
        do intent = nextStarted(c.simpleName) while (intent.component?.className != c.name)
        return Robolectric.buildActivity(c, intent).setup()
    }

    /** The SMS code the backend last texted to [phone] (the carrier's part). */
    fun smsCode(server: BackendServer, phone: String): String {
        runUntil("SMS to $phone") { server.sentSms(phone).isNotEmpty() }
        return Regex("\\d{4}").find(server.sentSms(phone).last())!!.value
    }

    fun type(e: EditText, s: String) = e.setText(s)
}
