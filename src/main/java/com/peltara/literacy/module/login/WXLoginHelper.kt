/*
 * Keeps the WeChat API object, the latest auth code and the request time in one object shared by
 * the login flow. initApi has to run before sendReq, which otherwise does nothing. sendReq stamps
 * lastRequestTime and asks WeChat for a code. Once code is set, getAccessToken posts it with the
 * app id and then either completes the login through RTUser or opens the bind page; the activity
 * is finished in every outcome.
 */
package com.peltara.literacy.module.login

import android.app.Activity
import com.peltara.literacy.entity.login.LoginBean
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.login.activity.LoginRegisterActivity
import com.peltara.literacy.network.Http
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.functions.Consumer

/**
 * WeChat sign-in: asks WeChat for an auth code ([sendReq]); WXEntryActivity stores it in [code]
 * and calls [getAccessToken], which logs in with it on the server, or, for a WeChat account not
 * bound to a phone yet, opens the bind-phone page.
 */
object WXLoginHelper {

    private const val APP_ID = "YOUR_WX_APP_ID"

    val appid: String
        /**
         * JvmName renames this getter so that on the JVM it does not clash with the getAppid
         * function below.
         */
        @JvmName("appidValue") get() = APP_ID

    fun getAppid(): String = APP_ID

    /**
     * Empty until it is set from outside. getAccessToken reads whatever it holds at the time of
     * the call.
     */
    var code: String = ""

    /**
     * When the last auth request was sent; WXEntryActivity closes itself when it comes back soon
     * after.
     */
    var lastRequestTime: Long = 0

    private var api: IWXAPI? = null

    fun initApi() {
        if (api == null) {
            // Created and registered once; later calls keep the same instance. Needs
            // ReadToolApp.sContext to be set.
            api = WXAPIFactory.createWXAPI(ReadToolApp.sContext, APP_ID, true).also { it.registerApp(APP_ID) }
        }
    }

    fun sendReq() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The state is "login" followed by the current milliseconds, so each request gets a new
        // value.
        req.state = buildTransaction("login")
        lastRequestTime = System.currentTimeMillis()
        api?.sendReq(req)
    }

    fun buildTransaction(type: String?): String =
            if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()

    fun getAccessToken(activity: Activity) {
        // Copied first, so the bind page gets exactly the code that was sent, even if code changes
        // in the meantime.
        val authCode = code
        Http.post("api/core/user/login/loginByWechat")
                .form("code", authCode)
                .form("appid", APP_ID)
                .formInclude("jpush_data,share_data")
                .handleError(Consumer<String> { activity.finish() })
                .result(LoginBean::class.java)
                .subscribe(Consumer { bean ->
                    if (bean.token.isNotEmpty()) {
                        RTUser.onLoginSuccess(activity, bean, store = true, autoLogin = false, from = "微信登录")
                    } else {
                        // An empty token passes the same auth code on to the bind page as
                        // TYPE_WX_BIND.
                        LoginRegisterActivity.launch(activity, LoginRegisterActivity.TYPE_WX_BIND, authCode)
                    }
                    activity.finish()
                })
    }
}
