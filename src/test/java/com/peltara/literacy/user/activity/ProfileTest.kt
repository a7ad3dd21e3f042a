package com.peltara.literacy.user.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.entity.user.UserBean
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.mine.MineActivity
import com.peltara.literacy.module.user.ModifyMemberNickActivity
import com.peltara.literacy.network.Http
import com.peltara.literacy.setting.AccountManagerActivity
import org.json.JSONObject
import android.app.Activity
import android.widget.DatePicker
import com.peltara.literacy.module.common.DatePickerActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J8: the profile page reached from the mine page, and a nickname change kept by the backend. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start(login = true)
    }


    @Test
    fun profileShowsServerCopyAndNickChangeIsSaved() {
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        mine.findViewById<View>(R.id.flUserAvatar).performClick()
        val info = AppTestKit.open<UserInfoActivity>(AppTestKit.nextStarted())
        AppTestKit.runUntil("the member's nick") { info.findViewById<TextView>(R.id.tvUserName).text.toString() == "Kiki妈妈" }
        assertEquals(info.getString(R.string.user_info_gender, info.getString(R.string.baby_sex_female)),
            info.findViewById<TextView>(R.id.tvBabyGender).text.toString())

        ModifyMemberNickActivity.launch(info)
        val nick = AppTestKit.open<ModifyMemberNickActivity>(AppTestKit.nextStarted())
        nick.onBackPressed()
        assertTrue("back never closes the nick page", !nick.isFinishing)
        nick.findViewById<EditText>(R.id.et_input_nick).setText("Kiki爸爸")
        nick.findViewById<View>(R.id.btn_complete).performClick()
        AppTestKit.runUntil("the nick page to close") { nick.isFinishing }
        assertEquals("Kiki爸爸", ClientN.memberNick())

        var stored: UserBean? = null
        Http.get("api/core/user/member/memberInfo").result(UserBean::class.java).subscribe { stored = it }
        AppTestKit.runUntil("memberInfo") { stored != null }
        assertEquals("Kiki爸爸", stored!!.member_nick)
    }

    @Test
    fun phoneChangeNeedsTheSmsCodeOfTheNewNumber() {
        val host = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        AccountManagerActivity.launch(host)
        val account = AppTestKit.open<AccountManagerActivity>(AppTestKit.nextStarted())
        ModifyPhoneNumActivity.launch(account, "13800138000")
        val page = AppTestKit.open<ModifyPhoneNumActivity>(AppTestKit.nextStarted())
        val phone = page.findViewById<EditText>(R.id.mEtInputPhoneNum)
        phone.setText("13800138000")
        page.findViewById<View>(R.id.mBtnGetVerificationCode).performClick()
        assertEquals(page.getString(R.string.input_phone_num_equals_current), ShadowToast.getTextOfLatestToast())

        phone.setText("13900139000")
        page.findViewById<View>(R.id.mBtnGetVerificationCode).performClick()
        AppTestKit.runUntil("the SMS") { server.sentSms("13900139000").isNotEmpty() }
        val code = Regex("(?<![0-9])[0-9]{4,6}(?![0-9])").find(server.sentSms("13900139000").last())!!.value
        page.findViewById<EditText>(R.id.mEtInputVerificationCode).setText(code)
        page.findViewById<View>(R.id.mBtnComplete).performClick()
        AppTestKit.runUntil("the phone page to close") { page.isFinishing }

        var stored: JSONObject? = null
        Http.get("api/core/user/member/memberAccount").result().subscribe { stored = it }
        AppTestKit.runUntil("memberAccount") { stored != null }
        assertEquals("13900139000", stored!!.optString("phone"))
    }

    @Test
    fun babyInfoTakesTheDatePickersDateAndGender() {
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        info.findViewById<View>(R.id.flBabyEdit).performClick()
        val edit = AppTestKit.open<EditBabyInfoActivity>(AppTestKit.nextStarted())
        assertEquals("Kiki", edit.findViewById<EditText>(R.id.ivyBabyNick).text.toString())

        edit.findViewById<View>(R.id.ivyBabyBirthday).performClick()
        val ask = AppTestKit.nextStarted()
        val picker = AppTestKit.open<DatePickerActivity>(ask)
        picker.findViewById<DatePicker>(R.id.datePicker).updateDate(2020, 0, 2)
        picker.findViewById<View>(R.id.btn_finish).performClick()
        shadowOf(edit).receiveResult(ask, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        edit.findViewById<View>(R.id.ivyBoy).performClick()
        edit.findViewById<View>(R.id.ivyStore).performClick()
        AppTestKit.runUntil("the baby page to close") { edit.isFinishing }

        var stored: UserBean? = null
        Http.get("api/core/user/member/memberInfo").result(UserBean::class.java).subscribe { stored = it }
        AppTestKit.runUntil("memberInfo") { stored != null }
        assertEquals("2020-01-02", stored!!.baby_birthday)
        assertEquals("01", stored!!.baby_sex)
    }
}
