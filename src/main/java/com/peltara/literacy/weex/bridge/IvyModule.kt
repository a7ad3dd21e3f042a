/*
 * Exposes native Android services to Weex JavaScript pages, each @JSMethod being a call a page can
 * make and JSCallback arguments carrying results back. The companion weexStack is shared by every
 * module instance and orders open WeexHelloActivity pages from oldest to newest, so lastOrNull()
 * is the page on top; addActivity and deleActivity keep it in step, and the close, loading, redeem
 * and bundleUrl calls read it. Payment calls first register broadcast receivers on the top
 * BaseActivity and only then, or right after, start the AppPay flow, whose outcome arrives as
 * wxpay_success, wxpay_failure or wxorder.create.success broadcasts. getInfoExtra assembles the
 * environment and user snapshots returned by getInfo.
 */
package com.peltara.literacy.weex.bridge

import android.app.Activity
import kotlin.jvm.internal.Ref
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioManager
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.example.platformcore.Executors
import com.example.platformcore.Toolkit
import com.example.platformcore.app.AppConfig
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.logcat.LogUtil
import com.example.platformcore.utils.media.entity.MediaBean
import com.example.platformcore.utils.rxbus.RxBus
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BasicActivity
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.entity.user.UserBean
import com.peltara.literacy.executor.AppPay
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTCommon
import com.peltara.literacy.executor.RTPermission
import com.peltara.literacy.executor.RTStatistics
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.executor.SKUJump
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.module.entry.RedeemCodeResultActivity
import com.peltara.literacy.module.login.WXLoginHelper
import com.peltara.literacy.module.player.GoogleExoPlayer
import com.peltara.literacy.module.school.eng.homework.PhotoPickerActivity
import com.peltara.literacy.module.school.system.ui.DialogUtil
import com.peltara.literacy.network.MultipUpload
import com.peltara.literacy.network.NetworkConfig
import com.peltara.literacy.network.internal.Utils
import com.peltara.literacy.utils.Util
import com.peltara.literacy.utils.logcat.LogcatUtil
import com.peltara.literacy.weex.WXPage
import com.peltara.literacy.weex.module.WXDownload
import com.peltara.literacy.weex.provider.WXIvyModule
import com.peltara.literacy.weex.provider.WeexHelloActivity
import com.jaeger.library.StatusBarUtil
import com.taobao.weex.WXSDKManager
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlin.ExperimentalStdlibApi

class IvyModule : WXIvyModule() {

    /**
     * Per-module holder of screen and device metrics, read by the "extraData" and "all" branches
     * of getInfoExtra.
     */
    private val extraDataInfo: ExtraDataInfo = ExtraDataInfo()

    private enum class Action { reload, goBack, goForward }

    companion object {

        /**
         * Shared by every IvyModule instance because it lives in the companion; index 0 is the
         * oldest page and the last element is the one currently on top.
         */
        val weexStack = ArrayList<WeexHelloActivity>()
    }

    @JSMethod
    fun log(msg: String?) {
        // Nothing is written unless logging is enabled in AppConfig, and a null message is dropped
        // silently.
        if (AppConfig.isLogEnabled()) {
            msg?.let { Toolkit.log("IvyModule", it) }
        }
    }

    @JSMethod
    fun reportError(map: Map<String, String>){
        // Each report goes two ways: a defined error via RTBug, and a release log line carrying
        // the user's phone, the connection state and the same map as JSON.
        RTBug.postDefinedError(ActivityUtil.topActivity(), 166903, "IvyModule reportError, error: ${GsonHelper.toJson(map)}")
        LogUtil.dRelease("mem_phone: ${ClientN.user()?.user_telephone} network_state: ${Toolkit.isConnected()} data: ${GsonHelper.toJson(map)}", this::class.java.simpleName, "reportError()")
    }


    @JSMethod
    fun log2(tag: String?, msg: String?) {
        // Both tag and message must be non-null for anything to be logged.
        if (AppConfig.isLogEnabled()) {
            tag?.let { msg?.let { it1 -> Toolkit.log(it, it1) } }
        }
    }

    @JSMethod
    @SuppressLint("RtlHardcoded")
    fun toast(map: HashMap<String, Any>) {
        // A missing or non-string message becomes an empty toast text; any gravity other than
        // "left" or "right", including none, centres it.
        val message = (map["message"] as? String) ?: ""
        val gravity = when (map["gravity"] as? String) {
            "center" -> Gravity.CENTER
            "left" -> Gravity.LEFT
            "right" -> Gravity.RIGHT
            else -> Gravity.CENTER
        }
        Toolkit.toast(message, gravity = gravity)
    }

    @JSMethod
    fun getRandomString(count: Int, cb: JSCallback?) {
        cb?.invoke(Utils.getRandomString(count))
    }

    @JSMethod
    fun isNotificationEnable(cb: JSCallback?) {
        // The notification state is sent to JS as 1 or 0, never as a boolean; with no callback the
        // permission is not even checked.
        cb?.let {
            val isEnable = RTPermission.areNotificationsEnabled(ReadToolApp.sContext)
            it.invoke(if (isEnable) 1 else 0)
        }
    }

    @JSMethod
    fun openMessageSystemSetting() {
        // The settings screen opens from the activity hosting this module when there is one, and
        // otherwise from whichever activity is on top.
        this.getActivity()?.run {
            RTPermission.openNotificationSetting(this)
        } ?: ActivityUtil.topActivity()?.let {
            RTPermission.openNotificationSetting(it)
        }
    }

    @JSMethod
    fun getInfo(key: String?, cb: JSCallback?) {
        // getInfoL drops the call when either key or callback is null, so JS with no callback gets
        // nothing.
        getInfoL(key, cb)
    }

    @JSMethod
    fun handleWeexError(
        tip: String = "",
        detail: String = "",
        showTip: Boolean = false
    ) {
        // The tip is only shown when showTip is set, the build isn't release and the tip is
        // non-empty; the error is posted in every case.
        if (showTip)
            if (!AppEnvUtil.isRelease() && tip != "")
                Toolkit.toast(tip)
        RTBug.postDefinedError(
            ActivityUtil.topActivity(),
            166903,
            "IvyModule handleWeexError tip: $tip detail: $detail"
        )
    }

    @JSMethod
    fun openWeexVC(path: String,wxMap: HashMap<String, Any>,nativeMap: HashMap<String, Any>) {
        // A null first argument is passed, so the new page is launched without a caller context
        // from this module.
        WeexHelloActivity.launch(null, path,  wxMap, nativeMap)
    }


    @JSMethod
    @ExperimentalStdlibApi
    fun closeWeexVC(map: HashMap<String, Any>? = null) {
        // With no map the topmost page is popped from weexStack and finished, closing exactly one
        // page.
        if (map == null) {
            val activity = weexStack.removeLastOrNull()
            activity?.finish()
            return
        }
        val dest = (map["vcRouterDestKey"] as? String)
        // A blank or missing vcRouterDestKey leaves every page open.
        if (dest.isNullOrBlank()) return
        // Walks from the top page downwards, finishing each page until one whose path matches the
        // named destination, which is left open; e.g. stack [A, B, C] with dest naming A finishes
        // C and then B. If nothing matches, every page on the stack is finished.
        weexStack.lastIndex.downTo(0).forEach { index ->
            weexStack.getOrNull(index)?.let { activity ->
                if (activity.path == WXPage.getPathFromName(dest)) {
                    return
                }else{
                    activity.finish()
                }
            }
        }
    }

    @JSMethod
    fun closeTargetWX(p: String){
        (0 until weexStack.lastIndex).reversed().forEach { index ->
            weexStack.getOrNull(index)?.let { activity ->
                if (activity.path == WXPage.getPathFromName(p)) {
                    log("close TargetWX:$p")
                    activity.finish()
                    return
                }
            }
        }
    }

    @JSMethod
    fun finishCurrentWX(){
        // Closes the page that owns this module's Weex instance, unlike closeWeexVC which works
        // from weexStack.
        val activity = mWXSDKInstance?.context as? WeexHelloActivity
        activity?.finish()
    }

    /**
     * 统计
     */
    @JSMethod
    fun logPeltaraEvent(map: HashMap<String, Any>) {
        // Missing p1 to p4 are sent as empty strings; a blank event name drops the whole call.
        val event = (map["event"] ?: "").toString()
        if(event.isBlank()) return
        val p1 = (map["p1"] ?: "").toString()
        val p2 = (map["p2"] ?: "").toString()
        val p3 = (map["p3"] ?: "").toString()
        val p4 = (map["p4"] ?: "").toString()
        RTAnalyze2.onEvent(event, p1, p2, p3, p4)
    }

    @JSMethod
    fun statAll(map: HashMap<String, Any>) {
        val event = (map["event"] ?: "").toString()
        if(event.isBlank()) return
        // Each key other than "event" is read as prefix_suffix and split at its first underscore;
        // e.g. {"event":"buy","p1_course":12,"p2_from":"home"} gives p1 = ("course","12") and p2 =
        // ("from","home"), while "p1_a_b" gives prefix "p1" and suffix "a_b".
        val keyValue = HashMap<String,Pair<String,String>>()
        map.forEach { entry ->
            if(entry.key != "event"){
                val i = entry.key.indexOf('_')
                // A key with no underscore can't be split; it is skipped and, outside release
                // builds, reported as an error with the whole map.
                if(i == -1){
                    if(!AppEnvUtil.isRelease())
                        RTBug.postDefinedError(ActivityUtil.topActivity(), 166903, "IvyModule statAll error: ${GsonHelper.toJson(map)}")
                }else{
                    val pruffix = entry.key.substring(0,i)
                    val value = (map[entry.key] ?: "").toString()
                    val subffix = entry.key.substring(i + 1)
                    // If two keys share a prefix, the one iterated last wins, and HashMap
                    // iteration order is unspecified.
                    keyValue[pruffix] = subffix to value
                }
            }
        }
        // Slots with no matching prefix are sent as a pair of empty strings, so onEventPair always
        // receives four pairs.
        val p1 = keyValue["p1"] ?: ("" to "")
        val p2 = keyValue["p2"] ?: ("" to "")
        val p3 = keyValue["p3"] ?: ("" to "")
        val p4 = keyValue["p4"] ?: ("" to "")
        RTStatistics.onEventPair((map["event"] ?: "").toString(), p1, p2, p3, p4)
    }

    @JSMethod
    fun logEvent(id: String, map: HashMap<String, String>?) {
        // A null map is replaced by an empty one so RTStatistics never receives null.
        RTStatistics.onEvent(id, map ?: HashMap())
    }

    //显示或隐藏loading框
    @JSMethod
    fun showLoading(isShow: Int) {
        // 0 hides and 1 shows the loading view on the top Weex page; any other value, or an empty
        // stack, does nothing.
        when (isShow) {
            0 -> {
                weexStack.lastOrNull()?.hideLoading()

            }
            1 -> {
                weexStack.lastOrNull()?.showLoading()

            }
            else -> {

            }
        }

    }

    @JSMethod
    fun openLoginPage(from: String = "") {
        // Shows the login UI first, then listens for its result on the top BaseActivity; with no
        // such activity the UI still opens but no receiver is added.
        RTUser.showLoginRegister(from)
        ActivityUtil.topActivity(BaseActivity::class.java)?.let {
            val filter = IntentFilter("com.peltara.literacy.ACTION_LOGIN")
            filter.addAction("com.peltara.literacy.ACTION_LOGOUT")
            it.addReceiver(object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent) {
                    log("c onReceive : ${intent.action}")
                    when (intent.action) {
                        "com.peltara.literacy.ACTION_LOGIN" -> {
                            // On login, every live Weex instance gets the global event
                            // "IvyLoginNotifiaction" with a msg entry, so all open pages can
                            // refresh, not just the caller.
                            WXSDKManager.getInstance().wxRenderManager.allInstances?.apply {
                                val params = HashMap<String, Any>()
                                params["msg"] = "登录成功"
                                forEach {
                                    it.fireGlobalEventCallback("IvyLoginNotifiaction", params)
                                }
                            }
                        }
                        "com.peltara.literacy.ACTION_LOGOUT" -> {
                        }
                    }
                }
            }, filter)
        }
    }

    @JSMethod(uiThread = true)
    fun isRelease(cb: JSCallback?) {
        val map = HashMap<String, Any>()
        // Returned as a map with key "isRelease" rather than a bare boolean.
        map["isRelease"] = AppEnvUtil.isRelease()
        cb?.invoke(map)
    }

    @JSMethod(uiThread = true)
    fun openPopularize(cb: JSCallback?) {
        // The result reaches JS through OpenPopularizeCallback once the "APP"/"open_channel"
        // config lookup answers.
        RTCommon.getAloneConfig("APP", "open_channel", OpenPopularizeCallback(cb))
    }

    @JSMethod
    fun jumpToNativeDetail(id: Int, type: String, source: String = "其他") {
        ActivityUtil.topActivity(BasicActivity::class.java)?.apply {
            // The source is recorded before jumping so the detail page's statistics see it.
            RTStatistics.setSourceFrom(source)
            // Folds aliases into one type; e.g. "english_course" becomes "course" and "knowledge"
            // becomes "knowlege", while other strings pass through as they are.
            val t = when (type) {
                "english", "englishCourse", "english_course", "course" -> "course"
                "knowledge", "knowlege" -> "knowlege"
                else -> type
            }
            SKUJump.jumpToDetail(this, id, t, source)
        }
    }

    @JSMethod
    fun launchWXMiniProgram(username: String,path: String,extraData: String = "", isRelease: Boolean = true) {
        ActivityUtil.topActivity(BasicActivity::class.java)?.apply {
            fun toast() = RTUser.toast("当前设备没有安装微信!")
            // Without WeChat available the user gets a toast and an error is posted, and the
            // return exits launchWXMiniProgram itself because apply is inline.
            if (!Util.checkWXAvailable(this)) {
                toast()
                RTBug.postDefinedError(ActivityUtil.topActivity(), 166959, "IvyModule launchWXMiniProgram userName: $username path: $path 用户设备上没有安装微信")
                return
            }

            val packageManager: PackageManager = packageManager ?: return
            // Returns quietly if the package manager has no launch intent for WeChat.
            val intent = packageManager.getLaunchIntentForPackage("com.tencent.mm") ?: return
            // Brings WeChat's launcher activity to the front in a new task before the mini-program
            // request is sent.
            val mainIntent = Intent(android.content.Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                component = intent.component
            }
            ActivityUtil.topActivity()?.startActivity(mainIntent)
            val api = WXAPIFactory.createWXAPI(ReadToolApp.sContext, null)
            // The API must be registered with the app id before sendReq, or the request is not
            // tied to this app.
            api.registerApp(WXLoginHelper.appid)
            val req = WXLaunchMiniProgram.Req()
            req.userName = username
            req.path = path
            req.extData = extraData
            // isRelease true asks for the released mini program (type 0); false asks for type 1.
            req.miniprogramType = if (isRelease) 0 else 1
            api.sendReq(req)
        }
    }

    @JSMethod
    fun contactCustomerService() {
        PageLauncher.toCustomerService()
    }

    @JSMethod(uiThread = true)
    fun isIdleTimerDisabled(b: Int) {
        // Only 1 keeps the screen on; any other value clears the flag.
        getActivity()?.window?.decorView?.keepScreenOn = b == 1
    }

    @JSMethod(uiThread = true)
    fun recharge(coinAmount: Double, type: String = "") {
        ActivityUtil.topActivity(BaseActivity::class.java)?.apply {
            // An empty pay type is reported and logged, but the recharge still goes ahead.
            if (type.isEmpty()) {
                RTBug.postDefinedError(
                    this,
                    166916,
                    "IvyModule recharge type: $type coinAmount: $coinAmount"
                )
                LogUtil.dRelease("payType 为空, function: recharge, memPhone: ${ClientN.user()?.user_telephone} network_state: ${Toolkit.isConnected()}", this@IvyModule::class.java.simpleName, "recharge()")
            }
            AppPay.reCharge(this, coinAmount, type)
            // The success receiver is added after reCharge has been started, on the same activity.
            val filter = IntentFilter("com.peltara.literacy.wxpay_success")
            this.addReceiver(IvyRechargeReceiver(), filter)
        }
    }

    @JSMethod(uiThread = true)
    fun createERPOrder(map: HashMap<String, Any>) {
        ActivityUtil.topActivity(BaseActivity::class.java)?.apply {
            val orderInfo = AppPay.getOrderInfo(map)
            // An empty pay_type is only reported; order creation still proceeds.
            if(orderInfo.pay_type.isEmpty()){
                RTBug.postDefinedError(this, 166916, "IvyModule createERPOrder payType is empty, info: ${GsonHelper.toJson(orderInfo)} originalMap: ${GsonHelper.toJson(map)}")
            }
            val filter = IntentFilter("com.peltara.literacy.wxpay_success")
            filter.addAction("com.peltara.literacy.wxpay_failure")
            // The receiver is registered before createForERP so a success or failure broadcast
            // sent during creation is not missed; it starts with an empty id holder.
            val localReceiver = CreateERPOrderReceiver(Ref.ObjectRef<String>().apply { element = "" }, orderInfo)
            this.addReceiver(localReceiver, filter)
            AppPay.createForERP(this, orderInfo)
        }
    }

    @JSMethod(uiThread = true)
    fun sendPaySuccessBroadcast(tid: String) {
        // Sends the same action the payment receivers filter on, carrying the transaction id in
        // "tid".
        Executors.sendBroadcast(Intent("com.peltara.literacy.wxpay_success").apply {
            putExtra("tid", tid)
        })
    }

    @JSMethod(uiThread = true)
    fun payERPOrder(map: HashMap<String, Any>, order: HashMap<String, Any>) {
        ActivityUtil.topActivity(BaseActivity::class.java)?.apply {
            val orderInfo = AppPay.getOrderInfo(map)
            val payInfo = AppPay.getPayInfo(order)
            if (orderInfo.pay_type.isEmpty())
                RTBug.postDefinedError(this, 166916, "payERPOrder payType is empty, orderInfo: ${GsonHelper.toJson(orderInfo)} payInfo: ${GsonHelper.toJson(payInfo)} orderMap: ${GsonHelper.toJson(map)} payMap: ${GsonHelper.toJson(order)}")
            // Listens for success, failure and order-created broadcasts together, with an id
            // holder that starts out null.
            val filter = IntentFilter("com.peltara.literacy.wxpay_success")
            filter.addAction("com.peltara.literacy.wxpay_failure")
            filter.addAction("com.peltara.literacy.wxorder.create.success")
            val callback = IvyPayErpOrderReceiver(Ref.ObjectRef<String?>(), orderInfo)
            this.addReceiver(callback, filter)
            AppPay.payForERP(this, orderInfo, payInfo)
        }
    }

    @JSMethod(uiThread = true)
    fun createOrder(map: HashMap<String, Any>) {
        ActivityUtil.topActivity(BaseActivity::class.java)?.apply {
            val orderInfo = AppPay.getOrderInfo(map)
            if (orderInfo.pay_type.isEmpty()) {
                RTBug.postDefinedError(
                    this,
                    166916,
                    "createOrder payType is empty map: ${GsonHelper.toJson(map)} info: ${GsonHelper.toJson(
                        orderInfo
                    )}"
                )
            }
            val filter = IntentFilter("com.peltara.literacy.wxpay_success")
            filter.addAction("com.peltara.literacy.wxpay_failure")
            // Order-created and payment-result broadcasts use separate filters, each with its own
            // receiver.
            val sucfilter = IntentFilter("com.peltara.literacy.wxorder.create.success")
            // Both receivers get this same holder, so an id one of them stores is visible to the
            // other.
            val tid = Ref.ObjectRef<String>().apply { element = "" }
            val read = CreateOrderSuccessReceiver(tid, orderInfo)
            val failureReceiver = CreateOrderPayReceiver(tid, orderInfo)
            // Both receivers are in place before purchase starts, so no early broadcast is missed.
            this.addReceiver(read, sucfilter)
            this.addReceiver(failureReceiver, filter)
            AppPay.purchase(this, orderInfo)

        }
    }


    @JSMethod
    fun download(url: String,cb: JSCallback){
        WXDownload.download(url, cb)
    }


    @JSMethod
    fun downloadCancel(url: String){
        WXDownload.cancel(url)
    }

    @JSMethod
    fun downloadStop(url: String){
        WXDownload.stop(url)
    }

    /**
     * 通过 RxBus 和广播把消息发送给原生端
     */
    @JSMethod(uiThread = true)
    fun sendToNative(type: String, msg: String) {
        sendToNative(type, msg, null)
    }

    /**
     * 通过 RxBus 和广播把消息发送给原生端
     */
    @JSMethod(uiThread = true)
    fun sendToNative(type: String, msg: String, value: HashMap<String, Any>?) {
        // One intent goes out on both channels, RxBus for in-process subscribers and a broadcast
        // for receivers; with no value map the "value" extra is left off.
        Intent("com.peltara.literacy.ACTION_NATIVE_MSG").apply {
            putExtra("type", type)
            putExtra("msg", msg)
            if (value != null)
                putExtra("value", value)
        }.apply {
            RxBus.getDefault().post(this)
            Executors.sendBroadcast(this)
        }
    }

    /**
     * 暂停音频播放
     */
    @JSMethod
    fun pauseGlobalAudioPlayer() {
        GoogleExoPlayer.pause()
    }

    /**
     * 用户手机是否静音
     * 1 静音
     */
    @JSMethod
    fun isMute(cb: JSCallback) {
        ActivityUtil.topActivity(BasicActivity::class.java)?.apply {
            // Silent and vibrate modes both count as muted, so either yields 1 and normal ringing
            // yields 0.
            val audioManager =
                (getSystemService(Context.AUDIO_SERVICE) as AudioManager)
            val ringerMode = audioManager.ringerMode;
            val result =
                ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE
            cb.invoke(if (result) 1 else 0)
        }
    }

    /**
     * 是否插入耳机
     */
    @JSMethod
    fun isHeadphonePluggedIn(cb: JSCallback) {
        cb.invoke(false)
    }

    /**
     * 设置状态栏样式，isBlack 为 1 时状态栏文字为深色
     */
    @JSMethod
    fun isStatusBarStyleDefault(isBlack: Int = 0,  animated: Int = 0){
        ActivityUtil.topActivity(BasicActivity::class.java)?.apply {
            if (Build.VERSION.SDK_INT >= 19) {
                // On these two brands StatusBarUtil sets the mode; isBlack == 1 selects light
                // mode, meaning dark status-bar text.
                if (DeviceUtil.getBrand() == "Xiaomi" || DeviceUtil.getBrand() == "Meizu") {
                    if (isBlack == 1) {
                        StatusBarUtil.setLightMode(this)
                    } else {
                        StatusBarUtil.setDarkMode(this)
                    }
                } else {
                    //状态栏文字改为深色
                    if (isBlack == 1) {
                        // Dark text needs SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which exists only from
                        // API 23; earlier versions only get the fullscreen layout flag.
                        if (Build.VERSION.SDK_INT >= 23) {
                            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        } else {
                            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        }
                    } else {
                        //恢复默认状态栏
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        // Drawing system bar backgrounds must be on for a status bar colour to
                        // take effect.
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        if (Build.VERSION.SDK_INT >= 24) {
                            // From API 24 the semi-transparent scrim colour on the platform
                            // DecorView is set to transparent through reflection; if the field
                            // cannot be reached the error is posted and the bar keeps its scrim.
                            try {
                                val decorViewClazz = Class.forName("com.android.internal.policy.DecorView")
                                val field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor")
                                field.isAccessible = true
                                field.setInt(window.decorView, Color.TRANSPARENT)
                            } catch (e: Exception) {
                                RTBug.postDefinedError(this, 166959, "isStatusBarStyleDefault 设置StatusBar 异常")
                                e.printStackTrace()
                            }
                        } else if (Build.VERSION.SDK_INT >= 21) {
                            // On API 21 to 23 a transparent status bar colour gives the same
                            // result.
                            window.statusBarColor = Color.TRANSPARENT
                        }
                        // Content is laid out behind the now transparent status bar, with stable
                        // insets.
                        var option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        window.decorView.systemUiVisibility = option
                    }
                }
            }
        }
    }


    @JSMethod
    fun openWecharQRScan() {
        ActivityUtil.topActivity(BasicActivity::class.java)?.apply {
            fun toast() = RTUser.toast("当前设备没有安装微信!")
            if (!Util.checkWXAvailable(this)) {
                toast()
                RTBug.postDefinedError(
                    this,
                    166959,
                    "openWechatQRSCan 当前设备没有安装微信"
                )
                return
            }
            val intent = Intent(Intent.ACTION_VIEW);
            // Targets WeChat's launcher UI directly, with the extra asking it to open on the
            // scanner.
            intent.component = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.putExtra(
                "LauncherUI.From.Scaner.Shortcut",
                true
            );
            intent.flags =
                (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent)
        }
    }

    @JSMethod(uiThread = true)
    fun useRedeemCodeResult(
        id: Int = 0,
        type: String = "",
        showText: String = "",
        isLocked: Int = 0
    ) {
        ActivityUtil.topActivity(BasicActivity::class.java)?.apply {
            // The top Weex page is closed before the result screen opens, so going back skips it.
            weexStack.lastOrNull()?.finish()
            RedeemCodeResultActivity.launch(this, id, type, showText, isLocked)
        }
    }

    @JSMethod
    fun getNativeBundleURLFor(n: String, b: String, cb: JSCallback) {
        cb.invoke("asset:///dist/audio/$n.$b")
    }

    @JSMethod
    fun refreshLessonReport() {
        Executors.sendBroadcast(Intent("com.peltara.literacy.REFRESH_LESSON_REPORT"))
    }

    @JSMethod
    fun setIvyCoin(coins: String){
        // Only tells listeners to refresh the mine info; the coins value is not sent.
        Executors.sendBroadcast(Intent("com.peltara.literacy.REFRESH_MINE_INFO"))
    }

    @JSMethod
    fun receivePunchRewards(courseid: Int){
        Executors.sendBroadcast(Intent("com.peltara.literacy.REFRESH_PUNCH_STATUS"))
    }

    @JSMethod
    fun refreshUnitPunchStatus(){
        Executors.sendBroadcast(Intent("com.peltara.literacy.REFRESH_PUNCH_STATUS"))
    }

    @JSMethod
    fun getShowTaskList(cb: JSCallback){
        cb.invoke(SPUtils.getInstance().getStringList(SPUtils.QING_BEAN_SHOW_LIST))
    }

    @JSMethod
    fun addShowTask(condi: String){
        // The list is kept free of duplicates; an entry that is already present is not written
        // again.
        val list = SPUtils.getInstance().getStringList(SPUtils.QING_BEAN_SHOW_LIST)
        if(!list.contains(condi)){
            list.add(condi)
            SPUtils.getInstance().putStringList(SPUtils.QING_BEAN_SHOW_LIST, list)
        }
    }

    @JSMethod
    fun removeShowTask(condi: String){
        val list = SPUtils.getInstance().getStringList(SPUtils.QING_BEAN_SHOW_LIST)
        if(list.contains(condi)){
            // Removes only the first occurrence, and the list is saved only when something was
            // removed.
            list.remove(condi)
            SPUtils.getInstance().putStringList(SPUtils.QING_BEAN_SHOW_LIST, list)
        }
    }

    @JSMethod
    fun receivePunchInterceptRewards(){
        Executors.sendBroadcast(Intent("com.peltara.literacy.RECEIVE_AHEAD_TASK_REWARD"))
    }

    @JSMethod
    fun toCourseAudition(map:  HashMap<String, Any>){
        val activity = ActivityUtil.topActivity()
        SKUJump.toCourseAudition(activity, map)
    }

    @JSMethod
    fun checkAppIsInstall(sourceName: String, cb: JSCallback) {
        // Only "wechat" maps to a package; any other name answers false at once.
        var packageName = if (sourceName == "wechat") "com.tencent.mm" else ""
        if (packageName.isEmpty()) {
            cb.invoke(false)
            return
        }
        cb.invoke(
            if(packageName == "wechat") Util.checkWXAvailable(ReadToolApp.sContext) else Util.checkAppAvailable(
                ReadToolApp.sContext, packageName
            )
        )
    }

    @JSMethod
    fun getBabyEnglishNameIsNotice(cb: JSCallback) {
        cb.invoke(
            SPUtils.getInstance().getBoolean(
                SPUtils.BABY_NAME_TIP_STATE,
                false
            )
        )
    }

    @JSMethod
    fun setBabyEnglishNameDidNotice(tip: Boolean) {
        SPUtils.getInstance().put(SPUtils.BABY_NAME_TIP_STATE, tip)
    }

    @JSMethod
    fun isAllScreenDevice(cb: JSCallback) {
        // Answers true when no navigation bar is shown; full-screen devices are checked with
        // isNavigationBarExist and others with hasNavBar.
        cb.invoke(
            if (DeviceUtil.isAllScreenDevice(ActivityUtil.topActivity()))
                !DeviceUtil.isNavigationBarExist(ActivityUtil.topActivity())
            else
                !DeviceUtil.hasNavBar(ActivityUtil.topActivity())
        )
    }


    @JSMethod
    fun choosePhotoAndCrop(map: HashMap<String, Any>, cb: JSCallback) {
        ActivityUtil.topActivity(BaseActivity::class.java)?.apply {
            // A value that is missing or not an Int (for example a Double) falls back to 1000 for
            // the aspect values and 500 for the output sizes.
            val aspectX = (map["aspectX"] as? Int)
            val aspectY = (map["aspectY"] as? Int)
            val outputX = (map["outputX"] as? Int)
            val outputY = (map["outputY"] as? Int)
            choosePhotoAndCrop(
                aspectX ?: 1000,
                aspectY ?: 1000,
                outputX ?: 500,
                outputY ?: 500,
                ChoosePhotoAndCropConsumer<Any>(cb)
            )
        }
    }

    @JSMethod
    fun choosePhoto(map: HashMap<String, Any>, cb: JSCallback) {
        ActivityUtil.topActivity(BaseActivity::class.java)?.apply {
            // Defaults to one image; images already chosen on a top Weex page are passed in as the
            // current selection.
            val maxSize = (map["maxSize"] as? Int) ?: 1
            val top = ActivityUtil.topActivity()
            val selectImgs = if (top != null && top is WeexHelloActivity) top.selectImgs ?: emptyList<MediaBean>() else emptyList<MediaBean>()
            // The activity that was on top at call time is handed to the callback in a holder, for
            // use once the picker returns.
            PhotoPickerActivity.launch(this, maxSize, selectImgs, ChoosePhotoCallback(cb, Ref.ObjectRef<Activity>().apply { element = top }))
        }
    }

    @JSMethod
    fun notifyReceiverInfo(receiverId: Int) {
        val intent = android.content.Intent("action_on_received_address")
        intent.putExtra("receiver_id", receiverId)
        // Posted only on RxBus, not as a system broadcast.
        RxBus.getDefault().post(intent)
    }

    @JSMethod
    fun showParentControl(isLandscape: Boolean, cb: JSCallback){
        ActivityUtil.topActivity()?.apply {
            if(isLandscape){
                // Orientation picks the dialog variant and its callback class; both send the
                // result through cb.
                DialogUtil().showParentVerifyLandscape(this, ParentControlCallbackOne(cb))
            }else{
                DialogUtil().showParentVerifyPortrait(this, ParentControlCallbackTwo(cb))
            }
        }


    }


    @JSMethod
    fun commitLogAndUserFeedback(map: HashMap<String, Any>, paths: List<String>, cb: JSCallback) {
        val type = map["type"] as? String ?: ""
        val content = map["content"] as? String ?: ""
        // Logs are committed unless isCommitLog is explicitly false, and the feedback text starts
        // with a "类型：" line naming the type.
        var isCommitLog = map["isCommitLog"] as? Boolean ?: true
        var feedbackStr = "类型：$type\n" + content
        val activity = ActivityUtil.topActivity()
        // With no files, logcat collection starts at once; otherwise the files are uploaded first
        // and the upload or error callback carries the feedback and log flag on.
        if(paths.isEmpty()){
            LogcatUtil.collectPastPeriodLogcat(isCommitLog, feedbackStr, uploadFinishBlock = CommitLogResultCallback(cb, activity))
        }else{
            MultipUpload.uploadMultipleFileWithPath(paths, CommitLogUploadCallback(Ref.BooleanRef().apply { element = isCommitLog }, Ref.ObjectRef<String>().apply { element = feedbackStr }, cb, activity), CommitLogErrorCallback(Ref.ObjectRef<String>().apply { element = feedbackStr }, Ref.BooleanRef().apply { element = isCommitLog }, cb, activity))
        }
    }

    fun addActivity(activity: WeexHelloActivity) {
        // Called as a Weex page becomes active; the stack order drives closeWeexVC, showLoading
        // and bundleUrl.
        weexStack.add(activity)
    }

    fun deleActivity(activity: WeexHelloActivity) {
        weexStack.remove(activity)
    }

    fun sendMsgEvent(msg: String) {
        // Sent to JS as the "globalError" event with the message under "msg".
        WeexUtil.sendWXEvent("globalError" ,"msg" to msg)
    }

    @JSMethod
    fun launch(key: String){

    }

    private fun getInfoL(key: String?, cb: JSCallback?) {
        if (key == null) return
        if (cb == null) return
        cb.invoke(getInfoExtra(key))
    }

    /**
     * Unknown keys return an empty string rather than null; e.g. "openId" with no login gives ""
     * and "user" with no user gives a fresh UserBean.
     */
    fun getInfoExtra(key: String): Any {
        when (key) {
            "logined" -> {
                return ClientN.isLogin()
            }
            "user" -> {
                return ClientN.user() ?: UserBean()
            }
            "openId" -> {
                return ClientN.loginBean()?.openid ?: ""
            }
            "backend" -> {
                return AppEnvUtil.getNetworkUrl()
            }
            "bundleUrl" -> {
                return weexStack.lastOrNull()?.getBundleUrl() ?: ""
            }
            "publicParams" -> {
                return NetworkConfig.getPublicParams(true, false)
            }
            "userInfo" -> {
                return getUserInfo()
            }
            "extraData" -> {
                // The brand field is always the fixed string "UNKNOWN", not read from the device.
                return HashMap<String, Any>().apply {
                    this["screenWidth"] = extraDataInfo.screenWidth
                    this["screenHeight"] = extraDataInfo.screenHeight
                    this["statusBarHeight"] = extraDataInfo.statusBarHeight
                    this["navHeight"] = extraDataInfo.navHeight
                    this["containerHeight"] = extraDataInfo.containerHeight
                    this["phoneNumber"] = extraDataInfo.phoneNumber
                    this["hasNotch"] = extraDataInfo.hasNotch
                    this["isPad"] = extraDataInfo.isPad
                    this["brand"] = "UNKNOWN"
                }
            }
            "all" -> {
                // Bundles most single keys into one map, adds env_type ("release" or "alpha"), and
                // leaves out the raw "user" object.
                return HashMap<String, Any>().apply {
                    this["publicParams"] = NetworkConfig.getPublicParams(true, false)
                    this["backend"] = AppEnvUtil.getNetworkUrl()
                    this["bundleUrl"] = weexStack.lastOrNull()?.getBundleUrl() ?: ""
                    this["logined"] = ClientN.isLogin()
                    this["env_type"] = if (AppEnvUtil.isRelease()) "release" else "alpha"
                    this["extraData"] = HashMap<String, Any?>().apply {
                        this["screenWidth"] = extraDataInfo.screenWidth
                        this["screenHeight"] = extraDataInfo.screenHeight
                        this["statusBarHeight"] = extraDataInfo.statusBarHeight
                        this["navHeight"] = extraDataInfo.navHeight
                        this["containerHeight"] = extraDataInfo.containerHeight
                        this["phoneNumber"] = extraDataInfo.phoneNumber
                        this["hasNotch"] = extraDataInfo.hasNotch
                        this["isPad"] = extraDataInfo.isPad
                        this["brand"] = "UNKNOWN"
                    }
                    this["openId"] = ClientN.loginBean()?.openid ?: ""
                    this["userInfo"] = getUserInfo()
                }
            }
            else -> {
                return ""
            }
        }
    }

    fun getUserInfo(): HashMap<String, Any> {
        // Absent user fields become empty strings and inBlackList becomes false; isVip is sent as
        // the string "1" or "0" and memId as a string, not a number.
        val map = HashMap<String, Any>()
        map["memberNick"] = ClientN.user()?.member_nick ?: ""
        map["avatarUrl"] = ClientN.user()?.avatar_url ?: ""
        map["babyNick"] = ClientN.babyNick()
        map["babyName"] = ClientN.babyName()
        map["babyAvatarUrl"] = ClientN.babyAvatar()
        map["memId"] = ClientN.user()?.id?.toString() ?: ""
        map["token"] = ClientN.token()
        map["isVip"] = if (ClientN.isVip()) "1" else "0"
        map["inBlackList"] = ClientN.user()?.is_black_user ?: false
        return map
    }


    @JSMethod
    fun reportLogcat(map: Map<String, String>?){

    }
}
