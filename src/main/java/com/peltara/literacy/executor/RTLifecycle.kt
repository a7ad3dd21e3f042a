/*
 * Tracks whether the app is in the foreground and how many activities are alive, using one
 * ActivityLifecycleCallbacks that onApplicationCreated registers. The first counted start and the
 * last counted stop drive onAppResume and onAppPause, which are the only writers of
 * isAppForeground; isAppVisible also requires the screen to be interactive. onApplicationCreated
 * also initialises subsystems, some on the calling thread and the rest in a task handed to
 * Executors. The login and logout hooks are entry points for other code and do little or nothing
 * here.
 */
package com.peltara.literacy.executor

import android.app.Activity
import android.app.Application
import android.content.IntentFilter
import android.os.Bundle
import com.example.platformcore.Executors
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.base.BaseObject
import com.peltara.literacy.db.RTDatabaseManager
import com.peltara.literacy.db.orm.GreenHelper
import com.peltara.literacy.entity.login.LoginBean
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.module.player.PlayerStateReceiver
import com.peltara.literacy.network.HttpDownloader
import com.peltara.literacy.network.internal.RTCache
import com.peltara.literacy.objects.compat.SobotIvyImageLoader
import com.peltara.literacy.splash.SplashActivity
import com.peltara.literacy.utils.ViewUtil2
import com.peltara.literacy.weex.bridge.WeexUtil
import com.peltara.literacy.wxapi.WXEntryActivity
import com.sobot.chat.utils.SobotBitmapUtil
import com.taobao.weex.WXEnvironment

object RTLifecycle : BaseObject() {
    /**
     * 设备当前是否处于可交互（亮屏）状态
     */
    public val isInteractive: Boolean
        get() {
            // Read fresh from DeviceUtil on every access rather than cached.
            return DeviceUtil.isInteractive()
        }

    /**
     * 返回当前用户是否对APP可见，APP能在前台并唤醒
     */
    public val isAppVisible: Boolean
        get() = isAppForeground && DeviceUtil.isInteractive()

    /**
     * APP是否在前台
     */
    public var isAppForeground = false
        private set

    /**
     * 当前存活的Activity数量
     */
    public val aliveActivityCount: Int
        get() = activityLifecycle.aliveActivityCount

    private val activityLifecycle = object : Application.ActivityLifecycleCallbacks {
        // Counts started activities, excluding SplashActivity and WXEntryActivity. Example: A
        // starts (0 to 1, which triggers onAppResume), B starts (2), A stops (1), B stops (0,
        // which triggers onAppPause). Because Android starts the next activity before it stops the
        // previous one, navigating within the app never brings the count to zero.
        private var mActiveActivityCount = 0
        // Created minus destroyed activities, excluding WXEntryActivity; unlike the started count,
        // SplashActivity is included here.
        public var aliveActivityCount = 0
                get() {
                return field
            }
            private set

        // Set after registration so that a second onApplicationCreated call does not register the
        // callbacks twice.
        public var registered = false
        override fun onActivityCreated(activity: Activity, saveInstanceState: Bundle?) {
            if (activity == null || activity is WXEntryActivity) {
                return
            }
            ++aliveActivityCount
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityStarted(activity: Activity) {
            // Splash and WXEntry screens are left out, so showing only one of them does not mark
            // the app as foreground.
            if (activity == null || activity is SplashActivity || activity is WXEntryActivity) {
                return
            }
            if (mActiveActivityCount == 0) {
                onAppResume(activity)
            }
            mActiveActivityCount++
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activity == null || activity is WXEntryActivity) {
                return
            }

            --aliveActivityCount
        }

        override fun onActivityStopped(activity: Activity) {
            if (activity == null || activity is SplashActivity || activity is WXEntryActivity) {
                return
            }
            // The guard keeps the count from going negative when a stop arrives for an activity
            // whose start was never counted.
            if (mActiveActivityCount > 0) {
                mActiveActivityCount--
                if (mActiveActivityCount == 0) {
                    onAppPause(activity)
                }
            }
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, saveInstanceState: Bundle) {
        }
    }

    fun onApplicationCreated(app: Application) {
        log("onAppCreated")
        if (!activityLifecycle.registered) {
            app.registerActivityLifecycleCallbacks(activityLifecycle)
            activityLifecycle.registered = true
        }
        registerBroadcasts(app)
        GreenHelper.init(app)
        RTCommon.init()
        RTAnalyze2.start()
        WeexUtil.init()
        ViewUtil2.init()
        DeviceUtil.init()

        // Makes Weex pages render in vertical screen mode.
        WXEnvironment.SETTING_FORCE_VERTICAL_SCREEN = true
        RTStatistics.setCompleteInfoFrom("启动APP")

        // These initialisations run off the calling thread, so they may still be in progress after
        // this method returns.
        Executors.execute(object : Runnable {
            override fun run() {
                HttpDownloader.init(app)
                RTDatabaseManager.getInstance()
                RTStorage.init()
                RTVersion.init()
                RTCache.init()
                WeexUtil.initInBackground()
            }
        })
    }

    public fun afterAppInit(app: Application) {
        RTUser.resetLoginStateIfNeeded(null)
        try {
            // Reads the private static sImageLoader by reflection; get(null) works only because
            // the field is static.
            val field = SobotBitmapUtil::class.java.getDeclaredField("sImageLoader")
            field.isAccessible = true
            val loader = field.get(null)
            // The loader is replaced only when it is absent or is not already a
            // SobotIvyImageLoader, so calling this again keeps the existing instance.
            if (loader == null || loader !is SobotIvyImageLoader) {
                SobotBitmapUtil.setImageLoader(SobotIvyImageLoader())
            }
        } catch (e: Exception) {
            // A missing field or a denied access is printed and ignored, and the existing loader
            // stays in place.
            e.printStackTrace()
        }
    }

    public fun onAppResume(activity: Activity) {
        isAppForeground = true
        // Called at application creation and again on every return to the foreground.
        RTAnalyze2.start()
    }

    public fun onAppPause(activity: Activity) {
        isAppForeground = false
    }

    public fun onLogin(loginBean: LoginBean, auto: Boolean) {

    }

    public fun onAutoLoginSync(loginBean: LoginBean?) {
        // The only work done on an auto-login sync is posting device info.
        RTAnalyze2.postDeviceInfo()
    }

    public fun onLogout() {
    }

    private fun registerBroadcasts(app: Application) {
        val filter = IntentFilter("com.peltara.literacy.PLAYING_STATE_CHANGED")
        // The receiver is registered on the Application context, so it is not tied to any
        // activity's lifecycle.
        app.registerReceiver(PlayerStateReceiver(), filter)
    }
}
