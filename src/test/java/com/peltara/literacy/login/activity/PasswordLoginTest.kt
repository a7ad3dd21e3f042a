/*
 * End-to-end Robolectric tests of password login against the test backend started by AppTestKit.
 * pwdLoginPage opens the login page in password mode with the number typed in; each test logs out
 * and calls it again to get a fresh page. A failed login leaves the client a guest with no saved
 * account. A successful login finishes the page and leaves exactly one UserAccountDao row for the
 * number. The reset test changes the password through the texted code, then checks the old
 * password, the new one and the saved row offered while typing.
 */
package com.peltara.literacy.login.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.db.UserAccountDao
import com.peltara.literacy.global.ClientN
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Password login that saves the account (UserAccountDao), and the forgotten-password reset. */
@RunWith(RobolectricTestRunner::class)
class PasswordLoginTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // Each test starts the backend through AppTestKit before it runs.
        server = AppTestKit.start()
    }


    /**
     * Opens LoginRegisterActivity with TYPE_PWD_LOGIN as "extra_type", set up and visible, and
     * types the number into etPhone.
     */
    private fun pwdLoginPage(phone: String): LoginRegisterActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, LoginRegisterActivity::class.java).putExtra("extra_type", LoginRegisterActivity.TYPE_PWD_LOGIN)
        val page = Robolectric.buildActivity(LoginRegisterActivity::class.java, intent).setup().visible().get()
        AppTestKit.type(page.findViewById(R.id.etPhone), phone)
        return page
    }

    @Test
    fun passwordLoginSavesTheAccount() {
        val page = pwdLoginPage("13800138000")
        page.findViewById<EditText>(R.id.etPassword).setText("Wrong2024")
        page.findViewById<View>(R.id.btnNext).performClick()
        AppTestKit.settle()
        assertTrue(ClientN.isGuest())
        // After the wrong password, nothing is saved; a row appears only after a login succeeds.
        assertTrue(UserAccountDao.getAll().isEmpty())

        page.findViewById<EditText>(R.id.etPassword).setText("Kiki2024")
        page.findViewById<View>(R.id.btnNext).performClick()
        AppTestKit.runUntil("login") { ClientN.isLogin() }
        assertEquals("13800138000", ClientN.phone())
        // single() also checks that the login saved exactly one row.
        val saved = UserAccountDao.getAll().single()
        assertEquals("13800138000", saved.phone_num)
        // Kept encrypted: the plain column stays empty.
        assertEquals("", saved.raw_pwd)
        // pwd reads back as the typed password even though raw_pwd is empty.
        assertEquals("Kiki2024", saved.pwd)
        assertTrue(page.isFinishing)
    }

    @Test
    fun forgottenPasswordIsResetWithTheTextedCodeAndTheSavedRowLogsInWithIt() {
        // An account saved by an earlier login on this phone.
        val first = pwdLoginPage("13800138000")
        AppTestKit.type(first.findViewById(R.id.etPassword), "Kiki2024")
        AppTestKit.tap(first.findViewById(R.id.btnNext))
        AppTestKit.runUntil("login") { ClientN.isLogin() }
        // Logging out makes the next page start as a guest for the same number.
        ClientN.onLogout()

        val page = pwdLoginPage("13800138000")
        // For a number with a saved account, the password field is shown.
        assertTrue(page.findViewById<View>(R.id.vPassword).isShown)
        AppTestKit.shown(page) { it == "忘记密码" }
        page.findViewById<View>(R.id.btnForgetPwd).performClick()
        val reset = AppTestKit.open(PwdForgetActivity::class.java).get()
        // The code the backend texted to this number.
        AppTestKit.type(reset.findViewById(R.id.etCode), AppTestKit.smsCode("13800138000"))
        // Letters only is not a password the page accepts.
        AppTestKit.type(reset.findViewById(R.id.etPassword), "abcdefg")
        // A password of letters only leaves the next button disabled.
        assertTrue(!reset.findViewById<View>(R.id.btnNext).isEnabled)
        // Letters with digits make a password the page accepts.
        reset.findViewById<EditText>(R.id.etPassword).setText("Mumu2025")
        AppTestKit.tap(reset.findViewById(R.id.btnNext))
        AppTestKit.runUntil("login with the new password") { ClientN.isLogin() }
        assertTrue(reset.isFinishing)
        // The saved row for the number now holds the new password.
        assertEquals("Mumu2025", UserAccountDao.getAll().single { it.phone_num == "13800138000" }.pwd)

        // The old password no longer opens the account.
        ClientN.onLogout()
        val again = pwdLoginPage("13800138000")
        again.findViewById<EditText>(R.id.etPassword).setText("Kiki2024")
        again.findViewById<View>(R.id.btnNext).performClick()
        AppTestKit.settle()
        // A login with the old password fails and leaves the client a guest.
        assertTrue(ClientN.isGuest())

        // The saved row, offered as the number is typed, logs in with the new password.
        again.findViewById<EditText>(R.id.etPhone).setText("138")
        // Typing part of the number raises a popup. The test waits until Robolectric's latest
        // popup window is showing.
        val rows = AppTestKit.until("the saved accounts") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing } }
        var row: View = AppTestKit.until("the saved row") { AppTestKit.find(rows.contentView, "13800138000") }
        // The matched view is the row's text. The loop climbs to the direct child of the
        // RecyclerView, which is the item that takes the tap.
        while (row.parent !is RecyclerView) row = row.parent as View
        AppTestKit.tap(row)
        AppTestKit.runUntil("login from the saved row") { ClientN.isLogin() }
        // Tapping the row fills the password field from the saved row, and that password logs in.
        assertEquals("Mumu2025", again.findViewById<EditText>(R.id.etPassword).text.toString())
    }
}
