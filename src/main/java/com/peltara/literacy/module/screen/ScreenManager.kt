/*
 * Casts a media address to a renderer found on the local network and drives its playback. initData
 * creates the ClingPlayControl, the device list and the service binding, and initListeners then
 * starts discovery, so it must run first. The rest mostly relay commands. Discovery callbacks
 * rebuild mDL and report it through controlStateChangeCallBack. Control results and subscription
 * events become messages on mHandler, which records state 1, 2 or 3 on the control or shows a
 * toast. A second handler runs a ten-second timeout that reports an empty device list unless a
 * non-empty list arrives first.
 */
package com.peltara.literacy.module.screen

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.util.Log
import android.widget.Toast
import com.peltara.screen.Config
import com.peltara.screen.control.ClingPlayControl
import com.peltara.screen.control.callback.ControlCallback
import com.peltara.screen.control.callback.ControlReceiveCallback
import com.peltara.screen.control.callback.ControlStateChangeCallBack
import com.peltara.screen.entity.ClingDevice
import com.peltara.screen.entity.ClingDeviceList
import com.peltara.screen.entity.ClingVolumeResponse
import com.peltara.screen.entity.IDevice
import com.peltara.screen.entity.IResponse
import com.peltara.screen.listener.BrowseRegistryListener
import com.peltara.screen.listener.DeviceListChangedListener
import com.peltara.screen.service.ClingUpnpService
import com.peltara.screen.service.manager.ClingManager
import com.peltara.screen.service.manager.DeviceManager
import com.peltara.screen.service.manager.SubscriptionControlCallBack
import com.peltara.screen.util.Utils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 投屏管理器。
 */
class ScreenManager(
    var activity: Activity,
    val tag: String = ScreenManager.javaClass.simpleName,
    val controlStateChangeCallBack: ControlStateChangeCallBack? = null
) : SubscriptionControlCallBack {

    /**
     * Message codes sent to mHandler and matched by InnerHandler.handleMessage.
     */
    companion object {
        const val TAG = "Cling"
        val PLAY_ACTION = 0xa1
        val PAUSE_ACTION = 0xa2
        val STOP_ACTION = 0xa3
        val TRANSITIONING_ACTION = 0xa4
        val GET_POSITION_INFO_ACTION = 0xa5
        val PLAY_ERROR_ACTION = 0xa6
        val PAUSE_ERROR_ACTION = 0xa7
        val STOP_ERROR_ACTION = 0xa8
    }

    /**
     * Null until initData runs. Most commands use ?. and quietly do nothing before then, but stop,
     * the play_update event and InnerHandler use !! and need initData to have run.
     */
    private var mClingPlayControl: ClingPlayControl? = null
    /**
     * Both mHandler and handler use the no-argument Handler constructor, so they bind to the
     * Looper of the thread that constructs ScreenManager.
     */
    private val mHandler = InnerHandler()
    /**
     * Local copy of the renderer list, cleared and refilled by refreshDeviceList. While it is
     * null, before initData, refreshes neither store nor report anything.
     */
    private var mDL: CopyOnWriteArrayList<ClingDevice>? = null
    /**
     * Becomes true only in onServiceConnected and false on disconnect. exit unbinds only while it
     * is true.
     */
    var isServiceBound = false
    /**
     * url, name, duration and realTime hold the values from the last clickDevice call, and play
     * reuses them. playNext replaces only url.
     */
    private var url: String = ""
    private var name: String = ""
    /**
     * Overwritten by the renderer's reported volume in getVolume.
     */
    private var currentVolume = 5
    private var duration = 0
    private var realTime = 0

    /**
     * Creates the control and list before binding, so callbacks arriving through the service find
     * both in place.
     */
    fun initData() {
        mClingPlayControl = ClingPlayControl(activity, controlStateChangeCallBack)
        mDL = CopyOnWriteArrayList()
        bindServices()
        registerReceivers()
    }

    /**
     * Both callbacks rebuild the whole list instead of adding or removing one device. The final
     * refreshDeviceList reports devices the registry already knew before the search began.
     */
    fun initListeners() {
        // 设备发现
        mBrowseRegistryListener.setOnDeviceListChangedListener(object : DeviceListChangedListener {
            override fun onDeviceAdded(device: IDevice<*>) {
                refreshDeviceList()
            }

            override fun onDeviceRemoved(device: IDevice<*>) {
                refreshDeviceList()
            }
        })
        val cm = ClingManager.getInstance()
        cm.registry.addListener(mBrowseRegistryListener)
        cm.searchDevices()
        refreshDeviceList()
    }

    /**
     * The same instance is added to the registry here and removed in exitFromScreen.
     */
    private val mBrowseRegistryListener = BrowseRegistryListener()

    // ============================================================
    // Service Connection
    // ============================================================
    private val mUpnpServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast assumes the bound service hands back ClingUpnpService.LocalBinder, which
            // holds for an in-process binding.
            val binder = service as ClingUpnpService.LocalBinder
            Log.d(TAG, "ScreenManager onServiceConnected componentName: $name")
            val upnpService = binder.service
            val cm = ClingManager.getInstance()
            cm.setUpnpService(upnpService)
            // Passing this as the SubscriptionControlCallBack is what routes renderer events into
            // eventCallBack.
            cm.setDeviceManager(DeviceManager(this@ScreenManager))
            isServiceBound = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            isServiceBound = false
            Log.d(TAG, "ScreenManager onServiceDisconnected componentName: $name")
            // Clears the flag first, so a later exit does not unbind a connection that is already
            // gone.
            ClingManager.getInstance().setUpnpService(null)
        }
    }

    private fun bindServices() {
        val s = Intent(activity, ClingUpnpService::class.java)
        // BIND_AUTO_CREATE starts the service if it is not already running.
        activity.bindService(s, mUpnpServiceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun registerReceivers() {}

    // ============================================================
    // 设备选择 / 播放总入口
    // ============================================================

    fun clickDevice(
        name: String,
        deviceId: String,
        url: String = "",
        videoName: String = "",
        duration: Int = 0,
        realTime: Int = 0
    ) {
        // The fields are stored before any match is found, so even if no device matches, a later
        // play or playNext uses these values.
        this.url = url
        this.name = videoName
        this.duration = duration
        this.realTime = realTime
        // A device is chosen only when both deviceId and friendlyName match. Because forEach is
        // inline, each return below leaves clickDevice itself, not just the lambda.
        mDL?.forEach { device ->
            if (device.deviceId == deviceId) {
                val d = device.device
                val info = d.details
                val curDeviceName = info.friendlyName
                if (curDeviceName == name) {
                    if (Utils.isNull(device)) return
                    val cm = ClingManager.getInstance()
                    cm.setSelectedDevice(device)
                    if (Utils.isNull(device.device)) return
                    // The volume query is asynchronous. Its result is pushed back to the renderer
                    // later and does not block play.
                    getVolume()
                    play(this.realTime)
                }
            }
        }
    }

    /**
     * Only a non-empty list cancels the timeout and reaches the callback. An empty refresh leaves
     * any pending timeout to report the empty list after ten seconds.
     */
    private fun sendDeviceInfo() {
        synchronized(mDL ?: CopyOnWriteArrayList<ClingDevice>()) {
            val list = mDL ?: CopyOnWriteArrayList()
            if (list.isNotEmpty()) {
                removeTimeOutAction()
                controlStateChangeCallBack?.onDeviceListChange(list)
            }
        }
    }

    fun refreshDeviceList() {
        // A null result from ClingManager leaves mDL empty and the shared ClingDeviceList
        // unchanged.
        val clingDeviceList = ClingManager.getInstance().dmrDevices
        mDL?.clear()
        if (clingDeviceList != null) {
            ClingDeviceList.getInstance().setClingDeviceList(clingDeviceList)
            mDL?.addAll(clingDeviceList)
        }
        sendDeviceInfo()
    }

    /**
     * Callers pass the resume position. For example, clickDevice passes its realTime. Outside the
     * stopped state, that position goes straight to the control's play.
     */
    fun play(realTime: Int = 0) {
        // 状态 3 为停止：需要重新设置播放地址
        if (mClingPlayControl != null
            && mClingPlayControl!!.getCurrentState() == 3
        ) {
            (mClingPlayControl ?: return).playNew(
                url, Utils.getStringTime(duration), name,
                Utils.getStringTime(realTime),
                object : ControlCallback<Any> {
                    override fun success(response: IResponse<Any>?) {
                        ClingManager.getInstance().registerAVTransport(activity)
                        ClingManager.getInstance().registerRenderingControl(activity)
                        mClingPlayControl?.seekBarPosition(Utils.getStringTime(realTime))
                        mHandler.sendEmptyMessage(PLAY_ACTION)
                    }

                    override fun fail(response: IResponse<Any>?) {
                        Log.d(TAG, "ScreenManager play from stop state onFail,url: $url name: $name, error: ${response?.response?.toString()}")
                        controlStateChangeCallBack?.onException("play onFail from stop state, url: $url name: $name msg: ${response?.response?.toString()}")
                    }
                }
            )
        } else {
            // Covers every state other than 3, including a control whose state was never set.
            mClingPlayControl?.play(
                Utils.getStringTime(realTime),
                object : ControlCallback<Any> {
                    override fun success(response: IResponse<Any>?) {
                        mHandler.sendEmptyMessage(PLAY_ACTION)
                    }

                    override fun fail(response: IResponse<Any>?) {
                        Log.d(TAG, "ScreenManager play from playing or pause state,url: $url name: $name, error: ${response?.response?.toString()}")
                        controlStateChangeCallBack?.onException("play onFail from playing or pause state, url: $url name: $name msg: ${response?.response?.toString()}")
                    }
                }
            )
        }
    }

    /**
     * Always loads the new address with playNew, whatever the current state. The title and
     * duration stay as they were at the last clickDevice.
     */
    fun playNext(realTime: Int = 0, urlAudio: String = "") {
        url = urlAudio
        mClingPlayControl?.playNew(
            url, Utils.getStringTime(duration), name,
            Utils.getStringTime(realTime),
            object : ControlCallback<Any> {
                override fun success(response: IResponse<Any>?) {
                    ClingManager.getInstance().registerAVTransport(activity)
                    ClingManager.getInstance().registerRenderingControl(activity)
                    mClingPlayControl?.seekBarPosition(Utils.getStringTime(realTime))
                    mHandler.sendEmptyMessage(PLAY_ACTION)
                }

                override fun fail(response: IResponse<Any>?) {
                    Log.d(TAG, "ScreenManager playNext onFail,url: $urlAudio name: $name error: ${response?.response?.toString()}")
                    controlStateChangeCallBack?.onException("ScreenManager playNext onFail, url: $url name: $name")
                }
            }
        )
    }

    fun pause() {
        // Success sets state 2 through PAUSE_ACTION. Failure reports an exception and shows a
        // toast through PAUSE_ERROR_ACTION.
        mClingPlayControl?.pause(object : ControlCallback<Any> {
            override fun success(response: IResponse<Any>?) {
                mHandler.sendEmptyMessage(PAUSE_ACTION)
            }

            override fun fail(response: IResponse<Any>?) {
                Log.d(TAG, "ScreenManager pause onFail, url: $url name: $name error: ${response?.response?.toString()}")
                controlStateChangeCallBack?.onException("ScreenManager pause onFail, url: $url name: $name error: ${response?.response?.toString()}")
                mHandler.sendEmptyMessage(PAUSE_ERROR_ACTION)
            }
        })
    }

    fun stop() {
        // Takes no callback. State 3 is recorded only when a stopped event later arrives through
        // eventCallBack.
        mClingPlayControl!!.stop(true)
    }

    fun setVolume(progress: Int) {
        // Success is ignored and Config.volume is not touched here. soundUp, soundDown and
        // getVolume update it before calling.
        mClingPlayControl?.setVolume(progress, object : ControlCallback<Any> {
            override fun success(response: IResponse<Any>?) {}

            override fun fail(response: IResponse<Any>?) {
                Log.d(TAG, "ScreenManager setVolume onFail, url: $url name: $name error: ${response?.response?.toString()}")
                controlStateChangeCallBack?.onException("ScreenManager setVolume onFail, url: $url name: $name error: ${response?.response?.toString()}")
            }
        })
    }

    fun setCurrentState(currentState: Int) {
        mClingPlayControl?.setCurrentState(currentState)
    }

    /**
     * receive casts the response to ClingVolumeResponse. It stores the value in currentVolume and
     * Config.volume, then sends the same value back to the renderer.
     */
    private fun getVolume() {
        mClingPlayControl?.getVolume(object : ControlReceiveCallback {
            override fun success(response: IResponse<*>?) {}

            override fun receive(response: IResponse<*>?) {
                val clingVolumeResponse = response as ClingVolumeResponse
                currentVolume = clingVolumeResponse.currentVolume
                Log.d(TAG, "ScreenManager getVolume currentVolume is: $currentVolume")
                Config.volume = currentVolume
                setVolume(Config.volume)
            }

            override fun fail(response: IResponse<*>?) {
                Log.d(TAG, "ScreenManager getVolume onFail, msg: ${response?.response?.toString()}")
                controlStateChangeCallBack?.onException("ScreenManager getVolume onFail, msg: ${response?.response?.toString()}")
            }
        })
    }

    fun soundUp() {
        // Steps by 4, and the guard keeps the result at most 100. For example, 96 becomes 100,
        // while 97 stays unchanged.
        if (Config.volume <= 96) {
            Config.volume += 4
            setVolume(Config.volume)
        }
    }

    fun soundDown() {
        // Steps down by 1, so 5 becomes 4. At 0 only a toast is shown.
        if (Config.volume > 0) {
            Config.volume--
            val volume = Config.volume
            setVolume(Config.volume)
        } else {
            Toast.makeText(activity, "音量已到最低", Toast.LENGTH_SHORT).show()
        }
    }

    fun seek(position: Int) {
        // The position is in the same integer unit that Utils.getStringTime converts for play.
        mClingPlayControl?.seekBarPosition(Utils.getStringTime(position))
    }

    fun exit() {
        // Clearing both handlers stops queued state messages and the pending timeout from firing
        // after teardown. The registry listener is detached separately, in exitFromScreen.
        mHandler.removeCallbacksAndMessages(null)
        if (isServiceBound) {
            activity.unbindService(mUpnpServiceConnection)
        }
        ClingManager.getInstance().destroy()
        ClingDeviceList.getInstance().destroy()
        handler.removeCallbacksAndMessages(null)
        mClingPlayControl?.release()
    }

    fun exitFromScreen() {
        val cm = ClingManager.getInstance()
        // Detaches discovery from the registry and from this listener, so device changes no longer
        // call refreshDeviceList.
        cm.registry.removeListener(mBrowseRegistryListener)
        mBrowseRegistryListener.removeDeviceListChangedListener()
    }

    // ============================================================
    // Timeout 机制
    // ============================================================
    val handler = Handler()
    /**
     * Reports an empty list when no non-empty list has arrived within timeoutMs of
     * postTimeOutAction.
     */
    private val timeoutAction = Runnable {
        controlStateChangeCallBack?.onDeviceListChange(emptyList()) // 超时后回调空设备列表
    }
    private val timeoutMs = 10_000L

    fun postTimeOutAction() {
        // Removing first means repeated calls restart the ten-second window instead of queuing
        // several timeouts.
        handler.removeCallbacks(timeoutAction)
        handler.postDelayed(timeoutAction, timeoutMs)
    }

    fun removeTimeOutAction() {
        handler.removeCallbacks(timeoutAction)
    }

    /**
     * Transport events become state messages. play_update instead queries transport info directly
     * on the calling thread, and an unknown tag is ignored.
     */
    override fun eventCallBack(tag: String, extraData: Map<String, Any>) {
        when (tag) {
            "com.peltara.readtooll.action.playing" -> mHandler.sendEmptyMessage(PLAY_ACTION)
            "com.peltara.readtooll.action.paused_playback" -> mHandler.sendEmptyMessage(PAUSE_ACTION)
            "com.peltara.readtooll.action.stopped" -> mHandler.sendEmptyMessage(STOP_ACTION)
            "com.peltara.readtooll.action.transitioning" -> mHandler.sendEmptyMessage(TRANSITIONING_ACTION)
            "com.peltara.readtooll.action.play_update" -> mClingPlayControl!!.getTransportInfo(false)
        }
    }

    fun getVideoDuration(): Int {
        val mediaInfo = mClingPlayControl?.getMediaInfo()
        // Returns 0 when the control has no media info yet. Otherwise it converts the renderer's
        // duration string with Utils.getIntTime.
        return if (mediaInfo == null) 0 else Utils.getIntTime(mediaInfo.mediaDuration)
    }

    /**
     * Returns null when initData has not run.
     */
    fun isOutSuccess(): Boolean? = mClingPlayControl?.isOutSuccess()

    // ============================================================
    // InnerHandler
    // ============================================================
    private inner class InnerHandler : Handler() {
        @Suppress("DEPRECATION")
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // States 1, 2 and 3 are written only here. play reads state 3 to decide whether to
            // reload the address with playNew.
            when (msg.what) {
                PLAY_ACTION -> {
                    mClingPlayControl!!.setCurrentState(1)
                }

                PAUSE_ACTION -> {
                    mClingPlayControl!!.setCurrentState(2)
                }

                STOP_ACTION -> {
                    mClingPlayControl!!.setCurrentState(3)
                }

                TRANSITIONING_ACTION -> {
                    Toast.makeText(activity, "正在连接", Toast.LENGTH_SHORT).show()
                }

                PLAY_ERROR_ACTION -> {
                    Toast.makeText(activity, "播放失败", Toast.LENGTH_SHORT).show()
                }

                PAUSE_ERROR_ACTION -> {
                    Toast.makeText(activity, "暂停失败", Toast.LENGTH_SHORT).show()
                }

                STOP_ERROR_ACTION -> {
                    Toast.makeText(activity, "结束失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
