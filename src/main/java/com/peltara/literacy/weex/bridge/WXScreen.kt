/*
 * Bridges Weex JavaScript to a ScreenManager that searches for and controls cast devices, and
 * relays device lists and cast state back to every live Weex instance as global events.
 * openScreening and registerScreenCastNotification each build a new ScreenManager on the current
 * top BasicActivity and replace the one held. The control methods act on whichever manager is held
 * and do nothing when none has been built. Device-list updates arrive either through a broadcast
 * receiver registered on the activity or through RxBus subscriptions given that activity.
 * screenSearchDevices only starts listeners on an existing manager, so one of the two setup
 * methods has to run before it.
 */
package com.peltara.literacy.weex.bridge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

import androidx.lifecycle.LifecycleOwner

import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.rxbus.RxBus
import com.peltara.literacy.base.BasicActivity
import com.peltara.literacy.module.screen.ScreenManager
import com.peltara.literacy.module.video.screen.ScreenSearchManager
import com.taobao.weex.WXSDKManager
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.common.WXModule

class WXScreen : WXModule() {

    /**
     * Holds the receiver registered by openScreening so that it can be unregistered later.
     */
    private var mGetDeviceInfo: BroadcastReceiver? = null
    /**
     * Holds the context the receiver was registered on, because unregistering has to go through
     * this same context.
     */
    private var mReceiverContext: Context? = null
    private var screenManager: ScreenManager? = null

    /**
     *  开启投屏搜索
     */
    @JSMethod
    fun openScreening() {
        val currentActivity = ActivityUtil.topActivity(BasicActivity::class.java)
        if (currentActivity != null) {
            // Replaces any earlier manager. ScreenSearchManager serves as the control-state
            // callback and also supplies the deviceInfoBeans sent to the pages.
            screenManager = ScreenManager(currentActivity, controlStateChangeCallBack = ScreenSearchManager)
            var filter =
                IntentFilter("com.peltara.literacy.GET_DEVICE_INFO_LIST")
            // Each call unregisters any earlier receiver and registers a new one.
            unregisterDeviceInfoReceiver()
            mGetDeviceInfo = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // The event is fired on every Weex instance the render manager lists, not only
                    // on the page that called this module.
                    val instance = WXSDKManager.getInstance().wxRenderManager.allInstances
                    if (instance != null) {
                        val params: MutableMap<String, Any> = HashMap()
                        // The value is read from ScreenSearchManager when the broadcast arrives,
                        // and the contents of the broadcast intent are ignored.
                        params["value"] = ScreenSearchManager.deviceInfoBeans //deviceList
                        for (index in instance.indices) {
                            instance[index].fireGlobalEventCallback("IvyDeviceListInfo", params)
                        }
                    }
                }
            }
            //注册监听
            currentActivity.registerReceiver(mGetDeviceInfo, filter)
            mReceiverContext = currentActivity
        }
    }

    private fun unregisterDeviceInfoReceiver() {
        // Returns early when no receiver is registered, so repeated calls, or a destroy without
        // openScreening, do nothing.
        val receiver = mGetDeviceInfo ?: return
        mReceiverContext?.unregisterReceiver(receiver)
        mGetDeviceInfo = null
        mReceiverContext = null
    }

    override fun onActivityDestroy() {
        // Drops the receiver registered by openScreening when the hosting activity is destroyed.
        unregisterDeviceInfoReceiver()
        super.onActivityDestroy()
    }

    @JSMethod
    fun registerScreenCastNotification() {
        val currentActivity = ActivityUtil.topActivity(BasicActivity::class.java)
        if (currentActivity != null) {
            screenManager = ScreenManager(currentActivity, controlStateChangeCallBack = ScreenSearchManager)
            // The activity is cast to LifecycleOwner and passed to subscribeAuto together with the
            // callback. The cast throws if the activity is not a LifecycleOwner.
            RxBus.getDefault().subscribeAuto(currentActivity as LifecycleOwner,
                object : RxBus.Callback<String>() {
                    override fun onEvent(action: String?) {
                        // Only the device-list action string is handled, and any other string is
                        // ignored. The list goes out as type "devices" on IvyScreenCastEvent,
                        // unlike openScreening's IvyDeviceListInfo event.
                        when (action) {
                            "com.peltara.literacy.GET_DEVICE_INFO_LIST" -> {
                                val instance = WXSDKManager.getInstance().wxRenderManager.allInstances
                                if (instance != null) {
                                    val params: MutableMap<String, Any> = HashMap()
                                    params["type"] = "devices"
                                    params["value"] = ScreenSearchManager.deviceInfoBeans
                                    for (index in instance.indices) {
                                        instance[index].fireGlobalEventCallback("IvyScreenCastEvent", params)
                                    }
                                }
                            }
                        }
                    }
                })
            screenManager?.initData()
        }
    }

    @JSMethod
    fun removeScreenCastNotification() {
        // Does nothing if neither setup method has built a manager yet.
        screenManager?.exit()
    }

    @JSMethod
    fun screenSearchDevices() {
        val currentActivity = ActivityUtil.topActivity(BasicActivity::class.java)
        if (currentActivity != null) {
            // Starts listeners only on a manager built earlier. If there is none, this step is
            // skipped, but the subscription below is still added.
            screenManager?.initListeners()
                RxBus.getDefault()
                    .subscribeAuto(currentActivity as LifecycleOwner,
                        object : RxBus.Callback<Pair<String, Intent>>() {
                            override fun onEvent(t: Pair<String, Intent>?) {
                                t?.let {
                                    // Nothing is sent unless both the first element of the pair
                                    // and the intent's action equal the state-change action
                                    // string.
                                    if (it.first == "com.peltara.literacy.SCREEN_VIDEO_STATE_CHANAGE") {
                                        when (it.second.action) {
                                            "com.peltara.literacy.SCREEN_VIDEO_STATE_CHANAGE" -> {
                                                // type may be null, which is why params allows null
                                                // values. value falls back to 1 when the intent has
                                                // no "value" extra.
                                                val type = it.second.getStringExtra("type")
                                                val value = it.second.getIntExtra("value", 1)
                                                val instance = WXSDKManager.getInstance().wxRenderManager.allInstances
                                                if (instance != null) {
                                                    val params: MutableMap<String, Any?> = HashMap()
                                                    params["type"] = type
                                                    params["value"] = value
                                                    for (index in instance.indices) {
                                                        instance[index].fireGlobalEventCallback("IvyScreenCastEvent", params)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        })

        }
    }

    /**
     * 取消正在进行中的页面投屏
     */
    @JSMethod
    fun exitFromScreen() {
        screenManager?.exitFromScreen()
    }

    @JSMethod
    fun refreshDeviceList() {
        screenManager?.refreshDeviceList()
    }

    /**
     * 绑定设备
     * @param params
     */
    @JSMethod
    fun selectDevice(params : HashMap<String, Any>) {
        // Each key is cast directly, so a missing key or a value of another type throws before
        // clickDevice is called. With no manager held, the params are not read at all.
        screenManager?.let {
            val deviceName = params["deviceName"] as String
            val deviceId = params["deviceId"] as String
            val url = params["url"] as String
            val name = params["name"] as String
            val duration = params["duration"] as Int
            val realTime = params["realTime"] as Int
            it.clickDevice(deviceName, deviceId, url, name, duration, realTime)
        }
    }

    /**
     * 开始播放
     */
    @JSMethod
    fun screenPlay(realTime: Int) {
        screenManager?.play(realTime)
    }

    /**
     * 暂停投屏
     */
    @JSMethod
    fun screenPause() {
        screenManager?.pause()
    }

    /**
     * 停止投屏播放
     */
    @JSMethod
    fun screenStop() {
        screenManager?.stop()
    }

    /**
     * 微页面投屏音量增加
     */
    @JSMethod
    fun screenVolumeUp() {
        screenManager?.soundUp()
    }

    /**
     * 微页面投屏音量减小
     */
    @JSMethod
    fun screenVolumeDown() {
        screenManager?.soundDown()
    }

    /**
     * 微页面投屏定位seek
     * @param progress
     */
    @JSMethod
    fun screenSeek(progress: Int) {
        screenManager?.seek(progress)
    }

    @JSMethod
    fun phoneVolumeDown() {
        // Does nothing when no BasicActivity is on top. Otherwise it lowers the music stream by
        // one step and shows the system volume UI.
        ActivityUtil.topActivity(BasicActivity::class.java)?.let {
            val  audioManager  =  it.getSystemService(Context.AUDIO_SERVICE)  as  AudioManager
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,  AudioManager.ADJUST_LOWER,  AudioManager.FLAG_SHOW_UI)
        }
    }

    @JSMethod
    fun phoneVolumeUp() {
        // Works like phoneVolumeDown but raises the music stream by one step.
        ActivityUtil.topActivity(BasicActivity::class.java)?.let {
            val  audioManager  =  it.getSystemService(Context.AUDIO_SERVICE)  as  AudioManager
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,  AudioManager.ADJUST_RAISE,  AudioManager.FLAG_SHOW_UI);
        }
    }
}
