/*
 * Tests phone-number register and the area-code picker on LoginRegisterActivity. A phone the
 * server does not know gets a register code and CheckCodeActivity. A wrong code is refused and the
 * code boxes are emptied. The real code then arrives as an SMS_RECEIVED intent built from pdu and
 * handed to SMSBroadcastReceiver, which fills the boxes so the page registers and closes.
 * Robolectric does not deliver activity results by itself, so each test passes the child page's
 * result back to the login page before checking the login state, the next page or the chosen area
 * code.
 */
package com.peltara.literacy.login.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Telephony
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.entity.user.AreaCodeBean
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.module.login.SMSBroadcastReceiver
import com.peltara.literacy.user.activity.EditBabyInfoActivity
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Phone + SMS-code register through LoginRegisterActivity and CheckCodeActivity; the area-code picker. */
@RunWith(RobolectricTestRunner::class)
class SmsLoginRegisterTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start()
    }


    /** An SMS-DELIVER PDU (3GPP, UCS-2 text) as the radio hands it to the SMS_RECEIVED broadcast. */
    private fun pdu(from: String, text: String): ByteArray {
        // Builds the PDU byte by byte: a few fixed header bytes, the sender's digits, two more
        // fixed bytes, a fixed seven-byte block, then the message text.
        val out = ByteArrayOutputStream()
        // The byte after the first two is the sender's digit count, not its byte count.
        out.write(0); out.write(0x04); out.write(from.length); out.write(0x81)
        (from + if (from.length % 2 == 1) "F" else "").chunked(2).forEach { out.write(("" + it[1] + it[0]).toInt(16)) }
        out.write(0); out.write(0x08)
        out.write(byteArrayOf(0x42, 0x10, 0x21, 0x02, 0x30, 0x40, 0))
        // The text is written as UTF-16BE after a single byte holding its byte length, so a
        // six-character code takes 12 bytes.
        val ud = text.toByteArray(Charsets.UTF_16BE)
        out.write(ud.size); out.write(ud)
        return out.toByteArray()
    }

    @Test
    fun newPhoneRegistersWithTheTextedCode() {
        val app = RuntimeEnvironment.getApplication()
        // The SMS permissions are granted before the page is built.
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS)
        val login = Robolectric.buildActivity(LoginRegisterActivity::class.java,
            Intent(app, LoginRegisterActivity::class.java)).setup().get()
        // What a new user sees: the title, the password-login switch, +86, the code button, WeChat login.
        val shown = AppTestKit.texts(login.window.decorView)
        // The list shows the texts that sit on the page, for the failure message.
        assertTrue(shown.toString(), shown.containsAll(listOf("登录/注册", "密码登录", "+86", "获取验证码")))
        val wechat = login.findViewById<View>(R.id.iv_wechat_login)
        // A width above zero means the views were laid out, not just present.
        assertTrue(wechat.isShown && wechat.width > 0 && login.findViewById<View>(R.id.ivBack).width > 0)
        login.findViewById<EditText>(R.id.etPhone).setText("13900001111")
        // The phone the server does not know sends the user down the register path.
        login.findViewById<View>(R.id.btnNext).performClick()

        // Unknown phone: the register code is sent and the code page opens.
        val checkCtl = AppTestKit.open(CheckCodeActivity::class.java)
        val check = checkCtl.get()
        val code = AppTestKit.smsCode("13900001111")
        val boxes = listOf(R.id.etCode0, R.id.etCode1, R.id.etCode2, R.id.etCode3).map { check.findViewById<EditText>(it) }

        // A wrong code: the server's message shows and the boxes are emptied for another try.
        val wrong = if (code == "1111") "2222" else "1111"
        // Filling all four boxes submits the code without a button tap.
        boxes.forEachIndexed { i, e -> e.setText(wrong[i].toString()) }
        AppTestKit.runUntil("wrong-code message") { ShadowToast.getTextOfLatestToast()?.contains("验证码") == true }
        assertTrue(boxes.all { it.text.isEmpty() })
        assertTrue(ClientN.isGuest())

        // The text arrives; the receiver hands it to the page, which fills the boxes and registers.
        val sms = Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(pdu("10690000", server.sentSms("13900001111").last())))
            .putExtra("format", "3gpp")
        // Calls the receiver directly with the built intent rather than sending a broadcast.
        SMSBroadcastReceiver().onReceive(app, sms)
        AppTestKit.runUntil("code page to close") { check.isFinishing }
        // The boxes hold the texted code, so the code came from the SMS and not from a typed
        // value.
        assertEquals(code, boxes.joinToString("") { it.text })
        // Hands the code page's result to the login page, which then finishes the login.
        shadowOf(login).receiveResult(checkCtl.intent, Activity.RESULT_OK, shadowOf(check).resultIntent)

        assertTrue(ClientN.isLogin())
        assertEquals("13900001111", ClientN.phone())
        assertTrue(login.isFinishing)
        // A new member has no baby yet: the baby-info page comes next.
        assertEquals(EditBabyInfoActivity::class.java.name, AppTestKit.nextStarted("next page").component!!.className)
    }

    @Test
    @Config(qualifiers = "large")
    fun areaCodePickerSetsTheCode() {
        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(LoginRegisterActivity::class.java,
            Intent(app, LoginRegisterActivity::class.java)).setup().get()
        val areaCode = login.findViewById<View>(R.id.vAreaCode)
        // The area code view is laid out and shows +86 by default.
        assertTrue(areaCode.isShown && areaCode.height > 0 && AppTestKit.find(areaCode, "+86") != null)
        areaCode.performClick()
        val pickerCtl = AppTestKit.open(ChooseAreaCodeActivity::class.java)
        val list = pickerCtl.get().findViewById<ListView>(R.id.lv_area_code_list_raw)
        // The list fills from the server, so the test waits for the adapter to have items.
        AppTestKit.runUntil("area codes") { (list.adapter?.count ?: 0) > 0 }
        // Finds the position of the "+852" item by its data, not by where it sits in the list.
        val pos = (0 until list.adapter.count).first { (list.adapter.getItem(it) as? AreaCodeBean)?.area_code == "+852" }
        list.performItemClick(null, pos, 0)
        assertTrue(pickerCtl.get().isFinishing)
        // Returns the picker's result to the login page, which updates tvAreaCode.
        shadowOf(login).receiveResult(pickerCtl.intent, Activity.RESULT_OK, shadowOf(pickerCtl.get()).resultIntent)
        assertEquals("+852", login.findViewById<TextView>(R.id.tvAreaCode).text.toString())
        // Outside +86 any non-empty number may go on.
        login.findViewById<EditText>(R.id.etPhone).setText("61234567")
        assertTrue(login.findViewById<View>(R.id.btnNext).isEnabled)
        // Choosing a code and typing a number does not log the user in.
        assertFalse(ClientN.isLogin())
    }
}
