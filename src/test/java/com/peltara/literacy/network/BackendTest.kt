/*
 * Drives the app's network calls against a BackendServer started fresh before each test, then
 * checks what the app has stored. Every request answers asynchronously, so each test puts the
 * answer into an AtomicReference and waits in await until AppTestKit.until gets a value. The SMS
 * helpers must run in a fixed order. A timestamp is fetched and copied into SmsParams before the
 * code is sent, and the code is then read back from the server's record of sent messages. Only
 * after that does checkCode post it. The member-info request depends on the login state that
 * ClientN.onLogin sets.
 */
package com.peltara.literacy.network

import com.peltara.literacy.AppTestKit
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.backend.BackendServer
import com.peltara.literacy.entity.TimeStampBean
import com.peltara.literacy.entity.common.SmsParams
import com.peltara.literacy.entity.login.LoginBean
import com.peltara.literacy.entity.school.sys.SysContentBean
import com.peltara.literacy.entity.user.UserBean
import com.peltara.literacy.executor.RTGuest
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.global.ClientN
import io.reactivex.functions.Consumer
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.ZipFile
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's network layer (Http, RTUser, RTGuest, HttpFactory) against the backend stand-in, which
 * the app reaches through its custom environment (AppEnvUtil's custom host).
 */
@RunWith(RobolectricTestRunner::class)
class BackendTest {

    /**
     * Assigned in setUp before every test. smsCode reads the sent messages from it, and the weex
     * test reads the base URL.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = AppTestKit.start()
    }


    /**
     * Passes a reader of the reference, not its current value, so AppTestKit.until reads it afresh
     * each time it checks and sees values set on other threads.
     */
    private fun <T> await(ref: AtomicReference<T>): T = AppTestKit.until { ref.get() }

    /** Asks for a code as LoginRegisterActivity does, and reads it from the SMS the phone got. */
    private fun smsCode(sms: SmsParams): String {
        val sent = AtomicReference<JSONObject>()
        // The send request is made only inside the timestamp callback, because sms.timestamp has
        // to be set before sendSmsCode is called with it.
        RTUser.getTimeStamp().result(TimeStampBean::class.java).subscribe { ts ->
            sms.timestamp = ts.timestamp
            RTUser.sendSmsCode(sms).result().subscribe { sent.set(it) }
        }
        // Waits for the send's reply, so the server has recorded the message before it is read
        // below.
        await(sent)
        // Takes the last four-digit run in the newest message sent to that phone. The lookarounds
        // reject digits inside longer numbers, so in "code 4821, ref 123456" only 4821 matches.
        // last() throws if there is no message or no match.
        return Regex("(?<![0-9])([0-9]{4})(?![0-9])").findAll(server.sentSms(sms.phone).last()).last().value
    }

    /** CheckCodeActivity's request: the code with the params LoginRegisterActivity put in. */
    private fun checkCode(sms: SmsParams, code: String) = Http.post("api/core/user/login/loginBySmsCode")
        .form("sms_code", code)
        .form("pseudo_mem_id", ClientN.guestPseudoMemID())
        .formMap(mapOf("phone" to sms.phone, "area_code" to sms.area_code, "area_code_id" to sms.area_code_id,
            "app_name" to "peltara_literacy", "includes" to "jpush_data,share_data"))

    @Test
    fun guestToken() {
        // A reply without Set-Cookie keeps the session cookie saved before.
        SPUtils.getInstance().put(SPUtils.APP_SET_COOKIE, "SESSION=abc")
        // done is set only in the callback, so the assertions below run after the guest token
        // request has finished.
        val done = AtomicReference<Boolean>()
        RTGuest.courseGuestToken(null) { done.set(true) }
        await(done)
        assertTrue(ClientN.isGuest())
        assertTrue(ClientN.requestToken().isNotEmpty())
        assertEquals(ClientN.requestToken(), SPUtils.getInstance().getString(SPUtils.APP_GUEST_TOKEN))
        // The pseudo member ID must parse as a positive integer; toInt throws if it is not
        // numeric.
        assertTrue(ClientN.guestPseudoMemID().toInt() > 0)
        assertEquals("SESSION=abc", SPUtils.getInstance().getString(SPUtils.APP_SET_COOKIE, ""))
    }

    @Test
    fun smsCodeLoginThenMemberInfo() {
        val sms = SmsParams().apply { phone = "13800138000"; type = "login" }
        val result = AtomicReference<String>()
        // smsCode runs to completion first, so the real code is known before checkCode builds the
        // request.
        checkCode(sms, smsCode(sms)).resultString().subscribe { result.set(it) }
        // parseOrNull yields null for a body that is not a LoginBean, and !! then fails the test
        // at this line.
        val bean = GsonHelper.parseOrNull(await(result), LoginBean::class.java)!!
        assertTrue(bean.token.isNotEmpty())
        assertEquals("13800138000", bean.user?.user_telephone)

        // onLogin has to come before memberInfo, because that request goes out as the logged-in
        // member.
        ClientN.onLogin(bean)
        val user = AtomicReference<UserBean>()
        Http.get("api/core/user/member/memberInfo").result(UserBean::class.java).subscribe { user.set(it) }
        assertEquals("Kiki", await(user).baby_nick)
        // The client's uuid must equal the mem_uuid that the login answer returned.
        assertEquals(bean.user?.mem_uuid, ClientN.uuid())
    }

    @Test
    fun wrongSmsCodeGoesToTheErrorHandler() {
        val sms = SmsParams().apply { phone = "13800138000"; type = "login" }
        // Adds one modulo 10000 and pads to four digits, so the wrong code always differs from the
        // real one: 0427 becomes 0428 and 9999 wraps to 0000.
        val wrong = String.format("%04d", (smsCode(sms).toInt() + 1) % 10000)
        val error = AtomicReference<String>()
        val result = AtomicReference<String>()
        // handleError receives the server's error message in place of the success subscriber,
        // which must stay silent.
        checkCode(sms, wrong).handleError(Consumer { error.set(it) }).resultString().subscribe { result.set(it) }
        assertTrue(await(error).contains("验证码"))
        assertEquals(null, result.get())
        // A rejected code leaves the client logged out.
        assertFalse(ClientN.isLogin())
    }

    @Test
    fun courseTreeOfAGuest() {
        val tree = AtomicReference<SysContentBean>()
        // A guest request for course 101 in package 1, asking for the whole tree rather than only
        // the newest lesson.
        Http.get("api/m-course/coursePackage/courseTree").form("courseId", 101).form("packageId", 1)
            .form("newest_lesson", 0).result(SysContentBean::class.java).subscribe { tree.set(it) }
        val course = await(tree)
        assertEquals(101, course.course_id)
        assertFalse(course.courseAuth!!.authed)
        // flatMap joins the units of every topic into one list. For a course not bought, only the
        // first unit is open: hasAccess is true for units.first() and false for units[1].
        val units = course.topic.flatMap { it.children }
        assertTrue(units.first().hasAccess(course))
        assertFalse(units[1].hasAccess(course))
        assertEquals("video", units.first().lessons.first().content_type)
    }

    @Test
    fun weexUpdateZipDownloads() {
        val check = AtomicReference<JSONObject>()
        Http.get("api/core/other/setting/checkoutWeexToUpdate").form("version", "0.5.1")
            .form("app_name", "peltara_literacy").form("latest", 0).form("weex_uuid", "")
            .result().subscribe { check.set(it) }
        val url = await(check).optString("weex_download_url")
        // The download URL must point back at the same server, so the download below is answered
        // locally.
        assertTrue(url.startsWith(server.baseUrl()))

        val target = File(RuntimeEnvironment.getApplication().cacheDir, "weex.zip")
        val done = AtomicReference<File>()
        // download is called from a new thread while the test thread waits in await for onData to
        // deliver the file.
        Thread {
            HttpFactory.download(url, target.path, object : DownloadListener {
                override fun onData(file: File) {
                    done.set(file)
                }
            })
        }.start()
        // Opening the file as a ZipFile fails on a truncated or non-zip body, and the entry check
        // proves the bundle's index page arrived. use closes the archive.
        ZipFile(await(done)).use { assertNotNull(it.getEntry("pages/index/index.js")) }
    }
}
