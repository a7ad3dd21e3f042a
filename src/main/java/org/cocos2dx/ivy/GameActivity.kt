/*
 * Hosts a Cocos2d-x JavaScript game on the cocos AppActivity and gives the game side and other
 * screens static helpers to call. The companion holds the live instance in ga and the launching
 * intent in dataIntent. onCreate and onNewIntent fill these, onDestroy clears ga, and while ga is
 * unset the helpers throw through noActivity. A permission request goes from request() as a
 * broadcast to the receiver registered in onStart, and its result comes back to the queued
 * callbacks. The game frame starts pushed off to the right and slides in after an RxBus event
 * arrives in onResume.
 */
package org.cocos2dx.ivy

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.example.platformcore.app.AppConfig
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.StringUtils
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.logcat.LogUtil
import com.example.platformcore.utils.rxbus.RxBus
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngLessonBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.module.school.eng.EngInteractionActivity
import com.peltara.literacy.network.NetworkConfig
import com.peltara.umeng.R

import io.reactivex.functions.Consumer

import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge

class GameActivity : AppActivity() {

    private var receiver: BroadcastReceiver? = null
    /**
     * The screen width is passed through dip2px, and 1.5 times this value is used to push
     * mFrameLayout off to the right while it waits for the game.
     */
    private var screenWidth = MathUtil.dip2px(DeviceUtil.getScreenWidth().toFloat())
    private var gameType: String? = ""

    companion object {
        /**
         * When true, onPause moves the frame off again and makes the background transparent.
         * onCreate and onResume set it to false, and moveTaskToBack sets it to true.
         */
        var isMoveToBackForce = true
        private const val REQUEST_CODE = 2233
        private const val ACTION_REQUEST = "org.cocos2dx.ivy.ACTION_REQUEST"

        private var dataIntent: Intent? = null

        private var isNewIntent = false
        private var isFirstStart = true

        @SuppressLint("StaticFieldLeak")
        private var ga: GameActivity? = null

        /**
         * Callbacks wait here until onRequestPermissionsResult answers them. If several requests
         * are made before one result arrives, that single result answers all of them.
         */
        private var callbacks: MutableList<Consumer<Boolean>>? = null

        /**
         * The broadcast is only heard while a GameActivity is between onStart and onStop. If none
         * is, the callback stays queued until a later permission result.
         */
        fun request(cb: Consumer<Boolean>) {
            if (callbacks == null)
                callbacks = ArrayList()
            callbacks!!.add(cb)
            val intent = Intent(ACTION_REQUEST)
            ReadToolApp.sContext.sendBroadcast(intent)
        }

        /**
         * Reads from the intent that started the game or replaced it through onNewIntent. A
         * missing extra yields an empty string instead of null.
         */
        fun getStringExtra(name: String): String {
            IvyGame.log("getStringExtra $ga $name")
            return if (noActivity("getStringExtra")) {
                ""
            } else dataIntent!!.getStringExtra(name) ?: ""
        }

        /**
         * Builds the JSON handed to the game: environment, host, app parameters, current lesson,
         * lesson info, game type and version, plus the children-lock and progress-bar settings.
         */
        fun getGameInfo(): String {
            if (noActivity("getGameInfo")) {
                return ""
            }
            val map = HashMap<String, Any?>()
            val detailJson = dataIntent!!.getStringExtra("detail")
            val engLessonJson = dataIntent!!.getStringExtra("lesson")
            // A missing extra is parsed as "{}" rather than passed on as null.
            val engDetailBean = GsonHelper.parseObject(detailJson ?: "{}", EngDetailBean::class.java)
            val engLessonBean = GsonHelper.parseObject(engLessonJson ?: "{}", EngLessonBean::class.java)
            val netHost = SPUtils.getInstance().getString(SPUtils.HOST_CONFIG_ENV_CHOOSING, "release")
            // Any stored host choice other than "release" (the default) is reported as "test".
            map["environment"] = if (netHost == "release") "production" else "test"
            map["host"] = AppEnvUtil.getNetworkUrl()
            val params = NetworkConfig.getPublicParams(true, false)
            map["appInfo"] = params

            map["currentLesson"] = engLessonBean?.id ?: 0
            map["finishAnimationType"] = "xxc"
            val lessonInfo = HashMap<String, Any?>()
            if (engDetailBean != null) {
                lessonInfo["isChinese"] = engDetailBean.isChinese
                lessonInfo["courseId"] = engDetailBean.courseId
                if (engDetailBean.currentUnit != null)
                    lessonInfo["currentUnit"] = engDetailBean.currentUnit
            }
            if (engLessonBean != null) {
                lessonInfo["node_id"] = engLessonBean.node_id
            }
            var contentType: String = dataIntent?.getStringExtra("content_type")?:""
            lessonInfo["content_type"] = contentType

            map["lessonInfo"] = lessonInfo

            val gameInfo = HashMap<String, Any?>()
            var gameType: String = dataIntent?.getStringExtra("KEY_GAME_TYPE")?:""
            gameInfo["gameType"] = gameType
            val gameSrcVersion = if (AppConfig.isDebug()) {
                // The key ends with the lesson's gameType, so a gameType of "abc" reads
                // "<APP_DEBUG_COCOS_GAME>_abc". If engLessonBean is null, the string template
                // inserts "null".
                SPUtils.getInstance().getString("${SPUtils.APP_DEBUG_COCOS_GAME}_${engLessonBean?.gameType}", "")
            } else {
                SPUtils.getInstance().getString("${SPUtils.APP_COCOS_GAME}_${engLessonBean?.gameType}", "")
            }
            gameInfo["gameVersion"] = gameSrcVersion
            map["gameInfo"] = gameInfo

            map["childrenLock"] = SPUtils.getInstance().getBoolean("app_children_lock")
            val videoProgressBarType = SPUtils.getInstance().getString("app_video_progress_bar")
            map["videoProgressBar"] = videoProgressBarType

            return GsonHelper.toJson(map)
        }


        fun moveTaskToBack() {
            // Setting the flag first makes the coming onPause hide the frame. The EmptyActivity
            // launched afterwards finishes itself straight away.
            isMoveToBackForce = true
            IvyGame.onDestroy()
            ga?.moveTaskToBack(true)
            if (ga != null) EmptyActivity.launch(ga!!)
        }


        /**
         * Cocos JavaScript evaluation has to run on the GL thread, so evalString goes through here
         * and not the caller's thread.
         */
        private fun runOnGL(r: Runnable) {
            if (noActivity("runOnGL")) {
                return
            }
            ga?.runOnGLThread(r)
        }

        fun evalString(msg: String) {
            LogUtil.dRelease(GameActivity::class.java, "(提交数据给cocos)方法名：evalString,msg:$msg")
            runOnGL(Runnable {
                Cocos2dxJavascriptJavaBridge.evalString(msg)
            })
        }

        /**
         * Throws RTException naming tag when no GameActivity is registered, and returns false
         * otherwise.
         */
        private fun noActivity(tag: String): Boolean {
            if (ga == null) {
                throw RTException("noActivity : $tag")
            }
            return ga == null
        }

        /**
         * The "onResume" tag tells onNewIntent to keep the current dataIntent, so an already
         * running instance does not reboot the game.
         */
        fun launch() {
            val map = HashMap<String, Any?>()
            map["tag"] = "onResume"
            PageLauncher.start(null, GameActivity::class.java, *map.toList().toTypedArray())
        }

        fun getLifeCycle(): LifecycleOwner? {
            if (noActivity("")) {
                return null
            }
            return ga as LifecycleOwner
        }
    }

    /**
     * Created during construction on the main thread, so posted work runs on the UI thread even
     * when the RxBus callback does not.
     */
    val handler: Handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        // ga is set before super.onCreate, so it is already in place while the base class runs its
        // setup.
        ga = this
        super.onCreate(savedInstanceState)
        dataIntent = ga?.intent
        gameType = dataIntent?.getStringExtra("content_type")

        isMoveToBackForce = false
        background.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))

        hideNavigationBar()
        // Assigning x shifts the frame by translation. The slide-in in onResume later brings
        // translationX back to 0.
        mFrameLayout.x = screenWidth * 1.5f
    }

    override fun onStart() {
        super.onStart()


        // A new receiver is registered on every start and unregistered in onStop, so the game only
        // reacts to these broadcasts while it is visible.
        val filter = IntentFilter(ACTION_REQUEST)
        filter.addAction("com.peltara.literacy.ACTION_FINISH")
        filter.addAction("com.peltara.literacy.ACTION_LOGOUT")
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    ACTION_REQUEST -> {
                        val permissions = arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                        )
                        ActivityCompat.requestPermissions(this@GameActivity, permissions, REQUEST_CODE)
                    }
                    "com.peltara.literacy.ACTION_FINISH" -> {
                        IvyGame.log("finishGame")
                        // Asks the JavaScript side to end the game through its native callback.
                        evalString("cc.callback.nativeCallback('finishGame')")
                    }
                    "com.peltara.literacy.LOGIN_STATE_CHANGED" -> {
                    }
                }
            }
        }
        registerReceiver(receiver, filter)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        isMoveToBackForce = false
        // The first resume only clears the flags. A later resume reboots the game named by
        // Game.gameName, but only when onNewIntent brought a new intent.
        if (isFirstStart) {
            isFirstStart = false
            isNewIntent = false
        } else if (isNewIntent) {
            evalString("window.boot(\"${Game.gameName}\")")
        }
        // The subscription is tied to this activity and removed in onPause, so one is added on
        // each resume.
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<String>() {
            override fun onEvent(s: String?) {
                handler.post {
                    // Tells the interaction screen, if one exists, that loading reached 1f.
                    ActivityUtil.getActivity(EngInteractionActivity::class.java)?.onProgress(1f)
                }
                LogUtil.dRelease(GameActivity::class.java, "GameActivity gameReady")
                // One second after the event, the frame slides back to its layout position and the
                // background turns black once the slide ends.
                handler.postDelayed({
                    mFrameLayout.animate().translationX(0F).withEndAction {
                        background.setBackgroundColor(
                            ContextCompat.getColor(
                                this@GameActivity,
                                com.peltara.literacy.R.color.black
                            )
                        )
                    }
                }, 1000)
            }
        })
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.dRelease(GameActivity::class.java, "GameActivity open")
        // Intents from launch() carry the "onResume" tag and keep the current game. Any other
        // intent replaces dataIntent, sets isNewIntent so onResume reboots the game, and hides the
        // frame again.
        val tag = intent?.getStringExtra("tag")
        if (StringUtils.isEqual("onResume", tag)) {
            isNewIntent = false
        } else {
            isNewIntent = true
            dataIntent = intent
            gameType = dataIntent?.getStringExtra("content_type") ?: null
            background.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            mFrameLayout.x = screenWidth * 1.5f
            background.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        }
    }

    override fun onPause() {
        if (isMoveToBackForce) {
            mFrameLayout.x = screenWidth * 1.5f
            background.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        }
        overridePendingTransition(0, 0)
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Clearing the flag here means a later plain resume does not boot the game again unless a
        // new intent arrives first.
        isNewIntent = false
        RxBus.getDefault().unregister(this)
    }

    override fun onStop() {
        super.onStop()
        if (receiver != null)
            unregisterReceiver(receiver)
    }

    override fun onDestroy() {
        EmptyActivity.launch(this)
        IvyGame.log("GameActivity onDestroy")
        IvyGame.onDestroy()
        Game.release()
        // ga is cleared after the IvyGame and Game teardown. From then on the static helpers throw
        // RTException through noActivity.
        ga = null
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE) {
            // With no queued callbacks, the result has nobody to report to and is dropped.
            if (callbacks == null || callbacks!!.isEmpty()) return

            var isAllGranted = true
            // An empty grantResults array leaves isAllGranted true.
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false
                    break
                }
            }
            // Callbacks are accepted with whether every permission was granted and then cleared,
            // so a denial is reported as false.
            try {
                for (c in callbacks!!) {
                    c.accept(isAllGranted)
                }
                // Clearing after the loop means an exception thrown by one callback skips
                // clear, so all of them stay queued and run again on the next result.
                callbacks!!.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    private fun hideNavigationBar() {
        // The immersive sticky flags hide the status and navigation bars and let them reappear
        // only briefly after a swipe.
        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.setSystemUiVisibility(uiOptions)
    }
}
