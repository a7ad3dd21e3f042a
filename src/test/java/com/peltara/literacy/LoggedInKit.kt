package com.peltara.literacy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.env.entity.AppEnvInfoBean
import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.backend.BackendServer
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.login.activity.LoginRegisterActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Shared setup of the account tests: the backend stand-in, the app pointed at it, and the account
 * 13800138000 logged in through LoginRegisterActivity's password login.
 */
object LoggedInKit {

    fun start(): BackendServer {
        // Activities of earlier tests stay in the app's static list; the app would start pages from them.
        ActivityUtil.all().clear()
        ActivityUtil.currentActivity = null
        val server = BackendServer.start(0)
        AppEnvUtil.initAppEnv(AppEnvInfoBean().apply { rawEnv = AppEnvUtil.ENV_TYPE_RELEASE }, server.baseUrl())
        ClientN.onLogout()
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginRegisterActivity::class.java)
            .putExtra("extra_type", LoginRegisterActivity.TYPE_PWD_LOGIN)
        val login = Robolectric.buildActivity(LoginRegisterActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.etPhone).setText("13800138000")
        login.findViewById<EditText>(R.id.etPassword).setText("Kiki2024")
        login.findViewById<View>(R.id.btnNext).performClick()
        await("login") { ClientN.isLogin() }
        idle(500)
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        return server
    }

    /** Lets the main looper run (its clock moving on) for about [ms]. */
    fun idle(ms: Long) {
        repeat((ms / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** Runs the main looper until [cond] holds (network answers come from other threads), 10 s at most. */
    fun await(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** The next activity the app started, waiting for it. */
    fun nextStarted(): Intent {
        var i: Intent? = null
        await("a started activity") {
            i = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            i != null
        }
        return i!!
    }

    /** Creates and shows the activity [intent] names, as Android would on startActivity. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
}
