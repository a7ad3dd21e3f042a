/*
 * Tests how the app moves between guest, logged-in and forced-logout states against the test
 * BackendServer. Each test logs in through a direct password request and passes the answer to
 * RTUser.onLoginSuccess, so the server session and the app state stay in step. A second login on
 * the same account stands in for another device and makes the next member request fail with a
 * duplicate-login answer. A server-side logout makes it fail with a need-login answer. Both must
 * return the app to a guest with a fresh guest token and send the user to the login page.
 */
package com.peltara.literacy.executor

import android.app.Activity
import com.example.platformcore.utils.encrypt.MD5Utils
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.entity.login.LoginBean
import com.peltara.literacy.entity.user.UserBean
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.login.activity.LoginRegisterActivity
import com.peltara.literacy.network.Http
import java.net.URL
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Guest token, login gates, logout, and the forced logout on DUPLICATE_LOGIN / NEED_LOGIN. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    private lateinit var server: BackendServer
    /**
     * A plain activity that hosts the dialogs and page starts of the code under test.
     */
    private lateinit var host: Activity

    @Before
    fun setUp() {
        server = AppTestKit.start()
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }


    /** The account's password login on the server (this app or another device). */
    private fun passwordLogin(): LoginBean {
        // The answer is delivered through a subscriber, so it is handed back through an atomic
        // reference that the waiting loop polls.
        val ref = AtomicReference<LoginBean>()
        // Posts the phone login form straight to the server, with the password MD5-hashed as the
        // app sends it; every call opens a new session for the account.
        Http.post("api/core/user/login/loginByPhone").form("phone", "13800138000").form("area_code", "+86")
            .form("area_code_id", "1").form("password", MD5Utils.md5("Kiki2024"))
            .result(LoginBean::class.java).subscribe { ref.set(it) }
        AppTestKit.runUntil("login answer") { ref.get() != null }
        return ref.get()
    }

    /**
     * Class name of the next activity the app started, labelled "page" in the wait.
     */
    private fun startedPage() = AppTestKit.nextStarted("page").component!!.className

    @Test
    @Config(qualifiers = "large")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured as drawn
    fun loginOnAnotherDeviceForcesThisOneBackToAGuest() {
        // A guest token is fetched first; the test compares the token issued after the forced
        // logout with this one.
        RTGuest.courseGuestToken(host) {}
        AppTestKit.runUntil("guest token") { ClientN.requestToken().isNotEmpty() }
        val guestToken = ClientN.requestToken()
        var ran = false
        // As a guest, runIfLogin does not run the block and opens the login page instead.
        ClientN.runIfLogin(host, Runnable { ran = true })
        assertFalse(ran)
        assertEquals(LoginRegisterActivity::class.java.name, startedPage())

        RTUser.onLoginSuccess(host, passwordLogin(), autoLogin = true)
        ClientN.runIfLogin(host, Runnable { ran = true })
        assertTrue(ran)

        passwordLogin() // another device
        // Any request with the old session's token is enough to draw the duplicate-login answer.
        Http.get("api/core/user/member/memberInfo").result(UserBean::class.java).subscribe {}
        // Waits for both the guest state and the showing dialog, since the logout and the dialog
        // may not happen at the same moment.
        AppTestKit.runUntil("forced logout") { ClientN.isGuest() && ShadowDialog.getLatestDialog()?.isShowing == true }
        AppTestKit.runUntil("new guest token") { ClientN.requestToken().isNotEmpty() }
        // The new guest token differs from the first and is also the one saved in SPUtils.
        assertNotEquals(guestToken, ClientN.requestToken())
        assertEquals(ClientN.requestToken(), SPUtils.getInstance().getString(SPUtils.APP_GUEST_TOKEN))
        // The dialog's texts, in view order: the message and then its two buttons.
        assertEquals(listOf("您的账号已在其他设备登录，请重新登录", "取消", "重新登录"),
            AppTestKit.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        // Tapping the dialog's login button opens the login page again.
        AppTestKit.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvLogin))
        assertEquals(LoginRegisterActivity::class.java.name, startedPage())
    }

    @Test
    fun sessionEndedOnTheServerLogsOutOnNeedLogin() {
        RTUser.onLoginSuccess(host, passwordLogin(), autoLogin = true)
        // Ends the session on the server by calling its logout URL with the current token, so the
        // app is not told of it.
        URL("${server.baseUrl()}/api/core/user/member/logout?token=${ClientN.token()}").readText()
        Http.get("api/core/user/member/memberInfo").result(UserBean::class.java).subscribe {}
        AppTestKit.runUntil("forced logout") { ClientN.isGuest() }
        assertEquals(LoginRegisterActivity::class.java.name, startedPage())
    }

    @Test
    fun signOutEndsTheSessionOnTheServer() {
        RTUser.onLoginSuccess(host, passwordLogin(), autoLogin = true)
        val token = ClientN.token()
        // signOut makes the app a guest at once, which the next line asserts without waiting.
        RTUser.signOut()
        assertTrue(ClientN.isGuest())
        AppTestKit.runUntil("guest token") { ClientN.requestToken().isNotEmpty() }
        // The app's logout call reaches the server: the old token is refused there.
        AppTestKit.runUntil("server logout") {
            // The logout request is sent asynchronously, so the old token is polled until the
            // server refuses it with NEED_LOGIN.
            URL("${server.baseUrl()}/api/core/user/member/memberInfo?token=$token").readText().contains("NEED_LOGIN")
        }
    }
}
