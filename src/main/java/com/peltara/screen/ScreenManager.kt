/*
 * Casts media to UPnP renderers from an Activity. It binds ClingUpnpService, hands the service to
 * the ClingManager singleton and listens to the registry, so renderers it finds are copied into
 * mDL and pushed to controlStateChangeCallBack. Callers run initData, then initListeners, then
 * pick a device with clickDevice, which stores the media url, name, duration and start time and
 * starts playback through ClingPlayControl. Control results and renderer events become messages on
 * InnerHandler, which sets the control's numeric state (1 playing, 2 paused, 3 stopped) or shows a
 * toast. exit releases the binding, the singletons and the control, while exitFromScreen only
 * detaches the discovery listeners.
 */
package com.peltara.screen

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
 * Implements SubscriptionControlCallBack so the DeviceManager created on service connection can be
 * given this manager for eventCallBack. The Handlers it creates bind to the Looper of the
 * constructing thread, so it must be built on a thread that has a Looper, normally the main
 * thread.
 */
class ScreenManager(
    var activity: Activity,//投屏使用的activity
    val tag: String = ScreenManager.javaClass.simpleName,
    val controlStateChangeCallBack: ControlStateChangeCallBack? = null,//投屏结果回调
) : SubscriptionControlCallBack {

    /**
     * Set true in onServiceConnected and false in onServiceDisconnected; exit unbinds only while
     * it is true.
     */
    private var isServiceBound: Boolean = false
    /**
     * Created by initData. Until then, methods using safe calls do nothing, while stop,
     * InnerHandler and the play_update event dereference it with !! and throw.
     */
    private var mClingPlayControl: ClingPlayControl? = null
    /**
     * Holds the current renderer devices, rebuilt from scratch by refreshDeviceList and searched
     * by clickDevice. A copy-on-write list lets discovery callbacks replace its contents while
     * clickDevice iterates over a snapshot.
     */
    private var mDL: CopyOnWriteArrayList<ClingDevice>? = null
    /**
     * Set by clickDevice and reused by play and playNext, which format it with
     * Utils.getStringTime.
     */
    private var duration = 0
    private var realTime = 0
    private val mHandler = InnerHandler()
    private var url = ""
    private var name = ""
    /**
     * Last volume read from the renderer in getVolume; soundUp and soundDown adjust Config.volume,
     * not this field.
     */
    private var currentVolume = 5

    companion object {
        const val TAG = "Cling"
        /**
         * Message what codes posted to mHandler. InnerHandler maps the play, pause and stop codes
         * to states 1, 2 and 3 and the remaining codes to toasts.
         */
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
     * Must run before the other methods because it creates the control and device list they use.
     * It then starts binding the UPnP service, and the connection arrives later, asynchronously,
     * in mUpnpServiceConnection.
     */
    fun initData() {
        mClingPlayControl = ClingPlayControl(activity, controlStateChangeCallBack)
        mDL = CopyOnWriteArrayList()
        bindServices()
        registerReceivers()
    }

    /**
     * Any add or remove reported by the registry listener rebuilds the whole list from
     * ClingManager rather than applying only that one change.
     */
    fun initListeners() {
        mBrowseRegistryListener.setOnDeviceListChangedListener(object :
            DeviceListChangedListener {
            override fun onDeviceAdded(device: IDevice<*>) {
                refreshDeviceList()
            }

            override fun onDeviceRemoved(device: IDevice<*>) {
                refreshDeviceList()
            }

        })
        // Attaches the listener before starting a search so devices found by the search are
        // reported. The final refreshDeviceList then picks up renderers the registry already
        // holds.
        ClingManager.getInstance().apply {
            registry.addListener(mBrowseRegistryListener)
            searchDevices()
        }

        refreshDeviceList()
    }

    /**
     * Bind the UPnP service
     */
    private fun bindServices() {
        activity.bindService(
            Intent(activity, ClingUpnpService::class.java),
            mUpnpServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    fun isServiceBound(): Boolean = isServiceBound
    fun setServiceBound(isServiceBound: Boolean) {
        this.isServiceBound = isServiceBound
    }

    /**
     * Call when user click the screen item.
     * @param name           friendly name of the clicked device
     * @param deviceId       id of the clicked device
     */
    fun clickDevice(
        name: String,
        deviceId: String,
        url: String = "",
        videoName: String = "",
        duration: Int = 0,
        realTime: Int = 0
    ) {
        // Stored before the device lookup so play and a later playNext reuse them; they are kept
        // even when no device matches.
        this.url = url
        this.name = videoName
        this.duration = duration
        this.realTime = realTime

        // A device is chosen only when both its id and its details' friendly name equal the
        // arguments. On a match the volume is read and playback starts at realTime, and the
        // results of the two calls arrive independently through their callbacks.
        mDL?.let {
            for (clingDevice in it) {
                if (clingDevice.deviceId == deviceId) {
                    val device = clingDevice.device
                    val detail = device.details
                    if (detail.friendlyName == name) {
                        if (Utils.isNull(clingDevice)) return

                        ClingManager.getInstance().setSelectedDevice(clingDevice)
                        if (Utils.isNull(clingDevice.device)) return
                        getVolume()
                        play(realTime)
                    }
                }
            }
        }
    }

    /**
     * Deliver the current device list to the callback
     */
    private fun sendDeviceInfo() {
        // A missing list falls back to a new empty one, which the check below rejects, so nothing
        // is delivered before initData.
        val deviceList = mDL ?: CopyOnWriteArrayList()
        synchronized(deviceList) {
            // An empty list returns before the timeout is cancelled. So after postTimeOutAction,
            // if no renderer appears, timeoutAction reports an empty list when the 10 s window
            // ends.
            if (deviceList.isNullOrEmpty()) {
                return
            }
            removeTimeOutAction()
            controlStateChangeCallBack?.onDeviceListChange(deviceList)
        }
    }

    /**
     * 刷新支持投屏的数据列表
     */
    fun refreshDeviceList() {
        // mDL is cleared even when getDmrDevices returns null, which leaves it empty so
        // sendDeviceInfo delivers nothing. The shared ClingDeviceList is overwritten only when
        // devices were returned.
        val manager = ClingManager.getInstance()
        val dmrDevices = manager.getDmrDevices()
        mDL?.clear()
        if (dmrDevices != null) {
            ClingDeviceList.getInstance().setClingDeviceList(dmrDevices)
            mDL?.addAll(dmrDevices);
        }
        sendDeviceInfo()
    }

    /**
     * Play action
     */
    fun play(realTime: Int = 0) {
        // State 3 means stopped, so the media is loaded again with playNew. Any other state,
        // including null before initData, takes the resume branch.
        val currentState = mClingPlayControl?.getCurrentState()
        if (currentState == 3) {    //play from stop state
            mClingPlayControl?.playNew(url, Utils.getStringTime(duration), name, Utils.getStringTime(realTime), object :
                ControlCallback<Any> {
                override fun success(response: IResponse<Any>?) {
                    //必须在AVTransport成功之后添加订阅事件回调，通过Control点播放
                    ClingManager.getInstance().registerAVTransport(activity);
                    ClingManager.getInstance().registerRenderingControl(activity);
                    // After subscribing, the renderer is moved to the requested start, formatted
                    // by Utils.getStringTime. PLAY_ACTION then records state 1 on the handler
                    // thread.
                    mClingPlayControl?.seekBarPosition(Utils.getStringTime(realTime))
                    mHandler.sendEmptyMessage(PLAY_ACTION);
                }

                override fun fail(r: IResponse<Any>?) {
                    Log.d(
                        TAG,
                        "ScreenManager play from stop state onFail,url: $url name: $name, error: ${r?.getResponse()}"
                    )
                    controlStateChangeCallBack?.let {
                        it.onException("play onFail from stop state, url: $url name: $name msg: ${r?.getResponse()}")
                    }
                }
            })
        } else {    //play from playing or pause state
            // Resuming sends the position as a formatted string too, and success only sets state 1
            // without registering subscriptions again.
            mClingPlayControl?.play(Utils.getStringTime(realTime), object : ControlCallback<Any> {

                override fun success(response: IResponse<Any>?) {
                    mHandler.sendEmptyMessage(PLAY_ACTION)
                }

                override fun fail(r: IResponse<Any>?) {
                    Log.d(
                        TAG,
                        "ScreenManager play from playing or pause state,url: $url name: $name, error: ${r?.getResponse()}"
                    )
                    controlStateChangeCallBack?.let {
                        it.onException("play onFail from playing or pause state, url: $url name: $name msg: ${r?.getResponse()}")
                    }
                }
            })
        }
    }

    /**
     * Play a new url from the given position
     */
    fun playNext(
        realTime: Int = 0,
        urlAudio: String = ""
    ) {
        // Replaces only the url: name and duration still come from the last clickDevice. The media
        // is loaded with playNew whatever the current state, then subscribed and moved to position
        // as in play.
        this.url = urlAudio
        mClingPlayControl?.playNew(this.url, Utils.getStringTime(duration), name, Utils.getStringTime(realTime), object :
            ControlCallback<Any> {
            override fun success(response: IResponse<Any>?) {
                //必须在AVTransport成功之后添加订阅事件回调，通过Control点播放
                ClingManager.getInstance().registerAVTransport(activity);
                ClingManager.getInstance().registerRenderingControl(activity);
                mClingPlayControl?.seekBarPosition(Utils.getStringTime(realTime))
                mHandler.sendEmptyMessage(PLAY_ACTION);
            }

            override fun fail(r: IResponse<Any>?) {
                Log.d(
                    TAG,
                    "ScreenManager playNext onFail,url: $urlAudio name: $name error: ${r?.getResponse()}"
                )
                controlStateChangeCallBack?.let {
                    it.onException("ScreenManager playNext onFail, url: $url name: $name")
                }
            }
        })
    }

    /**
     * Pause action
     */
    fun pause() {
        // On failure it reports to the callback and posts PAUSE_ERROR_ACTION, which only shows a
        // toast and leaves the state unchanged.
        mClingPlayControl?.pause(object : ControlCallback<Any> {
            override fun success(response: IResponse<Any>?) {
                mHandler.sendEmptyMessage(PAUSE_ACTION);
            }

            override fun fail(r: IResponse<Any>?) {
                Log.d(
                    TAG,
                    "ScreenManager pause onFail, url: $url name: $name error: ${r?.getResponse()}"
                )
                controlStateChangeCallBack?.let {
                    it.onException("ScreenManager pause onFail, url: $url name: $name error: ${r?.getResponse()}")
                }
                mHandler.sendEmptyMessage(PAUSE_ERROR_ACTION);
            }
        })
    }

    /**
     * Stop action
     */
    fun stop() {
        // Takes no callback and dereferences the control with !!, so initData must have run first.
        mClingPlayControl!!.stop(true)
    }

    /**
     * set progress to volume
     */

    fun setVolume(progress: Int) {
        // Sends an absolute level, not a step. Success needs no handling, and failure is only
        // logged and reported.
        mClingPlayControl?.setVolume(progress, object : ControlCallback<Any> {
            override fun success(response: IResponse<Any>?) {

            }

            override fun fail(r: IResponse<Any>?) {
                Log.d(
                    TAG,
                    "ScreenManager setVolume onFail, url: $url name: $name error: ${r?.getResponse()}"
                )
                controlStateChangeCallBack?.let {
                    it.onException("ScreenManager setVolume onFail, url: $url name: $name error: ${r?.getResponse()}")
                }
            }

        })
    }

    /**
     * Overrides the numeric state that play reads to choose between playNew and play.
     */
    fun setCurrentState(currentState: Int) {
        mClingPlayControl?.setCurrentState(currentState)
    }

    /**
     * get system volume
     */
    private fun getVolume() {
        mClingPlayControl?.getVolume(object : ControlReceiveCallback {
            override fun receive(response: IResponse<*>?) {
                // The unchecked cast requires the control to answer with a ClingVolumeResponse.
                // The level is stored in Config.volume and written straight back, so soundUp and
                // soundDown start from the renderer's real volume.
                currentVolume = (response as ClingVolumeResponse).currentVolume
                Log.d(TAG, "ScreenManager getVolume currentVolume is: $currentVolume")
                Config.volume = currentVolume
                setVolume(Config.volume)
            }

            override fun fail(r: IResponse<*>?) {
                Log.d("Cling", "ScreenManager getVolume onFail, msg: ${r?.getResponse()}")
                controlStateChangeCallBack?.let {
                    it.onException("ScreenManager getVolume onFail, msg: ${r?.getResponse()}")
                }
            }

            override fun success(response: IResponse<*>?) {
            }

        })
    }

    /**
     * sound up
     */
    fun soundUp() {
        // Steps up by 4 to a ceiling of 100: 96 becomes 100, while 97 to 100 stay unchanged
        // because another step would pass the ceiling.
        if (Config.volume <= 96) {
            Config.volume += 4
            setVolume(Config.volume)
        }
    }

    /**
     * sound down
     */
    fun soundDown() {
        // Steps down by 1 and stops at 0; at 0 it only shows a toast saying the volume is already
        // at its lowest.
        if (Config.volume > 0) {
            Config.volume -= 1
            setVolume(Config.volume)
        } else {
            Toast.makeText(activity, "音量已到最低", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * set progress to SeekBar
     */
    fun seek(position: Int) {
        // Converts the position with Utils.getStringTime, the same format play uses for start
        // positions.
        mClingPlayControl?.seekBarPosition(Utils.getStringTime(position))
    }

    /**
     * 释放掉
     */
    fun exit() {
        // Drops pending state messages first, so none is handled after the control is released.
        // Then it unbinds only if connected, tears down the ClingManager and ClingDeviceList
        // singletons, cancels the discovery timeout and releases the control.
        mHandler.removeCallbacksAndMessages(null)
        if (isServiceBound)
            activity.unbindService(mUpnpServiceConnection)

        ClingManager.getInstance().destroy()
        ClingDeviceList.getInstance().destroy()

        handler.removeCallbacksAndMessages(null)
        mClingPlayControl?.let {
            it.release()
        }

    }

    /**
     * Only detaches the registry listener and its device-list callback; unlike exit, it leaves the
     * service binding and the singletons in place.
     */
    fun exitFromScreen(){
        ClingManager.getInstance().apply {
            registry.removeListener(mBrowseRegistryListener)
        }
        mBrowseRegistryListener.removeDeviceListChangedListener()
    }

    /**
     * Nothing to register; playback events arrive through eventCallBack
     */
    private fun registerReceivers() {
    }


    /**
     * Get search device timeout to call back
     */
    val handler: Handler = Handler()
    /**
     * Length of the discovery window before timeoutAction reports an empty list.
     */
    private val timeoutMs = 10000L
    /**
     * Removing first means repeated calls restart the 10 s window instead of queuing several empty
     * reports.
     */
    fun postTimeOutAction() {
        handler.removeCallbacks(timeoutAction)
        handler.postDelayed(timeoutAction, timeoutMs)
    }

    /**
     * Lets the caller end a search that found nothing; sendDeviceInfo cancels it once a non-empty
     * list is delivered.
     */
    private val timeoutAction = Runnable {
        controlStateChangeCallBack?.let {
            it.onDeviceListChange(emptyList())
        }
    }

    fun removeTimeOutAction() {
        handler.removeCallbacks(timeoutAction)
    }

    /**
     * Must be the same instance in initListeners and exitFromScreen, so removeListener detaches
     * exactly the listener that was added.
     */
    private val mBrowseRegistryListener = BrowseRegistryListener()


    /**
     * Service Connection
     */

    private val mUpnpServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, binder: IBinder) {
            // The cast requires ClingUpnpService to return its LocalBinder from onBind.
            val localBinder = binder as ClingUpnpService.LocalBinder
            Log.d(TAG, "ScreenManager onServiceConnected componentName: $componentName")
            val upnpService = localBinder.service
            // Installs the service before creating the DeviceManager, which is given this manager
            // as its SubscriptionControlCallBack.
            ClingManager.getInstance().apply {
                setUpnpService(upnpService)
                setDeviceManager(DeviceManager(this@ScreenManager))
            }
            isServiceBound = true
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            // Reset here and the service cleared from ClingManager, so a later exit skips
            // unbindService.
            isServiceBound = false
            Log.d(TAG, "ScreenManager onServiceDisconnected componentName: $componentName")
            ClingManager.getInstance().setUpnpService(null)
        }
    }

    /**
     * Inner Handler
     */

    private inner class InnerHandler : Handler() {
        /**
         * Runs on the constructing thread's Looper, so state changes and toasts from control
         * callbacks are applied there whatever thread posted them.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == PLAY_ACTION) {
                mClingPlayControl!!.setCurrentState(1);    // playing
            } else if (msg.what == PAUSE_ACTION) {
                mClingPlayControl!!.setCurrentState(2);    // paused
            } else if (msg.what == STOP_ACTION) {
                mClingPlayControl!!.setCurrentState(3);    // stopped
            } else if (msg.what == TRANSITIONING_ACTION) {
                Toast.makeText(activity, "正在连接", Toast.LENGTH_SHORT).show();
            } else if (msg.what == PLAY_ERROR_ACTION) {
                Toast.makeText(activity, "播放失败", Toast.LENGTH_SHORT).show();
            } else if (msg.what == PAUSE_ERROR_ACTION) {
                Toast.makeText(activity, "暂停失败", Toast.LENGTH_SHORT).show();
            } else if (msg.what == STOP_ERROR_ACTION) {
                Toast.makeText(activity, "结束失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Maps transport event tags to handler messages. play_update instead queries transport info
     * directly on the calling thread, unknown tags are ignored and extraData is never read.
     */
    override fun eventCallBack(tag: String, extraData: Map<String, Any>) {
        when (tag) {
            "com.peltara.readtooll.action.playing" -> {
                mHandler.sendEmptyMessage(PLAY_ACTION);
            }
            "com.peltara.readtooll.action.paused_playback" -> {
                mHandler.sendEmptyMessage(PAUSE_ACTION);
            }
            "com.peltara.readtooll.action.play_update" -> {
                mClingPlayControl!!.getTransportInfo(false);
            }
            "com.peltara.readtooll.action.transitioning" -> {
                mHandler.sendEmptyMessage(TRANSITIONING_ACTION);
            }
            "com.peltara.readtooll.action.stopped" -> {
                mHandler.sendEmptyMessage(STOP_ACTION);
            }
        }
    }

    /**
     * Returns 0 until the control holds media info; otherwise it returns the duration string
     * converted by Utils.getIntTime.
     */
    fun getVideoDuration(): Int {
        val mediaInfo = mClingPlayControl?.mediaInfo
        return if (mediaInfo == null) 0 else Utils.getIntTime(mediaInfo.mediaDuration)
    }

    /**
     * Returns null, as distinct from false, when initData has not yet created the control.
     */
    fun isOutSuccess(): Boolean? {
        return mClingPlayControl?.isOutSuccess()
    }
}
