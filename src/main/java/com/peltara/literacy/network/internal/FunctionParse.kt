/*
 * Base for RxJava mapping functions that turn a server reply into a value and fail the stream on
 * server error codes. Subclasses call handleReturnCode after reading code and message. Every
 * recognised code queues session or version work on Http.handler() and then throws RTException,
 * while a null, empty or "0" code lets the subclass continue. cacheStrategy is lateinit, so it
 * must be assigned before a subclass reads it, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.peltara.literacy.network.internal

import android.os.SystemClock
import com.example.platformcore.global.exception.RTException
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.network.CacheStrategy
import com.peltara.literacy.network.Http
import com.peltara.literacy.executor.RTGuest
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.executor.RTVersion
import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.literacy.base.BaseActivity
import io.reactivex.functions.Function

/**
 * 给要执行的Observable绑定发射code
 */
abstract class FunctionParse<T, R> : Function<T, R> {

    lateinit var cacheStrategy: CacheStrategy

    protected fun handleReturnCode(code: String?, message: String?) {
        when (code) {

            // 账户在其他设备登录
            ERROR_OTHER_LOGIN -> {
                // The session reset runs only for a logged-in user and is posted to Http.handler()
                // rather than run inline; the throw that follows happens whether or not the user
                // is logged in.
                if (ClientN.isLogin()) {
                    Http.handler().post {
                        RTUser.onLogout()
                        RTUser.guestLogin()
                        RTUser.otherLoginDlg()
                    }
                }
                throw RTException("")
            }

            // token校验错误
            ERROR_TOKEN_ERROR,
            // 登录过期
            ERROR_TOKEN_OVERDUE,
            // 登录过期
            ERROR_TOKEN_NULL -> {
                if (ClientN.isLogin()) {
                    Http.handler().post {
                        RTUser.onLogout()
                        RTUser.guestLogin()
                        RTUser.otherLoginDlg()
                    }
                }
                throw RTException("")
            }

            // Logged-in users are logged out, signed in as guest and shown login/register, and the
            // server message is thrown; guests only get RTGuest.onLogout and an empty message.
            ERROR_NEED_LOGIN -> {
                if (ClientN.isLogin()) {
                    Http.handler().post {
                        RTUser.onLogout()
                        RTUser.guestLogin()
                        RTUser.showLoginRegister("其他")
                    }
                    throw RTException(message)
                } else {
                    Http.handler().post {
                        RTGuest.onLogout()
                    }
                    throw RTException("")
                }
            }

            DUPLICATE_LOGIN -> {
                if (ClientN.isLogin()) {
                    Http.handler().post {
                        RTUser.onLogout()
                        RTUser.guestLogin()
                        RTUser.otherLoginDlg()
                    }
                }
                throw RTException("")
            }

            VERSION_LOW -> {
                // checkVersionTime lives in the companion, so the 2000 ms throttle is shared by
                // every instance: two VERSION_LOW replies 500 ms apart trigger one update prompt,
                // but both still throw.
                val now = SystemClock.uptimeMillis()
                if (now - checkVersionTime > CHECK_INTERVAL) {
                    checkVersionTime = now
                    Http.handler().post {
                        ActivityUtil.topActivity(BaseActivity::class.java)?.let {
                            RTVersion.update(it)
                        }
                    }
                }
                throw RTException("")
            }

            else -> {
                // Any other non-empty code except "0" fails with the server's message; a null or
                // empty code passes as success.
                if (!code.isNullOrEmpty() && code != "0") {
                    throw RTException(message)
                }
            }
        }
    }

    companion object {
        private const val VERSION_LOW = "version_to_low"
        private const val CHECK_INTERVAL = 2000
        private var checkVersionTime = 0L

        private const val ERROR_NEED_LOGIN = "NEED_LOGIN"
        private const val ERROR_OTHER_LOGIN = "0x00000026"
        private const val DUPLICATE_LOGIN = "DUPLICATE_LOGIN"
        private const val ERROR_TOKEN_NULL = "0x00000020"
        private const val ERROR_TOKEN_OVERDUE = "0x00000002"
        private const val ERROR_TOKEN_ERROR = "0x00000002"
    }
}
