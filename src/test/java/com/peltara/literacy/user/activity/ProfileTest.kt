/*
 * Robolectric tests of the profile pages against a backend where the user is logged in. They open
 * pages the way the app does, through launch calls or clicks picked up by AppTestKit.nextStarted.
 * They tap dialogs and pickers, including delivering a picker's result by hand. Each change is
 * confirmed both on the page and by fetching memberInfo or memberAccount from the backend through
 * Http, waiting on a var that the subscription sets.
 */
package com.peltara.literacy.user.activity

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.peltara.backend.BackendServer
import com.peltara.literacy.AppTestKit
import com.peltara.literacy.R
import com.peltara.literacy.entity.user.AreaCodeBean
import com.peltara.literacy.entity.user.UserBean
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.login.activity.ChooseAreaCodeActivity
import com.peltara.literacy.mine.MineActivity
import com.peltara.literacy.module.user.ModifyMemberNickActivity
import com.peltara.literacy.network.Http
import com.peltara.literacy.setting.AccountManagerActivity
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The profile page reached from the mine page (what it shows, its dialogs), and changes kept by the backend. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // The test user is logged in before each test.
        server = AppTestKit.start(login = true)
    }


    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured as drawn
    fun profileShowsServerCopyAndNickChangeIsSaved() {
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        // Tapping the avatar frame on the mine page starts the profile page.
        mine.findViewById<View>(R.id.flUserAvatar).performClick()
        val info = AppTestKit.open<UserInfoActivity>(AppTestKit.nextStarted())
        // The nick arrives from the backend, so the test waits for it before reading the other
        // rows.
        AppTestKit.runUntil("the member's nick") { info.findViewById<TextView>(R.id.tvUserName).text.toString() == "Kiki妈妈" }
        // The baby's gender and birthday show inside the baby row, the nick inside its row; the avatar has a size.
        assertEquals("性别：女孩", info.findViewById<TextView>(R.id.tvBabyGender).text.toString())
        assertEquals("生日：2019-05-20", info.findViewById<TextView>(R.id.tvBabyBirthday).text.toString())
        val baby = info.findViewById<View>(R.id.flBabyEdit)
        // The baby row must be shown, laid out with a height, and contain both the gender text and
        // the baby's nick.
        assertTrue(baby.isShown && baby.height > 0 && AppTestKit.find(baby, "性别：女孩") != null && AppTestKit.find(baby, "Kiki") != null)
        val nickRow = info.findViewById<View>(R.id.llUserName)
        assertTrue(nickRow.height > 0 && AppTestKit.find(nickRow, "Kiki妈妈") != null)
        // The avatar must be wider than 40dp, which is 40 × density in pixels.
        assertTrue(info.findViewById<View>(R.id.ivHeaderPic).width > 40 * info.resources.displayMetrics.density)

        // The identity row offers mom and dad; the avatar offers the album and the camera.
        info.findViewById<View>(R.id.llUserIdentity).performClick()
        // The latest dialog is the one the identity row opened.
        val identity = ShadowDialog.getLatestDialog()
        assertEquals(listOf("爸爸", "妈妈", "取消"), AppTestKit.texts(identity.window!!.decorView))
        AppTestKit.tap(identity.findViewById(R.id.tvBabyDad))
        // Choosing in the dialog updates the identity row at once.
        assertEquals("爸爸", info.findViewById<TextView>(R.id.tvUserIdentity).text.toString())
        info.findViewById<View>(R.id.ivHeaderPic).performClick()
        // The avatar opens a second dialog, the photo source chooser.
        val picker = ShadowDialog.getLatestDialog()
        assertEquals(listOf("从相册选择", "拍照", "取消"), AppTestKit.texts(picker.window!!.decorView))
        AppTestKit.tap(picker.findViewById(R.id.btnCancel))
        // Cancel dismisses the chooser without starting anything.
        assertTrue(!picker.isShowing)

        ModifyMemberNickActivity.launch(info)
        val nick = AppTestKit.open<ModifyMemberNickActivity>(AppTestKit.nextStarted())
        nick.onBackPressed()
        // Pressing back does not finish the nick page.
        assertTrue("back never closes the nick page", !nick.isFinishing)
        // Cleared, the field says what it wants; the new nick is typed and 确定 saves it.
        nick.findViewById<EditText>(R.id.et_input_nick).setText("")
        // The field is cleared first, so the typed nick replaces the old one.
        AppTestKit.type(nick.findViewById(R.id.et_input_nick), "Kiki爸爸")
        AppTestKit.tap(nick, R.id.btn_complete)
        AppTestKit.runUntil("the nick page to close") { nick.isFinishing }
        // The client's cached nick is updated once the page closes.
        assertEquals("Kiki爸爸", ClientN.memberNick())

        var stored: UserBean? = null
        // Reads the member info back from the backend to show the nick was saved there, not only
        // on the client.
        Http.get("api/core/user/member/memberInfo").result(UserBean::class.java).subscribe { stored = it }
        AppTestKit.runUntil("memberInfo") { stored != null }
        assertEquals("Kiki爸爸", stored!!.member_nick)
    }

    @Test
    fun phoneChangeNeedsTheSmsCodeOfTheNewNumber() {
        // The account page is opened from the mine page, and the phone page from the account page,
        // with the current number.
        val host = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        AccountManagerActivity.launch(host)
        val account = AppTestKit.open<AccountManagerActivity>(AppTestKit.nextStarted())
        ModifyPhoneNumActivity.launch(account, "13800138000")
        val page = AppTestKit.open<ModifyPhoneNumActivity>(AppTestKit.nextStarted())
        val phone = page.findViewById<EditText>(R.id.mEtInputPhoneNum)
        AppTestKit.type(phone, "13800138000")
        AppTestKit.tap(page.findViewById(R.id.mBtnGetVerificationCode))
        // Entering the current number gives this toast on the code button, with no SMS sent.
        assertEquals(page.getString(R.string.input_phone_num_equals_current), ShadowToast.getTextOfLatestToast())

        // The area code of the new number can be picked.
        AppTestKit.tap(page.findViewById(R.id.mLlChooseAreaCode))
        // The area code row starts ChooseAreaCodeActivity. Only the started intent is checked
        // here.
        assertEquals(ChooseAreaCodeActivity::class.java.name, AppTestKit.nextStarted().component!!.className)
        phone.setText("13900139000")
        page.findViewById<View>(R.id.mBtnGetVerificationCode).performClick()
        // The code is requested for the new number, and the test waits until the backend has
        // recorded an SMS to it.
        AppTestKit.runUntil("the SMS") { server.sentSms("13900139000").isNotEmpty() }
        // Takes the first run of 4 to 6 digits that has no digit on either side. In "code 4821,
        // valid 5 min" it gives "4821", and an 11-digit phone number never matches.
        val code = Regex("(?<![0-9])[0-9]{4,6}(?![0-9])").find(server.sentSms("13900139000").last())!!.value
        AppTestKit.type(page.findViewById(R.id.mEtInputVerificationCode), code)
        AppTestKit.tap(page.findViewById(R.id.mBtnComplete))
        // The right code completes the change and closes the page.
        AppTestKit.runUntil("the phone page to close") { page.isFinishing }

        var stored: JSONObject? = null
        Http.get("api/core/user/member/memberAccount").result().subscribe { stored = it }
        AppTestKit.runUntil("memberAccount") { stored != null }
        // The backend now holds the new number.
        assertEquals("13900139000", stored!!.optString("phone"))

        // The same number under another area code is a change too.
        ModifyPhoneNumActivity.launch(account, "13900139000")
        // The second phone page starts from the number just saved.
        val again = AppTestKit.open<ModifyPhoneNumActivity>(AppTestKit.nextStarted())
        AppTestKit.tap(again.findViewById(R.id.mLlChooseAreaCode))
        val picker = AppTestKit.open(ChooseAreaCodeActivity::class.java)
        val list = picker.get().findViewById<ListView>(R.id.lv_area_code_list_raw)
        AppTestKit.runUntil("area codes") { (list.adapter?.count ?: 0) > 0 }
        // Clicks the row whose AreaCodeBean has the area code "+852". first() throws if no row has
        // it.
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as? AreaCodeBean)?.area_code == "+852" }, 0)
        // The picker's result is delivered back to the phone page by hand, as the system would
        // deliver it.
        shadowOf(again).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(picker.get()).resultIntent)
        AppTestKit.type(again.findViewById(R.id.mEtInputPhoneNum), "13900139000")
        AppTestKit.tap(again.findViewById(R.id.mBtnGetVerificationCode))
        // Once the area code differs, the same number is accepted: a second SMS to it is sent.
        AppTestKit.runUntil("the second SMS") { server.sentSms("13900139000").size == 2 }
        AppTestKit.type(again.findViewById(R.id.mEtInputVerificationCode), Regex("(?<![0-9])[0-9]{4,6}(?![0-9])").find(server.sentSms("13900139000").last())!!.value)
        AppTestKit.tap(again.findViewById(R.id.mBtnComplete))
        AppTestKit.runUntil("the second phone page to close") { again.isFinishing }
        // Cleared so that the wait below ends only on the new reply.
        stored = null
        Http.get("api/core/user/member/memberAccount").result().subscribe { stored = it }
        AppTestKit.runUntil("memberAccount") { stored != null }
        // The backend keeps the area code picked in the list.
        assertEquals("+852", stored!!.optString("area_code"))
    }

    @Test
    @Config(qualifiers = "large")
    fun babyInfoTakesTheDatePickersDateAndGender() {
        // The profile page is opened directly, set up and visible.
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().visible().get()
        // Waits for the birthday loaded from the backend before the baby row is tapped.
        AppTestKit.shown(info) { it == "生日：2019-05-20" }
        assertTrue(info.findViewById<View>(R.id.flBabyEdit).height > 0)
        info.findViewById<View>(R.id.flBabyEdit).performClick()
        val edit = AppTestKit.open<EditBabyInfoActivity>(AppTestKit.nextStarted())
        assertEquals("Kiki", edit.findViewById<EditText>(R.id.ivyBabyNick).text.toString())

        // The month is zero-based as in the platform date picker, so 2020, 0, 2 is January 2,
        // stored as "2020-01-02".
        AppTestKit.pickDate(edit, edit.findViewById(R.id.ivyBabyBirthday), 2020, 0, 2)
        AppTestKit.tap(edit.findViewById(R.id.ivyBoy))
        AppTestKit.tap(edit.findViewById(R.id.ivyStore))
        AppTestKit.runUntil("the baby page to close") { edit.isFinishing }

        var stored: UserBean? = null
        Http.get("api/core/user/member/memberInfo").result(UserBean::class.java).subscribe { stored = it }
        AppTestKit.runUntil("memberInfo") { stored != null }
        assertEquals("2020-01-02", stored!!.baby_birthday)
        // The boy choice is stored as "01".
        assertEquals("01", stored!!.baby_sex)
    }
}
