/*
 * Follows both login routes the app offers, against an AppTestKit backend. wechatAuth plays
 * WeChat's part by building WXEntryActivity and calling onResp with a successful auth code. An
 * unbound code leads to a phone-binding login page, the SMS code step completes the binding, and
 * the same code then logs in directly. The one-key test sets up a ready SIM with a number and the
 * needed permissions, and starts HomeActivity so one-key login gets prepared. It then logs in from
 * the mine page, after which a new member is sent to the baby page.
 */
package com.peltara.literacy.wxapi

import android.Manifest
import android.app.Activity
import android.telephony.TelephonyManager
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.entity.user.UserBean
import com.peltara.literacy.home.HomeActivity
import com.peltara.literacy.mine.MineActivity
import com.peltara.literacy.network.Http
import com.peltara.literacy.user.activity.EditBabyInfoActivity
import org.robolectric.RuntimeEnvironment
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** One-key login of the SIM's number (ShanYan); WeChat login (WXEntryActivity, WXLoginHelper), an unbound WeChat account binds a phone first. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WXLoginTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start()
    }


    /** WeChat answers the auth request with [code], as it calls the app's entry activity. */
    private fun wechatAuth(code: String): WXEntryActivity {
        // The entry activity is set up before onResp, as it would be when WeChat calls into the
        // app.
        val wx = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // ERR_OK with a code is the successful answer; the same code later finds the member it was
        // bound to.
        wx.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code })
        return wx
    }

    @Test
    fun unboundWechatBindsAPhoneThenLogsInDirectly() {
        val wx = wechatAuth("wx-auth-1")
        // The entry activity hands off to the login page and closes itself.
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
        // smsCode reads the code the server sent to this number after Next was pressed.
        val code = AppTestKit.smsCode("13900002222")
        // Each of the four boxes takes one digit; no button is pressed, because the page submits
        // once the boxes are filled.
        listOf(R.id.etCode0, R.id.etCode1, R.id.etCode2, R.id.etCode3)
            .forEachIndexed { i, id -> check.findViewById<EditText>(id).setText(code[i].toString()) }
        AppTestKit.runUntil("bind answer") { check.isFinishing }
        // The bind page acts on the code page's result, which the test delivers itself from one
        // activity to the other.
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

    @Test
    fun oneKeyLoginRegistersTheSimsNumberWhoThenFillsInTheBaby() {
        // A phone whose SIM has a number; the user accepted the protocol and lets the app read the phone's state.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(TelephonyManager::class.java)).apply {
            // The SIM number carries the +86 prefix; the phone expected after login is the number
            // without it, 13700137000.
            setSimState(TelephonyManager.SIM_STATE_READY); setSimOperator("46000"); setLine1Number("+8613700137000")
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        SPUtils.getInstance().put(SPUtils.userProtocol, true)
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // HomeActivity prepares one-key login in the background and sets SHAN_YAN_LOGIN once it is
        // ready.
        AppTestKit.runUntil("one-key login to be ready") { SPUtils.getInstance().getBoolean(SPUtils.SHAN_YAN_LOGIN) }
        // Drops the activities HomeActivity started, so the nextStarted call below gets the auth
        // page.
        AppTestKit.drainStarted()

        // The mine page's login opens the carrier's auth page with the masked number and WeChat beside it.
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().visible().get()
        AppTestKit.tap(mine.findViewById(R.id.tvUserLogin))
        val auth = AppTestKit.open<Activity>(AppTestKit.nextStarted("the auth page"))
        // The masked number keeps the first three and the last four digits of 13700137000.
        AppTestKit.shown(auth) { it == "137****7000" }
        assertTrue(auth.findViewById<View>(R.id.iv_wechat_login).isShown)
        AppTestKit.tap(AppTestKit.find(auth.window.decorView, "本机号码一键登录")!!)
        AppTestKit.runUntil("one-key login") { ClientN.isLogin() }
        assertEquals("13700137000", ClientN.phone())
        assertTrue(auth.isFinishing)

        // A new member is sent to the baby's page and fills it in from its controls.
        val edit = AppTestKit.next(EditBabyInfoActivity::class.java)
        AppTestKit.type(edit.findViewById(R.id.ivyBabyNick), "Mumu")
        AppTestKit.tap(edit.findViewById(R.id.ivyGirl))
        // The month is zero-based, so 5 is June, and the field shows 2021-06-01.
        AppTestKit.pickDate(edit, edit.findViewById(R.id.ivyBabyBirthday), 2021, 5, 1)
        AppTestKit.shown(edit) { it == "2021-06-01" }
        AppTestKit.tap(edit.findViewById(R.id.ivyStore))
        AppTestKit.runUntil("the baby page to close") { edit.isFinishing }
        var stored: UserBean? = null
        Http.get("api/core/user/member/memberInfo").result(UserBean::class.java).subscribe { stored = it }
        AppTestKit.runUntil("memberInfo") { stored != null }
        // Girl is stored as 02.
        assertEquals(listOf("Mumu", "02", "2021-06-01"), stored!!.run { listOf(baby_nick, baby_sex, baby_birthday) })
    }
}
