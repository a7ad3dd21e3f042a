/*
 * Obtains a guest (pseudo-user) token and hands it to ClientN, reusing the token and pseudo member
 * id cached in SPUtils when one exists. guestData is the shared path: with an empty cached token
 * it calls guestLogin, which fetches a server timestamp, posts a signed allocation request, and
 * then stores and applies the returned id and token before running the caller's callback. onLogout
 * first clears both cached values so that this path always allocates a fresh guest, and broadcasts
 * the login action once the new token is in place.
 */
package com.peltara.literacy.executor

import android.app.Activity
import com.example.platformcore.Executors
import com.example.platformcore.utils.encrypt.MD5Utils
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.entity.TimeStampBean
import com.peltara.literacy.entity.login.LoginBean
import com.peltara.literacy.global.ClientN

object RTGuest : BaseNet {
    /**
     * 退出登录时置为true，避免重复刷新游客令牌
     */
    private var isGuestLogout = false

    public fun onLogout() {
        // While one logout refresh is pending, repeated calls return here without starting
        // another, because the flag is cleared only inside the completion callback.
        if (isGuestLogout) {
            return
        }
        isGuestLogout = true
        clearOldAndUpdateGuestToken {
            isGuestLogout = false
            Executors.sendBroadcast("com.peltara.literacy.ACTION_LOGIN")
        }
    }

    /**
     * 更新游客令牌
     */
    fun updateGuestToken() {
        guestData(null, {})
    }

    /**
     * 退出账号，游客登录
     */
    fun clearOldAndUpdateGuestToken(result: () -> Unit) {
        // Both cached values are emptied before courseGuestToken runs so that guestData finds no
        // token and requests a new one; ClientN is reset to empty credentials in the meantime.
        SPUtils.getInstance().put(SPUtils.APP_GUEST_TOKEN, "")
        SPUtils.getInstance().put(SPUtils.APP_GUEST_PSEUDO_MEM_ID, "")
        ClientN.guestLogin("", "")
        courseGuestToken(null, result)
    }

    /**
     * 游客登录
     */
    fun courseGuestToken(a: Activity?, result: () -> Unit) {
        guestData(a, result)
    }

    private fun guestData(a: Activity?, result: () -> Unit) {
        var guestToken = SPUtils.getInstance().getString(SPUtils.APP_GUEST_TOKEN)
        var pseudoMemId = SPUtils.getInstance().getString(SPUtils.APP_GUEST_PSEUDO_MEM_ID)
        if (guestToken.isNullOrEmpty()) {
            guestLogin(a) { s, token ->
                SPUtils.getInstance().put(SPUtils.APP_GUEST_TOKEN, token)
                SPUtils.getInstance().put(SPUtils.APP_GUEST_PSEUDO_MEM_ID, s)
                ClientN.guestLogin(s, token)
                result()
            }
        } else {
            // A cached token is reused with no network call, and the callback runs synchronously
            // on the caller's thread.
            ClientN.guestLogin(pseudoMemId, guestToken)
            result()
        }
    }

    private fun guestLogin(a: Activity?, successResult: (String, String) -> Unit) {
        // The timestamp is fetched first because the sign sent below is the MD5 of the fixed
        // action name joined with that timestamp.
        RTUser.getTimeStamp().result(TimeStampBean::class.java)
                .subscribe { bean: TimeStampBean ->
                    val sign = MD5Utils.md5("allocatePseudoUser" + bean.timestamp)
                    httpPost("api/core/user/login/allocatePseudoUser")
                            .form("timestamp", bean.timestamp)
                            .form("sign", sign)
                            .setLifecycle((a as? BaseActivity)?.lifecycle)
                            .result(LoginBean::class.java)
                            .subscribe { bean ->
                                var token: String? = bean.token
                                // The id falls back to an empty string when the user or its id is
                                // missing.
                                var id: String? = bean.user?.id?.toString() ?: ""
                                successResult(id!!, token!!)
                            }
                }
    }
}
