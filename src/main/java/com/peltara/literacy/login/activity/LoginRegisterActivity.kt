/*
 * Runs the phone sign-in screen in one of several modes picked by the "extra_type" extra: code
 * login or registration, WX bind, or password login. Text watchers keep the next button enabled
 * only for a plausible number, and offer saved accounts from UserAccountDao in a dropdown popup.
 * Pressing next branches on mType. Code flows fetch a timestamp, send an SMS code with it and hand
 * off to CheckCodeActivity with an endpoint and form map, while password login posts directly.
 * Every success path ends in onLoginSuccess, and mType, mAreaCode and isBackToCodeLogin are shared
 * state that the mode switches and back handling depend on.
 */
package com.peltara.literacy.login.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.view.View
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.platformcore.Toolkit
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.encrypt.MD5Utils
import com.example.platformcore.utils.json.GsonHelper
import com.peltara.literacy.R
import com.peltara.literacy.adapter.SectionWrapperAdapter
import com.peltara.literacy.base.BasicActivity
import com.peltara.literacy.databinding.ActivityLoginRegisterBinding
import com.peltara.literacy.db.UserAccountDao
import com.peltara.literacy.entity.TimeStampBean
import com.peltara.literacy.entity.common.SmsParams
import com.peltara.literacy.entity.login.LoginBean
import com.peltara.literacy.entity.login.LoginInfo
import com.peltara.literacy.entity.user.AreaCodeBean
import com.peltara.literacy.entity.user.UserAccountBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTStatistics
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.module.login.PreHomeActivity
import com.peltara.literacy.module.login.WXLoginHelper
import com.peltara.literacy.objects.DefaultTextWatcher
import com.peltara.literacy.sections.SimpleSection
import com.peltara.literacy.utils.sectioned.SectionedRecyclerViewAdapter
import com.peltara.literacy.utils.sectioned.StatelessSection

import io.reactivex.functions.Consumer

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import org.json.JSONObject

class LoginRegisterActivity : PreHomeActivity(R.layout.activity_login_register) {
    /**
     * Filled from the "code" extra only in TYPE_WX_BIND mode and sent as the "code" field of the
     * bind request.
     */
    var wxCode: String? = null

    override fun getRefreshType() = BasicActivity.RefreshType.ProgressDialog

    /**
     * Starts from RTUser's current area and is replaced by the area chooser or by picking a saved
     * account; its area_code drives the length rule in checkButtonEnabled and filters saved
     * accounts in startMatchPhone.
     */
    private var mAreaCode: AreaCodeBean = RTUser.getAreaBean()

    /**
     * Current mode, one of the TYPE_ constants; read by next(), the text watchers and
     * checkButtonEnabled, and changed at runtime by toPwdLoginMode.
     */
    private var mType = 0
    private var mBinding: ActivityLoginRegisterBinding? = null
    /**
     * Values of the "exists" field returned by the phone check; a response without that field
     * counts as not existing.
     */
    private val userNotExists: String = "NOT_EXISTS"
    private val userExists: String = "EXISTS"
    public override fun initView() {
        RTAnalyze2.onDisplay("登录")
        // Falls back to TYPE_LOGIN when the launcher passed no type.
        mType = intent.getIntExtra("extra_type", TYPE_LOGIN)

        val binding = getBinding<ActivityLoginRegisterBinding?>()
        mBinding = binding
        if (binding != null) {
            // The quick-login row is hidden first and shown again only for the code login and
            // register modes.
            binding.llQuickLogin.visibility = View.GONE
            when (mType) {
                TYPE_LOGIN, TYPE_REGISTER -> binding.llQuickLogin.visibility = View.VISIBLE
                TYPE_WX_BIND -> {
                    // Read before anything else in this branch because executeWXBind later sends
                    // it; the password-login switch and quick-login row are hidden since bind only
                    // works by SMS code.
                    wxCode = intent.getStringExtra("code")

                    dismissView(binding.btnPasswordLogin)
                    binding.tvLoginTitle.setText(R.string.phone_bind)
                    binding.llQuickLogin.visibility = View.GONE
                }

                TYPE_PWD_LOGIN -> {
                    toPwdLoginMode()
                    // Opened directly in password mode, so back must leave the screen instead of
                    // returning to code login; toPwdLoginMode has just set the flag to true, so it
                    // is cleared after the call.
                    isBackToCodeLogin = false
                    binding.llQuickLogin.visibility = View.GONE
                }

                else -> {}
            }
            setListeners(binding.vAreaCode, binding.btnPasswordLogin, binding.btnForgetPwd, binding.btnNext, binding.ivWechatLogin, binding.ivBack)

            binding.etPhone.addTextChangedListener(object : DefaultTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // Whitespace-only text counts as empty, so the forget-password button appears
                    // only once a real character is typed.
                    val empty = s == null || s.isBlank()
                    if (mType == TYPE_PWD_LOGIN) setVisibility(!empty, binding.btnForgetPwd)
                    // Every mode except registration runs the saved-account prefix match on each
                    // edit.
                    if (mType != TYPE_REGISTER) {
                        // 注册的话就只能点按钮
                        startMatchPhone()
                    }
                    if (mType == TYPE_LOGIN) {
                        showView(binding.btnPasswordLogin)
                    }
                    // Re-run on every edit because the enabled rule depends on the current length
                    // of the number.
                    checkButtonEnabled()
                }
            })

            binding.etPassword.addTextChangedListener(object : DefaultTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    checkButtonEnabled()
                }
            })

            // In password mode the keyboard Go action moves on to the password field; otherwise it
            // submits only when the button is enabled, so typing and tapping pass the same check.
            binding.etPhone.setActionGo {
                if (mType == TYPE_PWD_LOGIN) {
                    focusAndInput(binding.etPassword)
                } else if (isButtonEnabled) {
                    binding.btnNext.performClick()
                }
            }
            binding.etPassword.setActionGo {
                if (isButtonEnabled) {
                    binding.btnNext.performClick()
                }
            }

            checkButtonEnabled()
        }
    }

    public override fun processClick(v: View?) {
        // Every click, back included, is dropped while unconnected() reports no connection.
        if (unconnected()) return

        when (v?.id) {
            R.id.ivBack -> {
                back()
            }

            R.id.vAreaCode -> {
                toChooseArea()
            }

            R.id.btnForgetPwd -> {
                toPwdForgetPage()
            }

            R.id.btnPasswordLogin -> {
                RTAnalyze2.onClick("手机号登录", "使用密码登录")
                toPwdLoginMode()
            }

            R.id.btnNext -> {
                next()
            }

            R.id.iv_wechat_login -> {
                RTAnalyze2.onClick("手机号登录", "微信登录")
                RTUser.wxLogin(this)
            }
        }
    }

    private fun back() {
        onBackPressed()
    }

    /**
     * Other mode values do nothing here.
     */
    private fun next() {
        when (mType) {
            TYPE_LOGIN, TYPE_REGISTER -> {
                checkPhoneExists()
            }

            TYPE_WX_BIND -> {
                executeWXBind()
            }

            TYPE_PWD_LOGIN -> {
                executePwdLogin()
            }
        }
    }

    /**
     * Both code login and register modes come here, so the server reply, not the mode, decides
     * between registration and SMS login.
     */
    private fun checkPhoneExists() {
        RTStatistics.onEventPair("login_display", "Page" to "输入手机号", "From" to RTStatistics.loginFrom)
        mBinding?.apply {
            llQuickLogin?.visibility = View.VISIBLE
        }

        // Phone and area are read once and the same object is carried through every callback that
        // follows.
        val sms = getSmsParams()
        httpPost("api/core/user/login/phoneExists")
            .form("phone", sms.phone)
            .form("area_code", sms.area_code)
            .form("area_code_id", sms.area_code_id)
            .result()
            .subscribe(Consumer { json: JSONObject ->
                val exists = json.optString("exists", userNotExists)
                // For example, "EXISTS" leads to SMS login with the code_registered notice, a
                // missing field leads to registration, and any other value does nothing.
                if (exists == userNotExists) {
                    executeRegister(sms)
                } else if (exists == userExists) {
                    executeSmsLogin(sms, getString(R.string.code_registered))
                }
            })
    }

    private fun executeWXBind() {
        RTAnalyze2.onClick("绑定手机号", "获取验证码")
        mBinding?.apply {
            llQuickLogin?.visibility = View.GONE
        }
        val smsParams = getSmsParams()
        // The type tells the SMS endpoint which purpose the code is for; each flow sets its own
        // before sending.
        smsParams.type = "bind_weixin"

        // The timestamp must arrive first because it is written into smsParams.timestamp, which
        // sendSmsCode then sends; if fetching it fails, the error is shown and the activity
        // closes.
        RTUser.getTimeStamp().handleError(Consumer { s: String? ->
            toast(s)
            exitActivity()
        }).result(TimeStampBean::class.java).subscribe(Consumer { bean: TimeStampBean ->
            smsParams.timestamp = bean.timestamp
            RTUser.sendSmsCode(smsParams).addCallback(this, true).result().subscribe(Consumer { json: JSONObject? ->
                val map = HashMap<String, String?>()
                // Common fields go in first, then the bind-specific keys are added to the same
                // map.
                putCommonParams(map, smsParams)
                map["code"] = wxCode!!
                map["appid"] = WXLoginHelper.getAppid()
                // The verification page receives the endpoint and form map; its callback gets the
                // Intent from which onLoginSuccess reads "extra_result".
                CheckCodeActivity.launch(self,
                    smsParams,
                    "api/core/user/login/wechatBindPhone",
                    map,
                    Consumer { intent: Intent ->
                        RTStatistics.onEventPair("register_success", "RegisterType" to "微信注册")
                        onLoginSuccess(intent, "api/core/user/login/wechatBindPhone", LoginInfo(smsParams.phone, "", smsParams), "微信注册")
                    })
                // Zero transition animations make the hand-off to the next page instant.
                self.overridePendingTransition(0, 0)
            })
        })
    }

    /**
     * Uses the same timestamp, SMS and verify sequence as the WX bind, but sends the channel
     * identity fields and passes true as the last onLoginSuccess flag.
     */
    private fun executeThirdChannelBind(
        appId: String,
        openId: String,
        unionId: String,
        channel: String,
        member_nick: String?,
        avatar_url: String?,
    ) {
        val smsParams = getSmsParams()
        smsParams.type = "bind_channel"

        mBinding?.apply {
            llQuickLogin?.visibility = View.GONE
        }
        RTUser.getTimeStamp().handleError(Consumer { s: String? ->
            toast(s)
            exitActivity()
        }).result(TimeStampBean::class.java).subscribe(Consumer { bean: TimeStampBean ->
            smsParams.timestamp = bean.timestamp
            RTUser.sendSmsCode(smsParams).addCallback(this, true).result().subscribe(Consumer { json: JSONObject? ->
                val map = HashMap<String, String?>()
                putCommonParams(map, smsParams)
                map["appid"] = appId
                map["openid"] = openId
                map["unionid"] = unionId
                map["channel"] = channel
                map["member_nick"] = member_nick
                map["avatar_url"] = avatar_url
                map["app_name"] = "peltara_literacy"
                CheckCodeActivity.launch(self,
                    smsParams,
                    "api/core/user/login/channelBindPhone",
                    map,
                    Consumer { intent: Intent ->
                        RTStatistics.onEventPair("register_success", "RegisterType" to "其他")
                        onLoginSuccess(intent, "api/core/user/login/channelBindPhone", LoginInfo(smsParams.phone, "", smsParams), "其他", true)
                    })
                self.overridePendingTransition(0, 0)
            })
        })
    }

    /**
     * One specific server message is swapped for a prompt to check the phone number; every other
     * message passes through unchanged.
     */
    override fun onFail(errorMsg: String) {
        if (errorMsg == "请求参数格式错误") {
            super.onFail("请检查手机号码是否输入正确")
        } else {
            super.onFail(errorMsg)
        }
    }

    /**
     * The default argument lets it run on its own, but checkPhoneExists passes the params it
     * already used for the existence check.
     */
    private fun executeRegister(sms: SmsParams = getSmsParams()) {
        sms.type = "register"
        // 先获取时间戳
        RTUser.getTimeStamp().handleError(Consumer { s: String? ->
            toast(s)
            exitActivity()
        }).result(TimeStampBean::class.java).subscribe(Consumer { bean: TimeStampBean ->
            sms.timestamp = bean.timestamp

            // 再获取验证码
            RTUser.sendSmsCode(sms).addCallback(this, true).result().subscribe(Consumer { json: JSONObject? ->
                // 获取验证码成功
                val map = HashMap<String, String?>()
                putCommonParams(map, sms)
                // Registration alone adds the login system and the coordinates from ClientN to the
                // form.
                map["login_sys"] = "android"
                map["latitude"] = ClientN.latitude
                map["longitude"] = ClientN.longitude
                CheckCodeActivity.launch(self,
                    sms,
                    "api/core/user/login/phoneRegister",
                    map,
                    Consumer { intent: Intent ->
                        RTStatistics.onEventPair("register_success", "RegisterType" to "手机号注册")
                        // Registration statistics and RTUser.onRegisterSuccess run before the
                        // shared login path, which finishes this activity.
                        RTStatistics.setCompleteInfoFrom("注册成功")
                        RTUser.onRegisterSuccess()
                        onLoginSuccess(intent, "api/core/user/login/phoneRegister", LoginInfo(sms.phone, "", sms), "手机号注册")
                    })
                self.overridePendingTransition(0, 0)
            })
        })
    }

    /**
     * Back is not handled by the base class; onBackPressed below decides between exiting and
     * returning to code login.
     */
    public override fun isAutoProcessBack(): Boolean {
        return false
    }

    override fun isAutoProcessPlayAnim(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isShowRemindDialog(): Boolean {
        return false
    }

    override fun getLoadingContent(): String {
        return "请求中..."
    }

    /**
     * The notice is forwarded to CheckCodeActivity; when reached from checkPhoneExists it holds
     * the code_registered text.
     */
    private fun executeSmsLogin(sms: SmsParams = getSmsParams(), notice: String? = null) {
        RTAnalyze2.onClick("手机号登录", "获取验证码")
        RTStatistics.onEventPair("login_display", "Page" to "输入验证码", "From" to RTStatistics.loginFrom)
        sms.type = "login"
        // 先获取时间戳
        RTUser.getTimeStamp().handleError(Consumer { s: String? ->
            toast(s)
            exitActivity()
        }).result(TimeStampBean::class.java)
            .subscribe(Consumer { bean: TimeStampBean ->
                sms.timestamp = bean.timestamp

                // 再获取验证码
                RTUser.sendSmsCode(sms).addCallback(this, true).result().subscribe(Consumer { json: JSONObject? ->
                    val map = HashMap<String, String?>()
                    putCommonParams(map, sms)
                    CheckCodeActivity.launch(self, sms,
                        "api/core/user/login/loginBySmsCode",
                        map,
                        Consumer { intent: Intent ->
                            onLoginSuccess(intent, "api/core/user/login/loginBySmsCode", LoginInfo(sms.phone, "", sms), "验证码登录")
                        },
                        notice
                    )
                    self.overridePendingTransition(0, 0)
                })
            })
    }

    /**
     * Reads the JSON that the verification page stored under "extra_result" and parses it into a
     * LoginBean. A null intent or a missing extra does nothing, and JSON that fails to parse shows
     * login_fail.
     */
    fun onLoginSuccess(intent: Intent?, url: String, loginInfo: LoginInfo?, from: String = "其他", isHuaweiBind: Boolean = false) {
        if (intent == null) return
        val resultStr = intent.getStringExtra("extra_result")
        if (resultStr != null) {
            log("resultStr : $resultStr") //登陆请求的返回结果
            val loginBean = GsonHelper.parseOrNull(resultStr, LoginBean::class.java)
            if (loginBean == null) {
                toast(R.string.login_fail)
            } else {
                onLoginSuccess(loginBean, loginInfo, from, isHuaweiBind)
            }
        }
    }

    /**
     * Attaches the login details to the bean, passes it to RTUser along with the source label,
     * then finishes with no transition.
     */
    private fun onLoginSuccess(
        loginBean: LoginBean,
        loginInfo: LoginInfo?,
        from: String = "其他",
        isHuaweiBind: Boolean = false,
    ) {
        if (isHuaweiBind) {
            loginBean.loginInfo = loginInfo
            RTUser.onLoginSuccess(self, loginBean, from = from)
            finish()
            overridePendingTransition(0, 0)
        } else {
            loginBean.loginInfo = loginInfo
            RTUser.onLoginSuccess(self, loginBean, from = from)
            finish()
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Fields every verification endpoint here needs; callers add mode-specific keys afterwards,
     * and a later put with the same key would replace one of these.
     */
    fun putCommonParams(map: HashMap<String, String?>, sms: SmsParams) {
        map["phone"] = sms.phone
        map["area_code"] = sms.area_code
        map["area_code_id"] = sms.area_code_id
        map["app_name"] = "peltara_literacy"
        map["includes"] = "jpush_data,share_data"
    }

    /**
     * The password is hashed with MD5 before it is posted; the guest pseudo id and app name go
     * along with the phone and area fields.
     */
    private fun executePwdLogin() {
        RTAnalyze2.onClick("密码登录", "登录")
        RTStatistics.onEventPair("login_display", "Page" to "密码登录", "From" to RTStatistics.loginFrom)
        mBinding?.apply {
            llQuickLogin?.visibility = View.GONE
        }
        val sms = getSmsParams()
        val etPwd = mBinding!!.etPassword
        val raw = etPwd.text.toString()
        val pwd = MD5Utils.md5(raw)
        httpPost("api/core/user/login/loginByPhone")
            .form("phone", sms.phone)
            .form("area_code", sms.area_code)
            .form("area_code_id", sms.area_code_id)
            .form("password", pwd)
            .form("pseudo_mem_id", ClientN.guestPseudoMemID())
            .form("app_name", "peltara_literacy")
            .formInclude("jpush_data,share_data")
            .result(LoginBean::class.java)
            .subscribe(Consumer { bean: LoginBean ->
                // 登录成功
                val account = UserAccountBean()
                account.phone_num = sms.phone
                account.raw_pwd = raw
                account.area_code_id = sms.area_code_id
                account.area_code = sms.area_code
                account.member_uuid = bean.user?.mem_uuid ?: ""
                account.last_login_date = System.currentTimeMillis()
                UserAccountDao.add(account)

                RTStatistics.onEventPair("login_success", "From" to "密码登录")
                onLoginSuccess(bean, LoginInfo(sms.phone, raw, sms))
            })
    }

    /**
     * A "forget_pwd" code is sent before PwdForgetActivity opens, so the code is already on its
     * way when that page appears.
     */
    private fun toPwdForgetPage() {
        RTAnalyze2.onClick("密码登录", "忘记密码")
        RTStatistics.onEventPair("login_display", "Page" to "忘记密码", "From" to RTStatistics.loginFrom)
        mBinding?.apply {
            llQuickLogin?.visibility = View.GONE
        }
        val smsParams = getSmsParams()
        smsParams.type = "forget_pwd"
        RTUser.getTimeStamp().handleError(Consumer { s: String? ->
            toast(s)
            exitActivity()
        }).result(TimeStampBean::class.java).subscribe(Consumer { bean: TimeStampBean ->
            smsParams.timestamp = bean.timestamp
            RTUser.sendSmsCode(smsParams).addCallback(self, true).result().subscribe(Consumer { json: JSONObject? ->
                PwdForgetActivity.launch(self, smsParams)
                self.overridePendingTransition(0, 0)
            })
        })
    }

    /**
     * Only a non-null AreaCodeBean result replaces mAreaCode and the shown code; a cancelled or
     * empty result leaves both as they were.
     */
    private fun toChooseArea() {
        RTUser.toChooseAreaCode(self) { data: Intent ->
            val areaCodeBean = data.getSerializableExtra("deliver_area_code_bean") as? AreaCodeBean
            if (areaCodeBean != null) {
                mAreaCode = areaCodeBean
                mBinding!!.tvAreaCode.text = mAreaCode.area_code
            }
        }
    }

    /**
     * True while password mode was entered from code login; onBackPressed then switches back
     * instead of exiting.
     */
    private var isBackToCodeLogin = false
    /**
     * True enters password mode and false returns to code login; each side swaps the title, the
     * visible views, the button label and mType as a set.
     */
    private fun toPwdLoginMode(pwdLogin: Boolean = true) {
        mBinding?.apply {
            if (pwdLogin) {
                tvLoginTitle.text = "密码登录"
                showView(vPassword)
                hideViews(btnPasswordLogin, llQuickLogin)
                btnNext.setText(R.string.login)
                mType = TYPE_PWD_LOGIN
                // The forget-password button is shown only if a phone number is already typed.
                setVisibility(etPhone.text.toString().length > 0, btnForgetPwd)
            } else {
                tvLoginTitle.text = "登录/注册"
                showViews(btnPasswordLogin, llQuickLogin)
                hideView(vPassword)
                btnNext.setText(R.string.get_code)
                mType = TYPE_LOGIN
            }

            // Changing mode changes whether the password counts, so the button state is rechecked.
            checkButtonEnabled()

            isBackToCodeLogin = pwdLogin
        }
    }

    // 密码登录需要有返回到验证码登录的功能
    @Suppress("deprecation", "MissingSuperCall")
    public override fun onBackPressed() {
        // With the flag clear, the exit is reported to RTUser before the activity closes.
        if (!isBackToCodeLogin) {
            RTUser.onLoginExit()
            super.exitActivity()
        } else {
            toPwdLoginMode(false)
        }
    }

    /**
     * Builds a new SmsParams on every call with an empty phone when there is no binding; callers
     * set type and timestamp afterwards.
     */
    private fun getSmsParams(): SmsParams {
        val s =
            SmsParams()
        s.phone = mBinding?.etPhone?.text?.toString()?:""
        s.area_code = mAreaCode.area_code
        s.area_code_id = mAreaCode.area_code_id
        return s
    }

    /**
     * For REGIONS_CHINA_CODE the number must be exactly 11 characters, so "1380013800" (10)
     * disables the button and one more digit enables it; any other area needs only non-empty text.
     */
    private fun checkButtonEnabled() {
        mBinding?.apply {
            val str = etPhone.text.toString()
            val numMatch = (mAreaCode.area_code == LoginRegisterActivity.REGIONS_CHINA_CODE) && str.length == 11
            val otherRegion = mAreaCode.area_code != LoginRegisterActivity.REGIONS_CHINA_CODE && str.isNotEmpty()
            val enabled = (numMatch || otherRegion)
            if (mType == TYPE_PWD_LOGIN) {
                // Password mode also needs a non-empty password, and the background colour follows
                // the same flag.
                btnNext.isEnabled = enabled && etPassword.text.toString().isNotEmpty()
                btnNext.gradientBackground.setColor(Color.parseColor(if (enabled && etPassword.text.toString().isNotEmpty()) "#00B097" else "#E0EAE8"))
            } else {
                btnNext.isEnabled = enabled
                btnNext.gradientBackground.setColor(Color.parseColor(if (enabled) "#00B097" else "#E0EAE8"))
            }
        }
    }

    /**
     * Reads false when there is no binding.
     */
    private val isButtonEnabled: Boolean
        get() = mBinding?.btnNext?.isEnabled?:false

    /* -----匹配手机号------*/
    private var allUsers: List<UserAccountBean>? = null
    //获取本地已经登录的用户列表
    override fun onResume() {
        super.onResume()
        if (allUsers == null) {
            allUsers = UserAccountDao.getAll()
        }
    }

    /**
     * For example, a saved "13800001111" in the same area matches the input "1380", but it drops
     * out once the whole number is typed, so an exact entry does not reopen the popup. An empty
     * field matches every saved number in the area.
     */
    private fun startMatchPhone() {
        mBinding?.apply {
            if (allUsers == null) {
                allUsers = UserAccountDao.getAll()
            }
            val str = this.etPhone.text.toString().trim()
            val list = allUsers!!.filter {
                it.area_code == mAreaCode.area_code && it.phone_num.startsWith(str) && it.phone_num != str
            }
            if (list.isNotEmpty()) {
                showPhoneRecordsPopup(list)
            }
        }
    }

    /**
     * The popup and its adapter are built once and reused. phoneList keeps the beans in the same
     * order as the section's strings, so a clicked position maps back to its account.
     */
    private fun showPhoneRecordsPopup(list: List<UserAccountBean>) {
        if (!Toolkit.isValid(this)) return
        if (list.isEmpty()) {
            return
        }
        phoneList.clear()
        phoneList.addAll(list)

        if (popup == null) {
            val view = inflate(R.layout.popup_window_phone_list)
            val rv = view.findViewById<RecyclerView>(R.id.rv_phone_num_list)!!

            section = SimpleSection(self, ArrayList())
            val adapter = SectionWrapperAdapter(section!!)
            adapter.setOnItemClickListener(object : SectionedRecyclerViewAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    val s = phoneList.getOrNull(position)
                    if (s != null) setPhoneNumber(s)
                }
            })
            rv.adapter = adapter
            rv.layoutManager = LinearLayoutManager(self)

            popup = PopupWindow(
                view,
                MathUtil.dip2px(DeviceUtil.getScreenWidth().toFloat()),
                MathUtil.dip2px(100f)
            )
            // A background drawable together with outside touch lets a tap outside the popup
            // dismiss it.
            popup!!.setBackgroundDrawable(ColorDrawable())
            popup!!.isTouchable = true
            popup!!.isOutsideTouchable = true
        }

        // A popup that is already open is dismissed so it is shown again below with the new list.
        if (popup!!.isShowing) {
            popup!!.dismiss()
        }

        // 刷新数据，重开一轮
        section!!.clearList()
        section!!.fillList(list.map { it.phone_num }.toMutableList())
        section!!.notifyDataSetChanged()

        // Posted to the anchor view so the drop-down is shown after the current event and layout
        // pass.
        mBinding!!.vPhone.post {
            popup!!.showAsDropDown(mBinding!!.vPhone)
        }
    }

    private var popup: PopupWindow? = null

    private var section: StatelessSection<String>? = null
    private val phoneList = ArrayList<UserAccountBean>()

    /**
     * Fills the phone field and area from the saved account. Setting the text runs the phone
     * watcher again, but since the field now equals that number, the account is left out of the
     * new match.
     */
    private fun setPhoneNumber(account: UserAccountBean) {
        mBinding?.apply {
            if (popup != null && popup!!.isShowing) {
                popup!!.dismiss()
            }

            this.etPhone.setText(account.phone_num)
            if (etPhone.hasFocus()) {
                this.etPhone.setSelection(etPhone.text.toString().length)
            }

            val areaCodeBean = AreaCodeBean()
            areaCodeBean.area_code = account.area_code
            areaCodeBean.area_code_id = account.area_code_id
            mAreaCode = areaCodeBean

            // In password mode a saved password is filled in and submitted at once; without one,
            // focus moves to the password field. Other modes submit straight away.
            if (mType == TYPE_PWD_LOGIN) {
                if (!isEmpty(account.pwd)) {
                    etPassword.setText(account.pwd)
                    etPassword.requestFocus()
                    etPassword.setSelection(etPassword.text.toString().length)
                    hideInput(etPhone)
                    btnNext.performClick()
                } else {
                    etPassword.requestFocus()
                    etPassword.setSelection(etPassword.text.toString().length)
                }
            } else {
                btnNext.performClick()
            }
        }
    }

    /**
     * The TYPE_ values travel in the "extra_type" extra that initView reads.
     */
    companion object {
        const val TYPE_LOGIN: Int = 0
        const val TYPE_REGISTER: Int = 1
        const val TYPE_WX_BIND: Int = 2
        const val TYPE_PWD_LOGIN: Int = 3
        const val TYPE_MI_BIND: Int = 5
        private const val REGIONS_CHINA_CODE = "+86"

        /**
         * Builds the intent with the application context and lets PageLauncher start it;
         * TYPE_WX_BIND needs wxCode, which is stored as the "code" extra.
         */
        @JvmOverloads
        @JvmStatic
        fun launch(activity: Activity, type: Int = TYPE_LOGIN, wxCode: String? = null) {
            val intent = Intent(ReadToolApp.sContext, LoginRegisterActivity::class.java)
            intent.putExtra("extra_type", type)
            if (type == TYPE_WX_BIND) {
                intent.putExtra("code", wxCode!!)
            }
            PageLauncher.launch(LoginRegisterActivity::class.java, activity, intent)
        }
    }
}
