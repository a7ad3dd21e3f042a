package com.peltara.literacy.user.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.peltara.backend.BackendServer
import com.peltara.literacy.LoggedInKit
import com.peltara.literacy.R
import com.peltara.literacy.entity.user.UserBean
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.mine.MineActivity
import com.peltara.literacy.module.user.ModifyMemberNickActivity
import com.peltara.literacy.network.Http
import org.junit.After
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
        server = LoggedInKit.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun profileShowsServerCopyAndNickChangeIsSaved() {
        val mine = Robolectric.buildActivity(MineActivity::class.java).setup().get()
        mine.findViewById<View>(R.id.flUserAvatar).performClick()
        val info = LoggedInKit.open<UserInfoActivity>(LoggedInKit.nextStarted())
        LoggedInKit.await("the member's nick") { info.findViewById<TextView>(R.id.tvUserName).text.toString() == "Kiki妈妈" }
        assertEquals(info.getString(R.string.user_info_gender, info.getString(R.string.baby_sex_female)),
            info.findViewById<TextView>(R.id.tvBabyGender).text.toString())

        ModifyMemberNickActivity.launch(info)
        val nick = LoggedInKit.open<ModifyMemberNickActivity>(LoggedInKit.nextStarted())
        nick.onBackPressed()
        assertTrue("back never closes the nick page", !nick.isFinishing)
        nick.findViewById<EditText>(R.id.et_input_nick).setText("Kiki爸爸")
        nick.findViewById<View>(R.id.btn_complete).performClick()
        LoggedInKit.await("the nick page to close") { nick.isFinishing }
        assertEquals("Kiki爸爸", ClientN.memberNick())

        var stored: UserBean? = null
        Http.get("api/core/user/member/memberInfo").result(UserBean::class.java).subscribe { stored = it }
        LoggedInKit.await("memberInfo") { stored != null }
        assertEquals("Kiki爸爸", stored!!.member_nick)
    }
}
