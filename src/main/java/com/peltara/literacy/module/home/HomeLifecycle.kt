/*
 * Runs the home screen's startup work and a daily date check. onCreate queues the user agreement
 * dialog with HomePopupManager and defers push reporting, notifications and the date timer until
 * the main looper is idle. onFirstShow, also deferred, runs version, ad and script update checks,
 * and sets up the cached device id and one-key login only once the agreement flag is stored.
 * Accepting the dialog stores that flag and runs the same gated setup straight away, so the first
 * launch needs no restart. State is shared through SPUtils keys (agreement flag, cached id,
 * one-key flag) and the in-memory mLastDay read by the self-rescheduling date timer.
 */
package com.peltara.literacy.module.home

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.InitListener
import com.example.platformcore.Executors
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.ResourceUtil
import com.example.platformcore.utils.notification.NotificationUtil
import com.example.platformcore.utils.rxbus.RxBus
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.base.IvyDialog
import com.peltara.literacy.databinding.DialogUserProtocolBinding
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTAd
import com.peltara.literacy.executor.RTPermission
import com.peltara.literacy.executor.RTVersion
import com.peltara.literacy.executor.internal.OpenUDIDHelper
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.global.Enums
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.home.HomeActivity
import com.peltara.literacy.network.Http
import com.peltara.literacy.objects.span.SimpleClickSpan
import com.peltara.literacy.oaid.OaidUtil
import com.peltara.literacy.weex.bridge.WeexUtil
import io.reactivex.functions.Consumer
import java.util.TimeZone

/**
 * As a singleton, mLastDay and the pending date runnable are shared by every activity passed to
 * these methods.
 */
object HomeLifecycle : BaseKitK {

    @SuppressLint("CheckResult")
    fun onCreate(activity: BaseActivity) {
        HomePopupManager.onCreate()
        showUserProtocol(activity)
        //主线程空闲时执行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Looper.getQueue needs API 23, hence the version check; returning false removes the
            // idle handler, so onCreateIdle runs once per onCreate.
            Looper.myLooper()!!.queue.addIdleHandler {
                onCreateIdle(activity)
                false
            }
        } else
            activity.post { onCreateIdle(activity) }

    }

    fun onGuide() {
    }

    fun onFirstShow(activity: BaseActivity) {
        // Same one-shot idle scheduling as onCreate; before API 23 a fixed 100 ms delay stands in
        // for idle time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Looper.myLooper()!!.queue.addIdleHandler {
                onFirstShowIdle(activity)
                false
            }
        } else
            activity.postDelayed(100) {
                onFirstShowIdle(activity)
            }
    }

    private fun onCreateIdle(activity: BaseActivity) {
        // The push-open log is posted only while notifications are enabled for the app.
        if (RTPermission.areNotificationsEnabled(ReadToolApp.sContext))
            Http.post("api/audios/users/member/openPushUserLog")
                    .resultQuietly()
        NotificationUtil.init()
        setDateChangeListener()
    }

    /**
     * Delivers the id only through the callback, possibly after a permission prompt; the lambda
     * passed to RTPermission.request ignores its argument and re-checks the permission itself.
     */
    fun getImei(activity: BaseActivity, callback: (String?) -> Unit) {
        //优先使用缓存的值
        val imei = SPUtils.getInstance().getString("IMEI_VALUE", "")
        // A stored "IMEI_PELTARA" marks an earlier refusal or an empty device id. It is reported as
        // null and the permission is never asked for again.
        if (!isEmpty(imei)) {
            if (imei == "IMEI_PELTARA") {
                callback.invoke(null)
            } else {
                callback.invoke(imei)
            }
            return
        }
        RTPermission.request(activity, permission.READ_PHONE_STATE) {
            if (RTPermission.checkSelfPermission(permission.READ_PHONE_STATE)) {
                val tm = ReadToolApp.sContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                @SuppressLint("MissingPermission")
                var innerImei = tm.deviceId
                if (isEmpty(innerImei)) innerImei = "IMEI_PELTARA"
                SPUtils.getInstance().put("IMEI_VALUE", innerImei)
                callback.invoke(innerImei)
            } else {
                SPUtils.getInstance().put("IMEI_VALUE", "IMEI_PELTARA")
                callback.invoke(null)
            }
        }
    }

    private fun onFirstShowIdle(activity: BaseActivity) {
        // Device id and one-key setup wait for the stored agreement; update checks and ad setup
        // run on every first show.
        if (SPUtils.getInstance().getBoolean(SPUtils.userProtocol)) {
            getImei(activity) {
                OpenUDIDHelper.init()
            }
        }
        RTVersion.update(activity)
        RTAd.init(activity)
        WeexUtil.checkUpdateJs(activity)
        if (SPUtils.getInstance().getBoolean(SPUtils.userProtocol))
            initOneKey(activity)
    }

    private fun getAuthentication() {
        // Only result code 1022 stores SHAN_YAN_LOGIN as true; any other code stores false.
        OneKeyLoginManager.getInstance().getPhoneInfo { code, s ->
            if (code == 1022) SPUtils.getInstance().put(SPUtils.SHAN_YAN_LOGIN, true)
            else SPUtils.getInstance().put(SPUtils.SHAN_YAN_LOGIN, false)
        }
    }


    fun onResume(activity: BaseActivity) {

    }

    fun onPause(activity: BaseActivity) {

    }

    fun onDestroy(activity: BaseActivity) {
        // Undoes any RxBus registration of this object; no other cleanup happens here.
        RxBus.getDefault().unregister(this)
    }

    private fun showUserProtocol(activity: BaseActivity) {
        // Once the agreement flag is true the dialog is never queued again.
        if (SPUtils.getInstance().getBoolean(SPUtils.userProtocol, false))
            return
        HomePopupManager.add(object : HomePopupManager.Popup {
            override fun showPopup(): Boolean {
                // Returning false reports that nothing was shown when the activity is no longer
                // valid.
                if (!Toolkit.isValid(activity)) return false
                object : IvyDialog(activity, R.layout.dialog_user_protocol) {
                    override fun onViewCreated(view: View) {
                        super.onViewCreated(view)
                        val binding = getBinding(view) as DialogUserProtocolBinding
                        // OK starts disabled with the pale colour and is enabled, with the darker
                        // colour, only while the checkbox is checked.
                        binding.btnOK.isEnabled = false
                        binding.btnOK.gradientBackground.setColor(Color.parseColor("#94DED3"))
                        val userTip = ResourceUtil.getString(R.string.user_protocol_tip)
                        val spannable = SpannableString(userTip)
                        val protocolIndex = userTip.indexOf("《用户服务协议》")
                        // The same two click spans are attached both to the tip text and to the
                        // checkbox label below.
                        val span = SimpleClickSpan(Enums.theme_color, View.OnClickListener {
                            PageLauncher.toProtocolService(activity)
                        })
                        val privateIndex = userTip.indexOf("《隐私协议》")
                        val privateSpan = SimpleClickSpan(Enums.theme_color, View.OnClickListener {
                            PageLauncher.toProtocolPrivate(activity)
                        })
                        spannable.setSpan(span, protocolIndex, protocolIndex + "《用户服务协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannable.setSpan(privateSpan, privateIndex, privateIndex + "《隐私协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        with(binding.protocol){
                            text = spannable
                            // LinkMovementMethod is needed for the ClickableSpan-style spans to
                            // receive taps.
                            movementMethod = LinkMovementMethod.getInstance()
                        }
                        binding.btnOK.setOnClickListener {
                            // The flag is stored before initialization so later launches skip the
                            // dialog and run setup from onFirstShowIdle.
                            SPUtils.getInstance().put(SPUtils.userProtocol, true)
                            dismiss()
                            ReadToolApp.initUmeng(false)//初始化友盟
                            initAfterUserProtocol(activity)
                        }
                        binding.btnCancel.setOnClickListener {
                            // Declining exits the app; the dialog cannot be cancelled by back or
                            // outside taps, so these two buttons are the only way out.
                            activity.exitApp()
                        }
                        binding.cb.setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked) {
                                binding.btnOK.isEnabled = true
                                binding.btnOK.gradientBackground.setColor(Color.parseColor("#00B097"))
                            } else {
                                binding.btnOK.isEnabled = false
                                binding.btnOK.gradientBackground.setColor(Color.parseColor("#94DED3"))
                            }
                        }
                        val btnProtocol = ResourceUtil.getString(R.string.user_btn_protocol_tip)
                        val btnSpannable = SpannableString(btnProtocol)
                        val index2 = btnProtocol.indexOf("《用户服务协议》")
                        val index3 = btnProtocol.indexOf("《隐私协议》")
                        btnSpannable.setSpan(span, index2, index2 + "《用户服务协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        btnSpannable.setSpan(privateSpan, index3, index3 + "《隐私协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        with(binding.tvCbInfo){
                            text = btnSpannable
                            movementMethod = LinkMovementMethod.getInstance()
                        }
                    }
                }.apply {
                    // Dismissal reports back through onHidePopup.
                    setOnDismissListener { onHidePopup() }
                    setCanceledOnTouchOutside(false)
                    setCancelable(false)
                }.show()
                return true
            }

            override fun hidePopup(): Boolean {
                // Reports success without closing the dialog.
                return true
            }

            override fun priority(): Int {
                // Priority passed to HomePopupManager for ordering this popup against others.
                return 2
            }
        })
    }

    private fun initAfterUserProtocol(activity: BaseActivity) {
        // Performs the gated setup of onFirstShowIdle at acceptance time; OAID lookup and the
        // storage request wait for the device id callback, so those prompts follow the phone-state
        // prompt.
        getImei(activity) {
            OpenUDIDHelper.init()
            OaidUtil.getOaid(ReadToolApp.sContext)
            // Once storage handling finishes, only HomeActivity receives the follow-up call.
            RTPermission.requestStorage(activity as android.app.Activity, Consumer {
                if (activity is HomeActivity)
                    activity.userProtocolRequestPermissionAfter()
            })
        }
        // One-key setup starts at once, without waiting for the device id callback.
        initOneKey(activity)
    }


    private fun initOneKey(activity: BaseActivity) {
        OneKeyLoginManager.getInstance().init(activity, "YOUR_SHANYAN_APP_ID",
                InitListener { code, result ->
                    if (code == 1022) {
                        // When the phone-state permission is already held, phone info is fetched
                        // with no prompt.
                        if (RTPermission.checkSelfPermission(permission.READ_PHONE_STATE)) {
                            getAuthentication()
                        } else {
                            // The value passed to isFirstTime is hour * 24: 96 for a logged-in
                            // user and 12 otherwise, so the prompt is throttled more for logged-in
                            // users.
                            val hour = if (ClientN.isLogin()) 4f else 0.5f
                            if (SPUtils.getInstance().isFirstTime(SPUtils.ShanYanPermission, hour * 24)) {
                                RTPermission.request(activity, permission.READ_PHONE_STATE) { granted ->
                                    if (granted) {
                                        getAuthentication()
                                    } else SPUtils.getInstance().put(SPUtils.SHAN_YAN_LOGIN, false)
                                }
                            } else SPUtils.getInstance().put(SPUtils.SHAN_YAN_LOGIN, false)
                        }
                    } else {
                        // Any init code other than 1022 marks one-key login unavailable.
                        SPUtils.getInstance().put(SPUtils.SHAN_YAN_LOGIN, false)
                    }
                }
        )
    }


    /**
     * 上次记录的日期（按本地时区计算的天数）
     */
    private var mLastDay: Long = 0

    /**
     * 设置监听日期变化监听器
     */
    private fun setDateChangeListener() {
        if (isRelease().not()) log("setDateChangeListener")
        // Adding the raw zone offset makes whole-day division count days from local midnight
        // rather than UTC midnight.
        val now = System.currentTimeMillis() + TimeZone.getDefault().rawOffset
        val dayMillis = 1000L * 60 * 60 * 24
        mLastDay = now / dayMillis
        // Delay runs to 3 s past the next boundary; e.g. with now % dayMillis = 86,000,000 the
        // delay is 86,400,000 - 86,000,000 + 3000 = 403,000 ms. The margin keeps the runnable from
        // firing just before midnight and seeing the same day.
        val delay = dayMillis - now % dayMillis + 3000
        Executors.postDelayed(onDateChangeListener, delay)
    }

    private val onDateChangeListener = Runnable {
        // 1000 * 60 * 60 * 24 is 86,400,000, which fits in Int; dividing the Long sum gives a Long
        // day comparable with mLastDay.
        val day = (System.currentTimeMillis() + TimeZone.getDefault().rawOffset) / (1000 * 60 * 60 * 24)
        if (day != mLastDay) {
            //日期改变
            HomeLifecycle.onDateChanged()
        }
        // Rescheduling happens whether or not the day changed, and it resets mLastDay to the
        // current day, so each change fires onDateChanged once.
        HomeLifecycle.setDateChangeListener()
    }

    private fun onDateChanged() {

    }
}
