/*
 * Forwards named events with up to four values to EventEmitter, through helpers that fix the event
 * name and page. It also posts a device description on its own. The user type is worked out from
 * ClientN on every read.
 */
package com.peltara.literacy.executor.analyze

import android.os.Build
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.executor.RTVersion
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.network.Http

/**
 * The app's own event tracking: events go through [EventEmitter] (stored, then uploaded in
 * batches); the device info is posted once a day, or at once after a login.
 */
object RTAnalyze2 : BaseKitK {

    private const val KEY_DEVICE_POSTED = "analyze_device_posted"

    /**
     * Guest, member or VIP, the user type sent with many events.
     */
    val userType: String
        @JvmName("userTypeValue") get() = when {
            ClientN.isGuest() -> "游客"
            ClientN.isVip() -> "会员"
            else -> "注册用户"
        }

    fun getUserType(): String = userType

    fun start() {
        EventEmitter.start()
    }

    /**
     * @param extras the event name, then up to four values
     */
    fun onEvent(vararg extras: String) {
        EventEmitter.onEvent(*extras)
    }

    /**
     * Example: onClick("Home", "Banner") records the event "click" with the values "Home" and
     * "Banner".
     */
    fun onClick(page: String, item: String) = onEvent("click", page, item)

    fun onDisplay(page: String) = onEvent("display", page)

    fun onClickMineItem(item: String) = onClick("家长中心", item)

    /**
     * Fills all four value slots: the page, the index as text, the id and the title.
     */
    fun onClickMineBanner(index: Int, id: String, title: String) =
            onEvent("click", "家长中心Banner", index.toString(), id, title)

    fun onClickAd(id: String, title: String) = onEvent("click", "启动广告", id, title)

    fun onDisplayAd(id: String, title: String) = onEvent("display", "启动广告", id, title)

    fun onDisplayUri(uri: String, from: String) = onEvent("display_uri", from, uri)

    /**
     * Posts this device's description (encrypted like the events); at most once a day unless
     * [force].
     */
    fun postDeviceInfo(force: Boolean = false) {
        // Nothing is sent before the user protocol is accepted, even when force is true.
        if (!SPUtils.getInstance().getBoolean(SPUtils.userProtocol, false)) return
        // force skips only the once-a-day check.
        if (!force && !SPUtils.getInstance().isFirstTimeToday(KEY_DEVICE_POSTED)) return
        // The LinkedHashMap keeps this key order in the JSON. The member id is sent as text.
        val info = linkedMapOf(
                "device_id" to AnalyzeUtil.device_id,
                "mem_id" to ClientN.userId().toString(),
                "user_type" to userType,
                "brand" to DeviceUtil.getBrand(),
                "model" to (Build.MODEL ?: ""),
                "os_version" to Build.VERSION.RELEASE,
                "app_version" to RTVersion.getVersionName(),
                "screen" to "${DeviceUtil.getDeviceWidth()}x${DeviceUtil.getDeviceHeight()}"
        )
        // The encrypted JSON is sent as the raw body to the device address from AnalyzeConfig; no
        // result is read here.
        Http.post()
                .urlRaw(AnalyzeConfig.getDeviceUrl())
                .formRawContent(AnalyzeUtil.encrypt(GsonHelper.toJson(info)))
                .resultQuietly()
    }
}
