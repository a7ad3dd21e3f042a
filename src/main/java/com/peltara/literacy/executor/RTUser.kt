/*
 * Manages the app's login session: signing in through the one-key login SDK, the login page or a
 * WX request, restoring a stored session at startup, and signing out back to a guest. Every
 * successful login goes through onLoginSuccess, which updates ClientN and push state, saves the
 * LoginBean under the "LoginResult" storage key, broadcasts the change, navigates and then opens
 * any URI that was waiting for the login. The same "LoginResult" entry is read by autoLogin,
 * resetLoginStateIfNeeded, getUserInfo and getAreaBean when ClientN holds no bean. Three fields
 * are shared across calls: launchUri and launchUriYouzan carry a pending route across the login,
 * and showOtherLoginDlg keeps the prompt dialog from opening twice.
 */
package com.peltara.literacy.executor

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import com.example.platformcore.BaseKit
import com.example.platformcore.Executors
import com.example.platformcore.utils.IntervalUtil
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.encrypt.MD5Utils
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.rxbus.RxBus
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.base.IvyDialog
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.databinding.OtherLoginDlgBinding
import com.peltara.literacy.entity.common.SmsParams
import com.peltara.literacy.entity.login.LoginBean
import com.peltara.literacy.entity.login.SYLoginBean
import com.peltara.literacy.entity.login.YouzanInfoBean
import com.peltara.literacy.entity.user.AreaCodeBean
import com.peltara.literacy.entity.user.UserBean
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.global.Constants
import com.peltara.literacy.home.HomeActivity
import com.peltara.literacy.login.activity.ChooseAreaCodeActivity
import com.peltara.literacy.login.activity.LoginRegisterActivity
import com.peltara.literacy.login.activity.PwdForgetActivity
import com.peltara.literacy.module.login.WXLoginHelper
import com.peltara.literacy.module.mall.YouzanUtil
import com.peltara.literacy.module.upush.UMPushUtil
import com.peltara.literacy.network.Http
import com.peltara.literacy.network.HttpBuilder
import com.peltara.literacy.splash.SplashActivity
import com.peltara.literacy.utils.SYConfigUtils
import com.peltara.literacy.utils.Util
import io.reactivex.functions.Consumer

/**
 * A singleton, so the pending URIs and the dialog flag are shared by every caller in the process.
 */
object RTUser : BaseNet, BaseKit {


    /**
     * Set to true when the prompt dialog opens and back to false only by its dismiss listener,
     * which also runs when either button dismisses it.
     */
    private var showOtherLoginDlg = false

    fun onLoginSuccess(
        mActivity:Activity?,
        loginBean: LoginBean,
        store:Boolean = true,
        autoLogin:Boolean = false,
        from:String = "其他"
    ){
        // The event is recorded before any state changes, so it is sent for auto logins too; the
        // auto flag only affects steps inside onLoginSuccessInternal.
        RTStatistics.onEventPair("login_success","From" to from)
        onLoginSuccessInternal(mActivity,loginBean,store,autoLogin)
    }

    fun onLoginExit(){
        // Drops both pending routes, so a later login does not open a URI that was stored before
        // the login was abandoned.
        RTUser.launchUriYouzan = ""
        RTUser.launchUri = ""
    }

    fun showLoginRegister(from:String = "",uri: String = ""){
        // topActivity may be null; the overload below then tries it again and returns without
        // doing anything.
        val topActivity = ActivityUtil.topActivity()
        showLoginRegister(topActivity,from,uri)
    }

    /**
     * Written by showLoginRegister and read and cleared once at the end of onLoginSuccessInternal,
     * so only the most recent request survives.
     */
    private var launchUri = ""

    fun showLoginRegister(mActivity:Activity?,from:String = "",uri: String = "" ){
        val activity = mActivity ?: ActivityUtil.topActivity()  ?: return
        // A login page already on the stack means a flow is in progress, so a second one is not
        // started and launchUri is left unchanged.
        if(ActivityUtil.topActivity(LoginRegisterActivity::class.java) != null)return
        // The URI and the source are stored before the guest check, so they are recorded even when
        // no login UI is shown.
        launchUri = uri
        RTStatistics.loginFrom =  from
        RTStatistics.onEventPair("TapLoginRegister","from" to from)
        if (ClientN.isGuest()) {
            // The saved SHAN_YAN_LOGIN preference chooses between the one-key SDK screen and the
            // app's own login page.
            if (SPUtils.getInstance().getBoolean(SPUtils.SHAN_YAN_LOGIN)) {
                shanYanLogin(activity)
            }else {
                PageLauncher.toLoginRegister(activity)
            }
        }
    }

    fun signOut(){
        // The server call is fire-and-forget through resultQuietly; local logout does not wait for
        // it or depend on its outcome.
        Http.post("api/core/user/member/logout").resultQuietly()
        RTUser.onLogout()
        RTUser.guestLogin()
    }

    private var launchUriYouzan = ""
    /**
     * Returns 0 when it only showed the login prompt and stored the URI. Returns 1 when the youzan
     * info request was scheduled. A URI stored here is used by a later call made while logged in,
     * not by onLoginSuccess.
     */
    fun youzanLogin(from:String = "",uri: String = ""):Int{
        if(ClientN.isLogin() == false){
            launchUriYouzan = uri
            showLoginRegister(from)
            return 0
        }

        IntervalUtil.post(25, 4000L, 1) {
            Http.get("api/core/user/member/youzanInfo")
                .silent()
                .result(YouzanInfoBean::class.java)
                .subscribe(Consumer { result ->
                    //已退出登录则不再处理
                    if(!ClientN.isLogin())return@Consumer
                    // Cached so that onLoginSuccessInternal can apply the youzan info again on a
                    // later login without fetching it.
                    RTStorage.put("LOGIN_YOUZAN", result)
                    YouzanUtil.onLogin(result)
                    // A URI passed in wins over the stored one. The stored one is cleared either
                    // way; with uri "" and a stored "x", "x" opens and the field becomes empty.
                    var pendingURI = uri
                    if(pendingURI.isEmpty()){
                        pendingURI = launchUriYouzan
                    }
                    launchUriYouzan = ""
                    if(pendingURI.length > 0){
                        RTRouter.launchUri(null, pendingURI)
                    }
                })
        }
        return 1
    }

    private fun shanYanLogin(mActivity:Activity){
        // The theme has to be set before openLoginAuth so that the auth screen uses it.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(SYConfigUtils.getSYConfig(mActivity))
        OneKeyLoginManager.getInstance().openLoginAuth(false, object : OpenLoginAuthListener {
            override fun getOpenLoginAuthStatus(i: Int, s: String?) {
                // Only these two statuses count as the screen being shown and are reported to
                // analytics; any other status closes the auth activity straight away.
                if (i == 1000 || i == 1031) {
                    RTAnalyze2.onDisplay("一键登录")
                    RTAnalyze2.onEvent("login_display", "一键登录", RTStatistics.loginFrom)
                } else {
                    OneKeyLoginManager.getInstance().finishAuthActivity()
                }
            }
        }, object : OneKeyLoginListener {
            override fun getOneKeyLoginStatus(code: Int, result: String?) {
                when(code){
                    1000 -> {
                        // A null result is parsed as an empty string; if parsing returns null,
                        // every form field below is sent as null.
                        val oneKeyLoginBean = GsonHelper.parseObject(result ?: "", SYLoginBean::class.java)
                        httpPost("api/core/user/login/loginByFlashV2")
                            .handleError(Consumer<String> { error ->
                                Log.d("SYLogin","error detail: ${error}")
                                // On server failure the flow reports the error, closes the SDK
                                // screen, resets to a guest session through signOut and then falls
                                // back to the normal login page.
                                RTBug.postDefinedError(mActivity,166893,"api: api/core/user/login/loginByFlashV2, error detail: ${error}")
                                OneKeyLoginManager.getInstance().finishAuthActivity()
                                RTUser.signOut()
                                PageLauncher.toLoginRegister(mActivity)
                            }).form("app_name","peltara_literacy")
                            .form("appId",oneKeyLoginBean?.appId)
                            .form("accessToken",oneKeyLoginBean?.accessToken)
                            .form("telecom",oneKeyLoginBean?.telecom)
                            .form("timestamp",oneKeyLoginBean?.timestamp)
                            .form("randoms",oneKeyLoginBean?.randoms)
                            .form("sign",oneKeyLoginBean?.sign)
                            .form("flash_version",oneKeyLoginBean?.version)
                            .form("device",oneKeyLoginBean?.device)
                            .form("flash_token",oneKeyLoginBean?.token)
                            .form("pseudo_mem_id",ClientN.guestPseudoMemID())
                            .result(LoginBean::class.java)
                            .subscribe(Consumer<LoginBean> { //登录成功
                                // The SDK screen is closed before onLoginSuccess runs, so the
                                // navigation done there lands on the app's own pages.
                                OneKeyLoginManager.getInstance().finishAuthActivity()
                                RTAnalyze2.onClick("一键登录","本机号码一键登录")
                                RTUser.onLoginSuccess(mActivity,it,from = "一健登录")
                            })
                    }
                    1011 -> {
                        // Clears the pending URIs, so a later login from another entry point does
                        // not open a stale route.
                        onLoginExit()
                    }
                    1007, 1008 -> {//网络断开
                        RTUser.toast("【网络异常，请重试】")
                    }
                    else -> {//默认
                        RTUser.toast("【登录失败，请重试】")
                    }
                }
            }
        })
    }

    fun autoLogin(mActivity:Activity? = null, callback:Consumer<Int>? = null):Int {
        // Returns 1 when a stored token let the session be restored synchronously and a refresh
        // request was sent, otherwise 0. RTLifecycle is given the restored bean, or null on 0.
        var ret = autoLoginInternal(mActivity, callback)
        RTLifecycle.onAutoLoginSync(if (ret == 0) null else ClientN.loginBean())
        return ret
    }

    fun onLogout()
    {
        onLogoutInternal()
    }

    fun otherLoginDlg()
    {
        val activity = ActivityUtil.topActivity() ?: return
        // Guards against stacking dialogs when several callers ask for the prompt before it is
        // dismissed.
        if(showOtherLoginDlg)return
        showOtherLoginDlg = true
        object : IvyDialog(activity,R.layout.other_login_dlg)
        {
            override fun onViewCreated(root: View) {
                val b = getBinding(root) as OtherLoginDlgBinding
                b.tvCancel.setOnClickListener { this.dismiss() }
                b.tvLogin.setOnClickListener {
                    dismiss()
                    LoginRegisterActivity.launch(activity)
                }
                // Resetting the flag on dismiss covers the cancel button, the login button, back
                // presses and touches outside the dialog.
                setOnDismissListener {
                    showOtherLoginDlg = false
                }
                setCanceledOnTouchOutside(true)
                setCancelable(true)
            }
        }
        .show()
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): UserBean {
        return getUserInfoInternal()
    }

    /**
     * 本地存储用户登录信息
     */
    fun storeLoginInfo(loginBean: LoginBean? = ClientN.loginBean()) {
       // A null bean, whether passed in or the default from ClientN, leaves the stored entry
       // unchanged.
       loginBean?.let{
            RTStorage.put("LoginResult", it)
        }
    }


    fun getTimeStamp(): HttpBuilder {
        // Returns an unsubscribed builder; nothing is sent until the caller subscribes.
        return Http.get("api/core/user/member/getTimestamp")
    }

    /**
     * 发送验证码
     * @param sms 手机号、区号、业务类型及时间戳
     */
    fun sendSmsCode(sms: SmsParams): HttpBuilder {
        // The returned builder is not yet subscribed. The sign is the MD5 of "sendSmsCode"
        // followed by the timestamp; for a timestamp of 12345 it is md5("sendSmsCode12345"), so it
        // matches only if the same timestamp is also sent.
        return Http.post("api/core/user/member/sendSmsCode")
            .form("telephone", sms.phone)
            .form("area_code", sms.area_code)
            .form("area_code_id", sms.area_code_id)
            .formType(sms.type)
            .form("timestamp", sms.timestamp)
            .form("sign", MD5Utils.md5("sendSmsCode${sms.timestamp}"))
    }

    fun getAreaBean(): AreaCodeBean = getAreaBeanInternal()

    /**
     * 选择区号
     */
    fun toChooseAreaCode(activity: BaseActivity, cb: ((Intent) -> Unit)?){
        if(cb != null){
            // The callback is registered under the request code before launching, so the result
            // can be sent back to it.
            activity.setActivityResult(cb, Constants.REQUEST_CODE_CHOOSE_AREA_CODE)
        }
        ChooseAreaCodeActivity.launchForResult(activity,Constants.REQUEST_CODE_CHOOSE_AREA_CODE)
        // Called right after the launch so that the bottom-in animation applies to this
        // transition.
        activity.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_exit)
    }

    /**
     * 注册成功后发送广播
     */
    fun onRegisterSuccess() {
        log("onRegister")
        // Only sends a broadcast; the login state is not changed here.
        Executors.sendBroadcast("com.peltara.literacy.REGISTER_SUCCESS")
    }

    /**
     * 未登录时用传入或本地存储的登录信息恢复登录状态
     */
    fun resetLoginStateIfNeeded(bean: LoginBean?) {
        // Does nothing while already logged in, so it never replaces a live session with stored
        // data.
        if (ClientN.isLogin()) return
        val ret = bean ?: RTStorage.get("LoginResult", LoginBean::class.java)

        if (ret != null) {
            log("resetLoginStateIfNeeded")
            ClientN.onLogin(ret)
            UMPushUtil.onLogin(ret)
        }
    }

    fun guestLogin() {
    }

    /**
     * 本地有token时恢复登录状态并刷新登录信息, 返回1表示已发起自动登录
     */
    private fun autoLoginInternal(mActivity:Activity?, callback:Consumer<Int>?):Int {
        var ret = 0
        val currentBean = RTStorage.get("LoginResult", LoginBean::class.java)
        // Autologin needs a stored bean with a non-empty token; without one the method returns 0
        // and makes no request.
        if (currentBean != null && !isEmpty(currentBean.token)) {
            resetLoginStateIfNeeded(currentBean)
            ret = 1
        }
        else {
            return ret
        }

        Http.get("api/core/user/login/loginByPhoneToken")
            .form("app_name", "peltara_literacy")
            .formInclude("jpush_data,share_data")
            .result(LoginBean::class.java)
            .subscribe(Consumer { response->
                val curMemUuid =  response.user?.mem_uuid ?: ""
                // Two missing uuids both become "" and count as a match. A stored "a" against a
                // returned "b" drops the response, leaving the restored session as it was.
                val oriMemUuid = currentBean.user?.mem_uuid ?: ""
                if(curMemUuid != oriMemUuid){
                    //返回的用户与本地不一致时不处理, 防止用户状态错误
                    return@Consumer
                }
                if (!isEmpty(response.token)) {
                    // Keeps the stored loginInfo, which holds the SMS area code read later by
                    // getAreaBean.
                    response.loginInfo = currentBean.loginInfo
                    onLoginSuccess(mActivity, loginBean = response, store = true, autoLogin = true, from = "自动登录")
                }
                else
                {
                    // A matching user with an empty token ends the restored session.
                    onLogout()
                }
            })
        return ret
    }

    private fun onLoginSuccessInternal(a:Activity?, lb: LoginBean, st:Boolean, auto:Boolean) {

        // ClientN is updated first, so the broadcasts and listeners that follow already see the
        // logged-in state.
        ClientN.onLogin(lb)


        UMPushUtil.onLogin(lb)


        log("onLoginSuccess  ${lb}" + ",  st:" + st + ", auto:" + auto)
        //保存登录信息
        if (st) {
            storeLoginInfo(lb)
        }
        // Applies youzan info cached by an earlier youzanLogin, so the mall state is restored
        // without a new request.
        var j = RTStorage.get("LOGIN_YOUZAN",YouzanInfoBean::class.java)
        j?.let { YouzanUtil.onLogin(it) }
        //发送登录成功广播
        Executors.sendBroadcast("com.peltara.literacy.ACTION_LOGIN")
        Executors.sendBroadcast("com.peltara.literacy.LOGIN_STATE_CHANGED")

        RxBus.getDefault().post("com.peltara.literacy.ACTION_LOGIN")

        RTLifecycle.onLogin(lb,auto)

        // Auto logins skip the device info upload and page navigation, so a startup restore does
        // not move the user to another screen.
        if (!auto) {
            RTAnalyze2.postDeviceInfo(true)
        }

        if (!auto) {
            onUserChanged(1)
        }

        //登录成功跳转页面
        if (!auto) {
            // Pages that need profile editing take priority, and only when online. Otherwise the
            // main page opens only if HomeActivity is not already on the stack.
            if(ClientN.needEditInfo() && isConnected()){
                PageLauncher.toEditBabyInfo(a)
            }else if(!ActivityUtil.has(HomeActivity::class.java)){
                PageLauncher.toMainPage(a)
            }
        }
        // Runs for auto logins too, so a restored session also closes the splash and login pages.
        closeRelatedPages()
        // 有待通知的微信支付结果时补发支付成功广播
        if (SPUtils.getInstance().getString("WX_PAY_RESULT","0") == "1") {
            // The flag is reset before the broadcast, so the payment success is sent only once.
            SPUtils.getInstance().put("WX_PAY_RESULT","0")
            Executors.sendBroadcast("com.peltara.literacy.wxpay_success")
        }

        RTAd.requestRemindImmediately()

        // Read and cleared before launching, so if the launch leads back into a login, the same
        // URI does not open again.
        val pendingUri = RTUser.launchUri
        RTUser.launchUri = ""
        if(pendingUri.length > 0){
            RTRouter.launchUri(a, pendingUri)
        }

    }


    /**
     * 登录成功后关闭启动页及登录相关页面
     */
    private fun closeRelatedPages()
    {
        ActivityUtil.finish(SplashActivity::class.java)
        ActivityUtil.finish(LoginRegisterActivity::class.java)
        ActivityUtil.finish(PwdForgetActivity::class.java)
    }

    private fun onLogoutInternal()
    {
        log("onLogout")
        // The steps run in order: clear the client state, then replace the stored bean with a
        // blank LoginBean so later reads of "LoginResult" no longer return the old session, then
        // broadcast.
        onUserChanged(0)
        ClientN.onLogout()
        storeLoginInfo(LoginBean())
        YouzanUtil.onLogout()
        Executors.sendBroadcast("com.peltara.literacy.ACTION_LOGOUT")
        Executors.sendBroadcast("com.peltara.literacy.LOGIN_STATE_CHANGED")
        RTLifecycle.onLogout()
        // Refreshes the guest token after logout; the empty callback means the result is not used
        // here.
        RTGuest.clearOldAndUpdateGuestToken { }
    }
    private fun onUserChanged(flag:Int) {
    }
    fun wxLogin(activity: Activity) {
        //检查是否安装微信
        if (!Util.checkWXAvailable(activity.applicationContext)) {
            RTUser.toast(R.string.wx_app_not_install)
            return
        }
        // The API is initialised before the request is sent.
        WXLoginHelper.initApi()
        WXLoginHelper.sendReq()
    }


    private fun getUserInfoInternal(): UserBean {
        // Prefers the in-memory bean and falls back to storage; it returns a new empty UserBean
        // rather than null when neither has a user.
        val loginBean = ClientN.loginBean() ?: RTStorage.get("LoginResult", LoginBean::class.java)
        val userInfo = loginBean?.user ?: UserBean()
        return userInfo
    }

    private fun getAreaBeanInternal(): AreaCodeBean {
        val loginBean = ClientN.loginBean() ?: RTStorage.get("LoginResult", LoginBean::class.java)
        val areaCodeBean = AreaCodeBean()
        val loginInfo = loginBean?.loginInfo
        // With no bean or no loginInfo, fixed defaults of "+86" and id "1" are returned; otherwise
        // the area code comes from the smsParams saved with the login.
        loginInfo ?: run {
            areaCodeBean.area_code = "+86"
            areaCodeBean.area_code_id="1"
            return areaCodeBean
        }
        val smsParams = loginInfo.smsParams
        areaCodeBean.area_code=smsParams.area_code
        areaCodeBean.area_code_id=smsParams.area_code_id

        return areaCodeBean

    }

}
