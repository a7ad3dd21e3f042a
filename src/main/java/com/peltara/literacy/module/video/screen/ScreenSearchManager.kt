/*
 * Keeps a registry of ScreenManager instances keyed by tag, and after prepare it holds exactly one
 * of them. It relays their device and playback callbacks to the rest of the app. Callers run
 * prepare first, then start, refresh or stop. Those three wait until the manager reports its
 * service bound, rechecking every 100 ms on that manager's handler. Device list changes rebuild
 * deviceInfoBeans, send a notice and call the listener set by start, while state changes are
 * posted on RxBus as an Intent.
 */
package com.peltara.literacy.module.video.screen

import android.annotation.SuppressLint
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.example.platformcore.Executors
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.rxbus.RxBus
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.entity.screen.DeviceInfoBean
import com.peltara.literacy.global.IntentAction
import com.peltara.literacy.module.screen.ScreenManager
import com.peltara.screen.control.callback.ControlStateChangeCallBack
import com.peltara.screen.entity.ClingDevice
import kotlin.Pair
import java.util.ArrayList
import java.util.HashMap

@SuppressLint("StaticFieldLeak")
object ScreenSearchManager : BaseKitK, ControlStateChangeCallBack {
    /**
     * Fallback key used whenever a tag argument is empty, so an empty tag and the default tag
     * address the same manager.
     */
    val defaultTag = javaClass.simpleName

    /**
     * Holds -1 until prepare creates a new manager and again after release.
     */
    private var preparedTime: Long = -1

    var deviceInfoBeans: ArrayList<DeviceInfoBean> = arrayListOf()

    /**
     * Shared by all tags, so release under any tag clears it.
     */
    private var deviceListListener: ((Int?, ArrayList<DeviceInfoBean>?) -> Unit)? = null

    private var managers: MutableMap<String, ScreenManager> = mutableMapOf()

    var latestDeviceBean: DeviceInfoBean? = null

    /**
     * The listener and preparedTime are reset even when no manager exists under this tag.
     */
    fun release(tag: String = defaultTag) {
        log("release")

        val tagPre = tag.ifEmpty { defaultTag }

        deviceListListener = null

        preparedTime = -1

        managers[tagPre]?.let {
            it.exit()
            managers.remove(tagPre)
        }

    }

    fun prepare(activity: FragmentActivity, tag: String = defaultTag) {
        val tagPre = tag.ifEmpty { defaultTag }

        val manager = managers[tagPre]

        // Managers under every other tag are exited before the map is cleared. An existing manager
        // for the same tag is put back without initData and without updating preparedTime.
        managers.filter { it.key != tagPre }.forEach {
            it.value.exit()
        }

        managers.clear()


        manager?.let { managers[tagPre] = it; return }

        // This object is passed as the callback, so the manager's device and state events arrive
        // in the overrides below.
        managers[tagPre] = ScreenManager(activity, tagPre, this)

        managers[tagPre]?.initData()

        preparedTime = System.currentTimeMillis()
    }

    fun isPrepared(tag: String = defaultTag) = managers[tag.ifEmpty { defaultTag }] != null

    fun start(tag: String = defaultTag, refreshListener: (Int?, ArrayList<DeviceInfoBean>?) -> Unit) {

        val tagPre = tag.ifEmpty { defaultTag }

        assertServiceBound(tagPre) {
            // The listener must be stored before initListeners, so that the first device list
            // reaches it.
            managers[tagPre]!!.also {
                log("start")
                deviceListListener = refreshListener
                it.postTimeOutAction()
                it.initListeners()
            }

        }
    }

    fun refresh(tag: String = defaultTag) {

        val tagPre = tag.ifEmpty { defaultTag }

        assertServiceBound(tagPre) {
            log("refresh")
            managers[tagPre]?.refreshDeviceList()
            managers[tagPre]?.postTimeOutAction()
        }
    }

    fun stop(isInScreen: Boolean, tag: String = defaultTag) {

        val tagPre = tag.ifEmpty { defaultTag }

        assertServiceBound(tagPre) {
            log("stop")
            managers[tagPre]?.exitFromScreen()
            // Also drops any pending AssertAction retries posted on this handler, so a queued
            // start or refresh will not run.
            managers[tagPre]?.handler?.removeCallbacksAndMessages(null)

        }
    }

    fun getManager(tag: String = defaultTag): ScreenManager? {
        return managers[tag.ifEmpty { defaultTag }]
    }

    /** Runs [cb] once the manager's service is bound, polling every 100 ms until then. */
    private fun assertServiceBound(tag: String = defaultTag, cb: () -> Unit) {
        // If no manager exists for the tag, cb is dropped silently. A retry also ends once its
        // manager has been removed, because the next check finds null.
        managers[tag]?.also {
            if (it.isServiceBound) {
                cb.invoke()
            } else {
                it.handler.postDelayed(AssertAction(tag, cb), 100)
            }
        }
    }

    private class AssertAction(val tag: String = defaultTag, val cb: () -> Unit) : Runnable {

        override fun run() {
            assertServiceBound(tag, cb)
        }
    }


    override fun onStateChange(state: Int, map: HashMap<String, Any?>?) {
        val it = getIntentByState(state, map)
        RxBus.getDefault().post(Pair("com.peltara.literacy.SCREEN_VIDEO_STATE_CHANAGE", it))
    }

    override fun onDeviceListChange(devices: List<ClingDevice>) {
        deviceInfoBeans.clear()
        devices.forEachIndexed { index, clingDevice ->
            clingDevice.deviceId = "$index"
            deviceInfoBeans.add(DeviceInfoBean(clingDevice.device.details.friendlyName, "$index"))
        }
        RxBus.getDefault().post(IntentAction.GET_DEVICE_INFO_LIST)
        Executors.sendBroadcast(IntentAction.GET_DEVICE_INFO_LIST)
        // The RxBus post and the broadcast above go out even when no listener is set.
        if (null == deviceListListener) {
            return
        }
        // The listener receives 0 with null for an empty list, and 1 with the shared list
        // otherwise.
        if (deviceInfoBeans.isEmpty()) {
            deviceListListener!!.invoke(0, null)
        } else {
            //刷新数据
            deviceListListener!!.invoke(1, deviceInfoBeans)
        }
    }

    override fun onException(errorMsg: String) {
        RTBug.postDefinedError(ActivityUtil.topActivity(), 166923, errorMsg, false)
    }

    /**
     * States 3, 4 and 20 give a type with value 1. State 5 takes "value" from the map when it is
     * an Int and 0 otherwise, so a map holding 1200 yields a position of 1200. Any other state
     * leaves the type empty.
     */
    fun getIntentByState(state: Int, map: HashMap<String, Any?>?): Intent {
        var type = ""
        var value = 1
        when (state) {
            3 -> {
                type = "isPlaying"
            }
            4 -> {
                type = "isPaused"
            }
            5 -> {
                type = "position"
                value = map?.get("value") as? Int ?: 0
            }
            20 -> {
                type = "isStopped"
            }
        }
        val intent = Intent("com.peltara.literacy.SCREEN_VIDEO_STATE_CHANAGE")
        intent.putExtra("type", type)
        intent.putExtra("value", value)
        return intent
    }
}
