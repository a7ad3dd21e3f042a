/*
 * Casts a video from the app to an external screen device and relays the device's playback state
 * back to listeners. A shared map keeps at most one controller per tag, and
 * getVideoScreenController reuses a controller only when the tag and URL both match. A controller
 * starts casting either through a device-picker dialog or by reconnecting to the last chosen
 * device; both paths end in start. start calls clickDevice, subscribes to RxBus state events and
 * marks the controller as on screen. Those events then drive progress, play-state and exit
 * callbacks, and they queue the next video near the end.
 */
package com.peltara.literacy.module.video.controller

import android.content.Intent
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.example.platformcore.utils.rxbus.RxBus
import com.google.android.exoplayer2.C
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.entity.screen.DeviceInfoBean
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.module.player.GoogleExoPlayer
import com.peltara.literacy.module.screen.ScreenManager
import com.peltara.literacy.module.video.screen.ScreenSearchDialog
import com.peltara.literacy.module.video.screen.ScreenSearchLandscapeDialog
import com.peltara.literacy.module.video.screen.ScreenSearchManager

/**
 * The class observes the activity's lifecycle so that onDestroy runs when the activity is
 * destroyed; the init block registers it.
 */
class VideoScreenController(private var activity: BaseActivity, private val video: IVideo, private val controllerTag : String= "") : LifecycleObserver, BaseKitK {
    /**
     * Every method has an empty default, so a listener overrides only the events it needs.
     */
    interface Callback {
        fun onEnterScreen() {}
        fun onExitScreen(cause: Int, e: Exception?) {}
        fun onProgress(position: Long, buffer: Long, duration: Long) {}
        fun onPlayStateChanged(isPlaying: Boolean) {}
    }


    companion object {
        /**
         * Shared by all instances and keyed by controllerTag; relaseOtherController cuts it down
         * to the calling controller alone.
         */
        val screenControllers  = mutableMapOf<String, VideoScreenController>()
        fun getVideoScreenController(activity: BaseActivity, video: IVideo, controllerTag : String= ""): VideoScreenController {
            // A tag with no entry compares null with the URL and always gets a new controller. For
            // example, if tag "" holds a controller for URL A and URL B is requested, A's
            // controller is released and replaced.
            if(screenControllers[controllerTag]?.video?.getUrl() != video.getUrl()){
                screenControllers[controllerTag]?.release()
                val screenController = VideoScreenController(activity, video, controllerTag)
                screenControllers[controllerTag] = screenController
                return screenController
            }

            // The controller kept for the same tag and video is reused, rebound to the new
            // activity and reactivated; another video gets a controller of its own above.
            return screenControllers[controllerTag]!!.apply {
                // Moves lifecycle observation from the old activity to the new one, so onDestroy
                // follows the activity currently in use.
                this.activity.lifecycle.removeObserver(this)
                this.activity = activity
                activity.lifecycle.addObserver(this)
                this.isActive = true
            }
        }
    }

    var deviceBean: DeviceInfoBean? = null
        private set

    /**
     * Makes sure the device-found callback in startWithLatestDeviceInfo triggers start at most
     * once per call.
     */
    private var isEnter = false

    var isOnScreen = false
        private set

    /**
     * Set once the next video has been queued near the end; start and startNext reset it.
     */
    private var isReadyToNext = false

    /**
     * Duration in milliseconds; it may be filled in later by GoogleExoPlayer.tryGetDuration.
     */
    private var mDuration : Long = 0L

    var screenManager: ScreenManager? = null
        private set
    /**
     * Async duration results and screen events that belong to any other URL are dropped by
     * comparing against this value.
     */
    private var currentUrl: String = ""

    /**
     * Screen events are ignored while this is false; reuse through getVideoScreenController sets
     * it back to true.
     */
    var isActive = true

    private val callbacks = HashSet<Callback>()
    /**
     * Moves RxBus events that arrive off the main thread onto it; onDestroy clears its pending
     * work.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        activity.lifecycle.addObserver(this)
    }

    fun addCallback(callback: Callback) {
        callbacks += callback
    }

    fun removeCallback(callback: Callback) {
        callbacks -= callback
    }

    fun showDeviceDialog(position: Long = 0, duration: Long = 0, tag : String = "") {
        RTAnalyze2.onEvent("click", "ClickTimes_Projection", "互动课程")
        ScreenSearchManager.prepare(activity , activity.screenManagerTag)
        // The dialog calls this once a device is picked; it stores the manager and device, then
        // starts casting at the requested position.
        val callback = { deviceBean: DeviceInfoBean, manager: ScreenManager ->
            this@VideoScreenController.screenManager = manager
            this@VideoScreenController.deviceBean = deviceBean
            start(position, duration)
        }
        if(activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            ScreenSearchLandscapeDialog.show(activity , callback)
        }else {
            ScreenSearchDialog.show(activity , callback)
        }
    }

    private fun start(position: Long = 0, duration: Long = 0) {
        // A controller that is already casting ignores repeated starts.
        if (isOnScreen) return
        val screenManager = screenManager
        val deviceBean = deviceBean
        if (screenManager != null && deviceBean != null) {
            val url = video.getUrl()
            currentUrl = url
            var position = position
            var duration = duration
            // Negative positions and C.TIME_UNSET both start playback from 0.
            if(position < 0 || position == C.TIME_UNSET) position = 0
            // Duration is taken from the argument, then from video.getDuration, then from an async
            // probe. Example: passing 0 while the video reports 120000 sets mDuration to 120000
            // and pushes it back through trySetDuration.
            if(duration <= 0){
                duration = video.getDuration()
                if(duration <= 0){
                    GoogleExoPlayer.tryGetDuration(url){gUrl , gDuration ->
                        if(gUrl == currentUrl){
                            mDuration = gDuration
                        }
                    }
                }
            }
            if(duration > 0) {
                mDuration = duration
                video.trySetDuration(mDuration)
            }
            // Unsubscribes controllers with other tags before casting, so only this one receives
            // screen events.
            relaseOtherController()
            if(isOnScreen){
                screenManager.playNext(0, url)
            }else {
                // Unregistering first keeps a repeated start from leaving two subscriptions.
                RxBus.getDefault().unregister(this)
                screenManager.setCurrentState(3)
                ScreenSearchManager.latestDeviceBean = deviceBean
                screenManager.clickDevice(deviceBean.friendlyName, deviceBean.serialNumber, url, video.getTitle(), 0, position.toInt())
                registerScreenListener(url)
                onEnterScreen()
            }
            isReadyToNext = false
        }
    }

    /**
     * Switches the existing device to a new URL through the activity's manager. Unlike start, it
     * skips the on-screen check and the device handshake, and it does not write the duration back
     * to the video.
     */
    fun startNext(url: String) {
        screenManager = ScreenSearchManager.getManager(activity.screenManagerTag)
        val screenManager = screenManager
        if (screenManager != null) {
            currentUrl = url
            var duration = video.getDuration()
            if(duration <= 0){
                GoogleExoPlayer.tryGetDuration(url){gUrl , gDuration ->
                    if(gUrl == currentUrl){
                        mDuration = gDuration
                    }
                }
            }
            if(duration > 0) {
                mDuration = duration
            }
            screenManager.setCurrentState(3)
            screenManager.playNext(0, url)
            registerScreenListener(url)
            onEnterScreen()
            isReadyToNext = false
        }
    }

    /**
     * Reconnects to the device last chosen in any controller: it runs a search and calls start 100
     * ms after a result matches both friendlyName and serialNumber.
     */
    fun startWithLatestDeviceInfo(){
        if(ScreenSearchManager.latestDeviceBean == null) return
        isEnter = false
        screenManager = ScreenSearchManager.getManager(activity.screenManagerTag)
        deviceBean = ScreenSearchManager.latestDeviceBean
        if(deviceBean == null) return
        ScreenSearchManager.start(activity.screenManagerTag){_, it ->
            if(isEnter) return@start
            // The search callback can fire repeatedly; the isEnter checks let only the first match
            // schedule start.
            if(it?.find { it.friendlyName == ScreenSearchManager.latestDeviceBean?.friendlyName && it.serialNumber == ScreenSearchManager.latestDeviceBean?.serialNumber } != null && !isEnter){
                isEnter = true
                activity.postDelayed(100){
                    start()
                }
            }
        }
    }

    private fun relaseOtherController(){
        for (mutableEntry in screenControllers) {
            if(mutableEntry.key != controllerTag){
                mutableEntry.value.release()
            }
        }
        // Clearing and re-adding leaves exactly one entry, this controller.
        screenControllers.clear()
        screenControllers[controllerTag] = this
    }

    fun stop() {
        screenManager?.stop()
        // Cause 2 marks a stop from this side; handleScreenCallback uses 0 for a device stop and 1
        // for a failure.
        onExitScreen(2)
    }

    fun seekTo(position: Long) {
        screenManager?.seek(position.toInt())
    }

    /**
     * These return null when no manager has been set.
     */
    fun pause() = screenManager?.pause()

    fun play() = screenManager?.play()

    fun replay() {
        screenManager?.seek(0)
        screenManager?.play()
    }

    fun soundUp() = screenManager?.soundUp()

    fun soundDown() = screenManager?.soundDown()

    /**
     * Tagged controllers are released and removed from the shared map; one with the empty tag
     * stays in the map.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        RxBus.getDefault().unregister(this@VideoScreenController)
        handler.removeCallbacksAndMessages(null)
        ScreenSearchManager.release(activity.screenManagerTag)
        if(controllerTag.isNotEmpty()) {
            screenControllers[controllerTag]?.release()
            screenControllers.remove(controllerTag)
        }
    }

    private fun onEnterScreen() {
        // Callbacks fire only on the transition, so repeated calls notify once.
        if (isOnScreen) return
        isOnScreen = true
        // Iterates over a copy, so a callback may add or remove listeners while being notified.
        callbacks.toHashSet().forEach { it.onEnterScreen() }
    }

    private fun onExitScreen(cause: Int = 0, e: Exception? = null) {
        if (!isOnScreen) return
        isOnScreen = false
        callbacks.toHashSet().forEach { it.onExitScreen(cause, e) }
    }

    private fun registerScreenListener(url : String) {
        // The listener captures url, so after currentUrl changes, events reaching an older
        // subscription are dropped.
        RxBus.getDefault().subscribe(this@VideoScreenController, object : RxBus.Callback<Pair<String, Intent>>() {
            override fun onEvent(t: Pair<String, Intent>?) {
                if (isActive && isOnScreen) {
                    if(t?.first != "com.peltara.literacy.SCREEN_VIDEO_STATE_CHANAGE") return
                    if(url != currentUrl) return
                    val type = t.second.getStringExtra("type")
                    // A missing value extra reads as 1.
                    val value = t.second.getIntExtra("value", 1)
                    if (Thread.currentThread() == Looper.getMainLooper().thread) {
                        handleScreenCallback(type, value)
                    } else {
                        handler.post { handleScreenCallback(type, value) }
                    }
                }
            }
        })
    }

    /**
     * Type strings must match the device events exactly; unknown types are ignored.
     */
    private fun handleScreenCallback(type: String, value: Int) {
        // A stopped device takes this controller out of the shared map before listeners are told.
        if (type == "isStopped") {
            screenControllers.remove(controllerTag)
        }
        when (type) {
            "volumUp" -> {
                screenManager?.soundUp()
            }
            "volumDown" -> {
                screenManager?.soundDown()
            }
            "position" -> {
                var duration = mDuration
                // Without a positive duration from either mDuration or the manager, no progress is
                // reported.
                if((duration <= 0 || duration == C.TIME_UNSET) && (screenManager?.getVideoDuration()?:0) <= 0){
                    return
                }
                if(duration <= 0){
                    duration = (screenManager?.getVideoDuration()?:0).toLong()
                }
                // Position is used in the same units as duration, and the buffer is reported equal
                // to the position.
                val position = value.toLong()
                callbacks.toHashSet().forEach { it.onProgress(position, position, duration) }
                // Within 3 seconds of the end, queue the next video once
                if(duration - position <= 3000 && !isReadyToNext){
                    // Example: with duration 120000 and position 117500, the 2500 left is at most
                    // 3000, so playNext runs after a 3 s delay unless the activity is finishing.
                    isReadyToNext = true
                    activity.postDelayed(3000){
                        if(activity.isFinishing) return@postDelayed
                        video.playNext()
                    }
                }
            }
            "isPlaying" -> {
                callbacks.toHashSet().forEach { it.onPlayStateChanged(true) }
            }
            "isPaused" ->
                callbacks.toHashSet().forEach { it.onPlayStateChanged(false) }
            "isStopped" -> {
                onExitScreen(0)
            }
            "failed" -> {
                onExitScreen(1)
            }
            else -> {
            }
        }
    }

    fun release(){
        // Drops only the RxBus subscription; playback on the device is left as it is.
        RxBus.getDefault().unregister(this)
    }
}
