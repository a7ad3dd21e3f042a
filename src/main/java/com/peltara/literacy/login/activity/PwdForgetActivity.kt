/*
 * Drives the password-reset screen. It reads SMS parameters from the launching intent and sends or
 * resends a verification code. The submit button is enabled only while a code and a password
 * matching the strength pattern are entered. Submitting posts the MD5 hash of the new password
 * with the code. It then logs in with the same hash, saves the account locally, passes the login
 * to RTUser and opens the main page. initView must set smsParams before any send, reset or login
 * call, because all of them read it.
 */
package com.peltara.literacy.login.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.view.View

import com.example.platformcore.utils.encrypt.MD5Utils
import com.peltara.literacy.R
import com.peltara.literacy.base.BasicActivity
import com.peltara.literacy.databinding.ActivityPwdModifyBinding
import com.peltara.literacy.db.UserAccountDao
import com.peltara.literacy.entity.TimeStampBean
import com.peltara.literacy.entity.common.SmsParams
import com.peltara.literacy.entity.login.LoginBean
import com.peltara.literacy.entity.login.LoginInfo
import com.peltara.literacy.entity.user.UserAccountBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.module.login.PreHomeActivity
import com.peltara.literacy.network.NetworkHandler
import com.peltara.literacy.objects.DefaultTextWatcher

class PwdForgetActivity : PreHomeActivity(R.layout.activity_pwd_modify) {
    private lateinit var smsParams: SmsParams
    private var mBinding: ActivityPwdModifyBinding? = null

    override fun switchAnim() {
        overridePendingTransition(0, 0)
    }

    override fun getRefreshType(): BasicActivity.RefreshType = BasicActivity.RefreshType.ProgressDialog

    override fun initView() {
        RTAnalyze2.onDisplay("重设密码")
        // The cast expects a SmsParams stored under "params", as launch stores it. sendCode later
        // writes a fresh timestamp into this same object.
        smsParams = intent.getSerializableExtra("params") as SmsParams
        mBinding = binding as ActivityPwdModifyBinding?
        mBinding?.run {
            tvContentTitle.text = smsParams.run { "$area_code $phone" }
            setListeners(btnSendAgain, btnNext, ivBack)
            // Checked before any code is sent, so with no connection the screen closes at once.
            if (unconnected()) {
                exitActivity()
                return
            }
            // "sent" defaults to true. A caller that has already sent the code only starts the
            // countdown here and does not send again.
            if (intent.getBooleanExtra("sent", true)) onSendSuccess() else sendCode()

            val watcher = object : DefaultTextWatcher() {
                override fun afterTextChanged(s: Editable?) = checkButtonEnabled()
            }
            etCode.addTextChangedListener(watcher)
            etPassword.addTextChangedListener(watcher)
            checkButtonEnabled()
        }
    }

    /**
     * Runs after every edit of either field, and once when the view starts.
     */
    private fun checkButtonEnabled() {
        mBinding?.run {
            val next = etCode.text.toString().isNotBlank() &&
                    etPassword.text.toString().let {
                        // Accepts 6 to 20 non-space characters that are not all uppercase, all
                        // lowercase, all digits or all symbols. For example, "abcdef" and "123456"
                        // fail, while "abc123" passes.
                        it.isNotBlank() && it.matches("^(?![A-Z]+\$)(?![a-z]+\$)(?!\\d+\$)(?![\\W_]+\$)\\S{6,20}\$".toRegex())
                    }
            btnNext.run {
                isEnabled = next
                gradientBackground.setColor(Color.parseColor(if (next) "#00B097" else "#E0EAE8"))
            }
        }
    }

    override fun processClick(v: View?) = when (v?.id) {
        R.id.btnSendAgain -> sendCode()
        R.id.btnNext -> next()
        R.id.ivBack -> exitActivity()
        else -> Unit
    }

    private fun sendCode() {
        if (unconnected()) {
            exitActivity()
            return
        }
        // The timestamp request must finish first, because the SMS request sends smsParams with
        // that timestamp filled in. An error in either step only shows a toast.
        RTUser.getTimeStamp().handleError { e -> toast(e) }.result(TimeStampBean::class.java)
                .subscribe { timeStampBean ->
                    smsParams.timestamp = timeStampBean.timestamp
                    RTUser.sendSmsCode(smsParams).addCallback(self<NetworkHandler>(), true).handleError { e -> toast(e) }
                            .result().subscribe { onSendSuccess() }
                }
    }

    fun onSendSuccess() {
        // Starts a countdown of 60 on the resend button. onDestroy stops it.
        mBinding!!.btnSendAgain.start(60)
    }

    private fun next() {
        if (unconnected()) return
        if (checkEmpty(mBinding!!.etCode, R.string.hint_input_code)) return
        if (checkEmpty(mBinding!!.etPassword, R.string.hint_input_password)) return
        val code = mBinding!!.etCode.text.toString()
        val oldPwd = mBinding!!.etPassword.text.toString()
        // Checks the same pattern as checkButtonEnabled, so the request goes out only with a
        // password that matches it.
        if (!oldPwd.matches("^(?![A-Z]+\$)(?![a-z]+\$)(?!\\d+\$)(?![\\W_]+\$)\\S{6,20}\$".toRegex())) {
            toast(R.string.hint_input_password)
            return
        }
        // The reset request sends only the hash. autoLogin gets both values: it posts the hash and
        // stores the raw text in the saved account.
        val pwd = MD5Utils.md5(oldPwd)
        httpPost("api/core/user/member/forgetPwd")
                .form("phone", smsParams.phone)
                .form("area_code", smsParams.area_code)
                .form("area_code_id", smsParams.area_code_id)
                .form("smscode", code)
                .form("new_pwd", pwd).result().subscribe { autoLogin(pwd, oldPwd) }
    }

    private fun autoLogin(pwd: String, oldPwd: String) {
        httpPost("api/core/user/login/loginByPhone")
                .form("phone", smsParams.phone)
                .form("area_code", smsParams.area_code)
                .form("area_code_id", smsParams.area_code_id)
                .form("password", pwd)
                .form("pseudo_mem_id", ClientN.guestPseudoMemID())
                .form("app_name", "peltara_literacy")
                .formInclude("jpush_data,share_data")
                .result(LoginBean::class.java)
                .subscribe { loginBean ->
                    toast("密码修改成功")
                    val userAccountBean = UserAccountBean()
                    userAccountBean.phone_num = smsParams.phone
                    userAccountBean.raw_pwd = oldPwd
                    userAccountBean.area_code_id = smsParams.area_code_id
                    userAccountBean.area_code = smsParams.area_code
                    // If the login response has no user, member_uuid is saved as an empty string.
                    userAccountBean.member_uuid = loginBean.user?.mem_uuid ?: ""
                    userAccountBean.last_login_date = System.currentTimeMillis()
                    UserAccountDao.add(userAccountBean)
                    // The login info carries the raw password and the same smsParams used for the
                    // reset.
                    loginBean.loginInfo = LoginInfo(smsParams.phone, oldPwd, smsParams)
                    RTUser.onLoginSuccess(self<Activity>(), loginBean, from = "忘记密码登录")
                    // The main page opens before this screen closes itself.
                    PageLauncher.toMainPage(this)
                    exitActivity()
                }
    }

    override fun exitActivity() {
        super.exitActivity()
        // Zero animation resources remove the closing transition, matching switchAnim on entry.
        overridePendingTransition(0, 0)
    }

    override fun isFullScreen(): Boolean = true

    override fun onDestroy() {
        // Stops the resend countdown before the view goes away. The safe call skips this if
        // initView never set the binding.
        mBinding?.btnSendAgain?.stop()
        super.onDestroy()
    }

    override fun getLoadingContent(): String = "请求中..."

    companion object {
        /**
         * Passing sent as false makes initView request a code itself.
         */
        fun launch(activity: Activity, smsParams: SmsParams, sent: Boolean = true) {
            Intent(ReadToolApp.sContext, PwdForgetActivity::class.java).run {
                putExtra("params", smsParams)
                putExtra("sent", sent)
                PageLauncher.launch(null, activity, this)
            }
        }
    }
}
