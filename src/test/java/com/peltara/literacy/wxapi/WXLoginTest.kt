package com.peltara.literacy.wxapi

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.login.activity.CheckCodeActivity
import com.peltara.literacy.login.activity.LoginRegisterActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J6: WeChat login (WXEntryActivity, WXLoginHelper); an unbound WeChat account binds a phone first. */
@RunWith(RobolectricTestRunner::class)
class WXLoginTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start()
    }


    /** WeChat answers the auth request with [code], as it calls the app's entry activity. */
    private fun wechatAuth(code: String): WXEntryActivity {
        val wx = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        wx.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code })
        return wx
    }

    @Test
    fun unboundWechatBindsAPhoneThenLogsInDirectly() {
        val wx = wechatAuth("wx-auth-1")
        val bind = AppTestKit.open(LoginRegisterActivity::class.java).get()
        assertTrue(wx.isFinishing)
        assertEquals(bind.getString(R.string.phone_bind), bind.findViewById<TextView>(R.id.tvLoginTitle).text.toString())
        // Binding a phone offers no other way in.
        assertFalse(bind.findViewById<View>(R.id.iv_wechat_login).isShown)
        assertFalse(bind.findViewById<View>(R.id.btnPasswordLogin).isShown)
        bind.findViewById<EditText>(R.id.etPhone).setText("13900002222")
        bind.findViewById<View>(R.id.btnNext).performClick()

        val checkCtl = AppTestKit.open(CheckCodeActivity::class.java)
        val check = checkCtl.get()
        val code = AppTestKit.smsCode("13900002222")
        listOf(R.id.etCode0, R.id.etCode1, R.id.etCode2, R.id.etCode3)
            .forEachIndexed { i, id -> check.findViewById<EditText>(id).setText(code[i].toString()) }
        AppTestKit.runUntil("bind answer") { check.isFinishing }
        shadowOf(bind).receiveResult(checkCtl.intent, Activity.RESULT_OK, shadowOf(check).resultIntent)
        assertTrue(ClientN.isLogin())
        assertEquals("13900002222", ClientN.phone())

        // Next time the same WeChat account logs straight in.
        ClientN.onLogout()
        val wx2 = wechatAuth("wx-auth-1")
        AppTestKit.runUntil("WeChat login") { ClientN.isLogin() }
        assertEquals("13900002222", ClientN.phone())
        assertTrue(wx2.isFinishing)
    }
}
