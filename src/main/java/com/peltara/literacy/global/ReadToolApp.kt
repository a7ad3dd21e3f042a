/*
 * Sets up the app once per process. onCreate fills the static context, the instance and the
 * main-thread handler first. It then initialises the platform core, the configuration and the
 * environment, then the libraries that read them, and finally passes control to RTLifecycle. A
 * lifecycle callback keeps currentActivity up to date. initUmeng separates pre-initialisation from
 * a full start, so data collection can wait for consent.
 */
package com.peltara.literacy.global

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.example.platformcore.Executors
import com.example.platformcore.app.AppConfig
import com.example.platformcore.app.BaseApp
import com.example.platformcore.app.entity.ConfigBean
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.env.entity.AppEnvInfoBean
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.BuildConfig
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.executor.RTLifecycle
import com.peltara.literacy.module.upush.UMPushUtil
import com.peltara.literacy.network.Http
import com.peltara.literacy.utils.UmengShareUtil
import com.peltara.plugins.flutter_plugin_sobot.SobotManager
import com.peltara.umeng.entity.statistics.UStatisticConfigBean
import com.peltara.umeng.util.statistic.UStatisticUtil

/**
 * The Application: sets up the shared context, configuration, environment (server address) and
 * every library, then hands over to [RTLifecycle].
 */
open class ReadToolApp : Application() {

    /**
     * The activity most recently resumed, null once it is destroyed.
     */
    @JvmField
    var currentActivity: Activity? = null

    override fun onCreate() {
        super.onCreate()
        // These statics must be set before any init below. activity() and initUmeng read them, and
        // reading a lateinit before this throws.
        instance = this
        sContext = this
        sHandler = Handler(Looper.getMainLooper())

        // The core utilities come before AppConfig and the environment, which later steps read.
        BaseApp.init(this)
        Executors.init(this)
        com.peltara.library.uilibs.Executors.init(this)
        ActivityUtil.init(this)
        AppConfig.init(ConfigBean().apply {
            isDebug = BuildConfig.DEBUG
            logEnabled = BuildConfig.LOG_ENABLED
            verson_code = BuildConfig.VERSION_CODE
            applicationId = BuildConfig.APPLICATION_ID
            channel = BuildConfig.FLAVOR
            versionName = BuildConfig.VERSION_NAME
            env_type = BuildConfig.ENV_TYPE
        })
        // Must run before RTBug.init, which reads AppEnvUtil.isTest().
        initEnv()
        // Until the first activity resumes, currentActivity stays null.
        registerActivityLifecycleCallbacks(currentActivityTracker)

        RTBug.init(this, AppEnvUtil.isTest())
        UStatisticUtil.init(this)
        // Umeng may only collect once the user has accepted the protocol; until then it is only
        // pre-initialised, and HomeLifecycle calls initUmeng(false) when it is accepted.
        initUmeng(!SPUtils.getInstance().getBoolean(SPUtils.userProtocol, false))
        Http.init()
        SobotManager.initSobot(this, SOBOT_APP_KEY, "")

        // Called last, once every library above is ready.
        RTLifecycle.onApplicationCreated(this)
        RTLifecycle.afterAppInit(this)
    }

    /**
     * The server address: the environment of this build, or the address set in the test settings
     * (ChangeUrlPrefixDialog), which is kept while its flag is on.
     */
    private fun initEnv() {
        val env = AppEnvInfoBean().apply {
            rawEnv = BuildConfig.ENV_TYPE.lowercase()
            releaseUrl = "https://api.app.example/"
            betaUrl = "https://api-beta.app.example/"
            testUrl = "https://api.app-test.example.cn/"
        }
        val sp = SPUtils.getInstance()
        // The stored test address is used only while its flag is on; when the flag is off, no
        // custom address is passed.
        val custom = if (sp.getBoolean(SPUtils.IS_IN_BASE_URL_PREFIX_TESTING, false))
            sp.getString(SPUtils.TEST_BASE_URL_PREFIX, "") ?: "" else ""
        AppEnvUtil.initAppEnv(env, custom)
    }

    private val currentActivityTracker = object : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
        }
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            // Clears only when the destroyed activity is the current one, so a page destroyed in
            // the background leaves the resumed one in place.
            if (currentActivity == activity) currentActivity = null
        }
    }

    companion object {
        const val SOBOT_APP_KEY = "YOUR_SOBOT_APP_KEY"

        @SuppressLint("StaticFieldLeak")
        lateinit var sContext: Context

        lateinit var instance: ReadToolApp

        lateinit var sHandler: Handler

        /**
         * Throws if called before onCreate has set instance.
         */
        @JvmStatic
        fun activity(): Activity? = instance.currentActivity

        /**
         * Process-wide: once a full init has run, later calls only pre-initialise.
         */
        private var umengInited = false

        /**
         * Starts Umeng statistics, push and share; [preInit] only pre-initialises (no collection)
         * when the user has not yet accepted the protocol in this process.
         */
        @JvmStatic
        fun initUmeng(preInit: Boolean) {
            val context = sContext
            val config = UStatisticConfigBean().apply {
                appKey = BuildConfig.UMENG_APPKEY
                appChannel = BuildConfig.FLAVOR
            }
            // Pre-initialisation runs on every call.
            UStatisticUtil.preInitStatistic(context, config)
            // Example: a first launch without consent calls initUmeng(true) and stops here. On
            // acceptance, initUmeng(false) gets past this line and sets the flag. Any later call
            // with false stops here again.
            if (preInit || umengInited) return
            // The flag is set before the library calls, so they never run twice, even if one of
            // them throws.
            umengInited = true
            UStatisticUtil.initStatisticConfig(context, config)
            UMPushUtil.init(instance)
            UmengShareUtil.getInstance().initConfig(context)
        }
    }
}
