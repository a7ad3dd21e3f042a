package com.peltara.literacy

import android.os.Looper
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.env.entity.AppEnvInfoBean
import com.example.platformcore.utils.encrypt.MD5Utils
import com.peltara.backend.BackendServer
import com.peltara.literacy.entity.login.LoginBean
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.network.Http
import io.reactivex.functions.Consumer
import org.robolectric.Shadows.shadowOf

/** The backend stand-in, the app pointed at it, and the account's password login as the app does it. */
object AppTestKit {

    fun startBackend(): BackendServer {
        val server = BackendServer.start(0)
        AppEnvUtil.initAppEnv(AppEnvInfoBean().apply { rawEnv = AppEnvUtil.ENV_TYPE_RELEASE }, server.baseUrl())
        return server
    }

    /** Runs the main looper until [done] holds, for at most 10 s. */
    fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Forgets the activities started so far (the home page a login opens, say). */
    fun drainStarted() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /** LoginRegisterActivity's password login, then RTUser.onLoginSuccess as it calls it. */
    fun login() {
        var bean: LoginBean? = null
        Http.post("api/core/user/login/loginByPhone")
            .form("phone", "13800138000").form("area_code", "+86").form("area_code_id", "1")
            .form("password", MD5Utils.md5("Kiki2024")).form("pseudo_mem_id", ClientN.guestPseudoMemID())
            .form("app_name", "peltara_literacy").formInclude("jpush_data,share_data")
            .result(LoginBean::class.java).subscribe(Consumer { bean = it })
        await("login") { bean != null }
        RTUser.onLoginSuccess(null, bean!!)
        drainStarted()
    }
}
