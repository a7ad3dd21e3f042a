/*
 * Hosts one Weex page in an activity. The companion launch picks a landscape or portrait subclass
 * from the isLandscape option and passes the page path, the Weex data map and the native option
 * map as intent extras. onCreate reads the path and native options, and initView creates the
 * WXSDKInstance and renders the bundle from a downloaded package folder or from the dist assets.
 * Lifecycle calls are forwarded to the instance, the real view size is sent to Weex once, and back
 * and volume keys can become Weex global events. getNativeValue resolves each native option from
 * the passed map, then the page's WXPage config, then a default.
 */
package com.peltara.literacy.weex.provider

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.media.entity.MediaBean
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.weex.WXPage
import com.peltara.literacy.weex.WXPageNameMap
import com.peltara.literacy.weex.bridge.IvyModule
import com.peltara.literacy.weex.bridge.WeexUtil
import com.taobao.weex.IWXRenderListener
import com.taobao.weex.WXSDKInstance
import com.taobao.weex.WXSDKManager
import com.taobao.weex.common.WXRenderStrategy
import com.taobao.weex.utils.WXFileUtils
import java.io.File
import java.util.HashMap

/**
 * weex 初始化activity
 * Activity 只负责Weex View 渲染以及页面和相关配置，不负责页面业务需求
 */
open class WeexHelloActivity : BaseActivity(), BaseKitK, IWXRenderListener {

    /**
     * Relative bundle path under dist, read from the KEY_PATH extra in onCreate; it is the render
     * URL, the file name looked up in the local package or assets, and the key for WXPage config
     * lookups.
     */
    var path: String = ""
        private set
    /**
     * Created in initView; the lifecycle forwarders use ?. so that any call made before initView
     * runs is skipped.
     */
    private var mWXSDKInstance: WXSDKInstance? = null
    /**
     * Weex data map from the KEY_WX_MAP extra, passed to render as the page's options and reused
     * by reLunch.
     */
    private var map: HashMap<String, Any>? = null
    /**
     * lateinit and assigned in onCreate; initView and reLunch read it, so reading it before
     * onCreate assigns it throws UninitializedPropertyAccessException. When the extra is missing
     * or is not a Map, it becomes an empty map.
     */
    private lateinit var nativeMap: Map<String, Any>
    private var isFinishInWeex = false // 是否在weex中销毁页面，默认不是
    private var volumeControl = false // 遥控器时调用音量加减
    /**
     * Once true, the layout listener in onViewCreated stops sending sizes; only outside code can
     * set it back to false.
     */
    var wxWidthFlag = false // 具有宽高后， 只通知一次
    /**
     * Media list kept between saveSelectImgs and clearSelectImgs, which are the only methods that
     * write it.
     */
    var selectImgs: List<MediaBean>? = null
        private set

    // 默认值由传入的 native param 决定，此处先置 true，onCreate 中 super.onCreate 之前再根据 native 值更新
    private var hideStatus = true
    /**
     * Returns the hideStatusBar option resolved in onCreate.
     */
    override fun isFullScreen() = hideStatus

    override fun getLayoutId(): Int = R.layout.activity_weex

    @Suppress("DEPRECATION")
    override fun initView() {
        // Registered here and removed in onDestroy, so each page that is set up is paired with one
        // removal.
        IvyModule().addActivity(this)

        // 读取 intent 数据
        map = intent.getSerializableExtra(KEY_WX_MAP) as HashMap<String, Any>

        // native 配置：优先读传入参数，缺省时回落到 WXPage 中的页面配置，再缺省用默认值
        sPageName = getNativeValue(path, nativeMap, "openedPageName", WXPageNameMap.map[path] ?: "")
        // Both flags use the same three-level lookup: with no isFinishInWeex in the native map and
        // ("isFinishInWeex", true) in this path's WXPage config, back presses are routed to Weex.
        isFinishInWeex = getNativeValue(path, nativeMap, "isFinishInWeex", false)
        volumeControl = getNativeValue(path, nativeMap, "volumeControl", false)

        // The listener is registered before any render call, so onViewCreated and onException
        // reach this activity.
        mWXSDKInstance = WXSDKInstance(this).apply { registerRenderListener(this@WeexHelloActivity) }
        mWXSDKInstance?.resetDeviceDisplayOfPage()

        val bundleUrl = path

        // Release and other builds make the same choice. The local package is used only when
        // USE_ZIP_JS is true and not (USE_NEXT true with USE_OLD_JS false): USE_ZIP_JS=true,
        // USE_NEXT=true, USE_OLD_JS=false falls back to the assets, while the same settings with
        // USE_OLD_JS=true read the local file.
        if (AppEnvUtil.isRelease()) {
            // 使用下载到本地的 js 包
            if (SPUtils.getInstance().getBoolean(SPUtils.USE_ZIP_JS) && !(SPUtils.getInstance().getBoolean(SPUtils.USE_NEXT, false) && !SPUtils.getInstance().getBoolean(SPUtils.USE_OLD_JS, false))) {
                // The local file is <JS storage dir>/<OLD_WEEX_VERSION_UUID>/<path>; for example,
                // path home/index.js in version folder v1 gives <JS dir>/v1/home/index.js.
                val file = RTStorage.getPath2(FileType.JS) + "/" + SPUtils.getInstance().getString(SPUtils.OLD_WEEX_VERSION_UUID) + "/" + path
                if (File(file).exists()) {
                    mWXSDKInstance!!.render(
                        bundleUrl,
                        WeexUtil.loadAssets(file, this),
                        map,
                        null,
                        WXRenderStrategy.APPEND_ASYNC
                    )
                } else {
                    // 本地包不存在时重置配置，改用 assets 中的 js
                    WeexUtil.versionWeex = "-1"
                    // With USE_ZIP_JS stored as false, the condition above fails on later
                    // launches, so they go straight to the assets without checking for the file
                    // again.
                    SPUtils.getInstance().put(SPUtils.USE_NEXT, false)
                    SPUtils.getInstance().put(SPUtils.USE_ZIP_JS, false)
                    SPUtils.getInstance().put(SPUtils.OLD_WEEX_VERSION_UUID, "-1")
                    SPUtils.getInstance().put(SPUtils.NEW_WEEX_VERSION_UUID, "")
                    SPUtils.getInstance().put(SPUtils.USE_OLD_JS, false)
                    mWXSDKInstance!!.render(
                        bundleUrl,
                        WXFileUtils.loadFileOrAsset("dist/${path}", this),
                        map,
                        null,
                        WXRenderStrategy.APPEND_ASYNC
                    )
                }
            } else {
                // Default source: the bundle text loaded from dist/<path> through WXFileUtils.
                mWXSDKInstance!!.render(
                    bundleUrl,
                    WXFileUtils.loadFileOrAsset("dist/${path}", this),
                    map,
                    null,
                    WXRenderStrategy.APPEND_ASYNC
                )
            }
        } else {
            // Same condition and fallback as the release branch.
            if (SPUtils.getInstance().getBoolean(SPUtils.USE_ZIP_JS) && !(SPUtils.getInstance().getBoolean(SPUtils.USE_NEXT, false) && !SPUtils.getInstance().getBoolean(SPUtils.USE_OLD_JS, false))) {
                val file = RTStorage.getPath2(FileType.JS) + "/" + SPUtils.getInstance().getString(SPUtils.OLD_WEEX_VERSION_UUID) + "/" + path
                if (File(file).exists()) {
                    mWXSDKInstance!!.render(
                        bundleUrl,
                        WeexUtil.loadAssets(file, this),
                        map,
                        null,
                        WXRenderStrategy.APPEND_ASYNC
                    )
                } else {
                    // Same reset as the release branch, so a missing local file also turns off the
                    // local package here.
                    WeexUtil.versionWeex = "-1"
                    SPUtils.getInstance().put(SPUtils.USE_NEXT, false)
                    SPUtils.getInstance().put(SPUtils.USE_ZIP_JS, false)
                    SPUtils.getInstance().put(SPUtils.OLD_WEEX_VERSION_UUID, "-1")
                    SPUtils.getInstance().put(SPUtils.NEW_WEEX_VERSION_UUID, "")
                    SPUtils.getInstance().put(SPUtils.USE_OLD_JS, false)
                    mWXSDKInstance!!.render(
                        bundleUrl,
                        WXFileUtils.loadFileOrAsset("dist/${path}", this),
                        map,
                        null,
                        WXRenderStrategy.APPEND_ASYNC
                    )
                }
            } else {

                mWXSDKInstance!!.render(
                    bundleUrl,
                    WXFileUtils.loadFileOrAsset("dist/${path}", this),
                    map,
                    null,
                    WXRenderStrategy.APPEND_ASYNC
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // extras 就绪后解析 native 配置，用于 super.onCreate 之前的全屏判断
        path = intent.getStringExtra(KEY_PATH) ?: ""
        @Suppress("UNCHECKED_CAST")
        nativeMap = (intent.getSerializableExtra(KEY_NT_MAP) as? Map<String, Any>) ?: hashMapOf()
        // If hideStatusBar is missing from both the extra and the WXPage config, the result is
        // false, so the field's initial true is replaced on every launch.
        hideStatus = getNativeValue(path, nativeMap, "hideStatusBar", false)
        super.onCreate(savedInstanceState)
        // The instance exists only if initView has already run; otherwise ?. skips this call.
        mWXSDKInstance?.onActivityCreate()
    }

    override fun onStart() {
        super.onStart()
        mWXSDKInstance?.onActivityStart()
    }

    override fun onResume() {
        super.onResume()
        mWXSDKInstance?.onActivityResume()
    }

    override fun onPause() {
        super.onPause()
        mWXSDKInstance?.onActivityPause()
    }

    override fun onStop() {
        super.onStop()
        mWXSDKInstance?.onActivityStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        IvyModule().deleActivity(this)
        mWXSDKInstance?.onActivityDestroy()
    }

    override fun onException(instance: WXSDKInstance?, errCode: String?, msg: String?) {
        // 上报渲染错误
        msg?.let { WeexUtil.sendError(it) }
    }

    override fun onViewCreated(instance: WXSDKInstance?, view: View?) {
        // The rendered Weex view replaces the activity's content view.
        setContentView(view)
        // The listener stays attached for the view's lifetime, and every layout after the first
        // report returns early on the flag.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (wxWidthFlag) {
                    return
                }
                val viewWidth = view!!.width
                val viewHeight = view.height
                // Early layouts can report zero size, so sending waits until both sides are
                // positive; a 1920 by 1080 layout sends width 1920 and height 1080 once.
                if (viewWidth > 0 && viewHeight > 0) {
                    WeexUtil.sendWXEvent("IvyRealScreenSize", "width" to viewWidth, "height" to viewHeight)
                    wxWidthFlag = true
                }
            }
        })
    }

    override fun onRenderSuccess(instance: WXSDKInstance?, width: Int, height: Int) {}
    override fun onRefreshSuccess(instance: WXSDKInstance?, width: Int, height: Int) {}


    /**
     * Returns the same value that initView passed to render as the bundle URL.
     */
    fun getBundleUrl() = path

    /**
     * Back-key routing applies only to ACTION_DOWN events while isFinishInWeex is on; the key is
     * then consumed and never passed to super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 返回键交给weex处理
        if (isFinishInWeex && keyCode == KeyEvent.KEYCODE_BACK && event != null
            && event.action == KeyEvent.ACTION_DOWN
        ) {
            // The event goes to every instance the render manager holds, not just this activity's,
            // and each one gets the same map.
            WXSDKManager.getInstance().wxRenderManager.allInstances?.let { instanceList ->
                val map: MutableMap<String, Any> = HashMap()
                map["msg"] = "在Weex中对返回键作出响应"
                instanceList?.forEach {
                    it.fireGlobalEventCallback("IvyFinishedInWeex", map)
                }
            }
            return true
        }
        // Volume keys are consumed only while volumeControl is on; otherwise they fall through to
        // super.onKeyDown.
        if (volumeControl) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                // 点音量加
                WXSDKManager.getInstance().wxRenderManager.allInstances?.let { instanceList ->
                    val map: MutableMap<String, Any> = HashMap()
                    // The type strings volumUp and volumDown are the values Weex receives with
                    // IvyScreenCastEvent.
                    map["type"] = "volumUp"
                    instanceList?.forEach {
                        it.fireGlobalEventCallback("IvyScreenCastEvent", map)
                    }
                }
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // 点音量减
                WXSDKManager.getInstance().wxRenderManager.allInstances?.let { instanceList ->
                    val map: MutableMap<String, Any> = HashMap()
                    map["type"] = "volumDown"
                    instanceList?.forEach {
                        it.fireGlobalEventCallback("IvyScreenCastEvent", map)
                    }
                }
                return true
            }

        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * 隐藏虚拟按键
     */
    @Suppress("DEPRECATION")
    private fun hideBottomUIMenu() { //隐藏虚拟按键，并且全屏
        // Nothing changes on devices that DeviceUtil reports as having no navigation bar.
        if (DeviceUtil.hasNavBar(this)) {
            //需要隐藏虚拟导航栏才隐藏
            val v = this.window.decorView
            // SDK 12 to 18 sets systemUiVisibility to View.GONE; later versions combine
            // layout-stable, hide-navigation, fullscreen and immersive flags and add a translucent
            // navigation bar.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                v.systemUiVisibility = View.GONE
            } else {
                val decorView = window.decorView
                val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE
                decorView.systemUiVisibility = uiOptions
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        }
    }

    /**
     * Starts a new page with the same path and maps through launch, which picks the orientation
     * again and writes isLandscape into map, and then closes this page.
     */
    fun reLunch() {
        // 关闭层级的activity
        launch(this, path, map, nativeMap as HashMap<String, Any>)
        finish()
    }

    fun saveSelectImgs(mediaBeans: List<MediaBean>) {
        selectImgs = mediaBeans
    }

    fun clearSelectImgs() {
        selectImgs = null
    }

    companion object {

        private const val KEY_PATH = "path"
        private const val KEY_WX_MAP = "wx_map"
        private const val KEY_NT_MAP = "native_map"

        /**
         * 跳转
         * @param path    相对于dist的路径
         * @param wxMap    其他可选参数
         * @param isHasNavigationBar 是否有原生的导航栏  （建议不用）
         * @param pageName      页面名称（建议不用）
         *
         * 如有修改，请通知所有人
         */
        @Deprecated(
            message = ""
        )
        /**
         * The two flags become a new native map. Because openedPageName is always present, even an
         * empty pageName is used as given, and the WXPageNameMap fallback in initView is skipped.
         * With no isLandscape key, orientation comes from the WXPage config or defaults to
         * portrait.
         */
        fun launch(
            activity: Activity?,
            path: String,
            wxMap: HashMap<String, Any>,
            isHasNavigationBar: Boolean = false,
            pageName: String = ""
        ) {
            launch(activity, path, wxMap, hashMapOf(
                "isHasNativeNavigationBar" to isHasNavigationBar,
                "openedPageName" to pageName
            ))
        }

        /**
         * 如有修改，请通知所有人
         */
        fun launch(
            activity: Activity?,
            path: String,
            wxMap: HashMap<String, Any>?,
            nativeMap: HashMap<String, Any>?
        ) {
            // isLandscape may come from the native map or from the page's WXPage config; if both
            // lack it, the portrait activity is used.
            if (getNativeValue(path, nativeMap ?: emptyMap(), "isLandscape", false)) {
                // A non-null wxMap is the caller's own object, so the isLandscape entry is written
                // into it.
                val wm = wxMap ?: hashMapOf()
                wm["isLandscape"] = true
                val nm = nativeMap ?: hashMapOf()
                PageLauncher.start(
                    activity,
                    WXLandscapeActivity::class.java,
                    KEY_PATH to path,
                    KEY_WX_MAP to wm,
                    KEY_NT_MAP to nm
                )
            } else {
                val wm = wxMap ?: hashMapOf()
                wm["isLandscape"] = false
                val nm = nativeMap ?: hashMapOf()
                PageLauncher.start(
                    activity,
                    WXPortraitActivity::class.java,
                    KEY_PATH to path,
                    KEY_WX_MAP to wm,
                    KEY_NT_MAP to nm
                )
            }
        }

        /**
         * A key present in nativeMap wins even when its value is false or empty; WXPage and the
         * default are used only when the key is absent. The cast is unchecked, so a value of the
         * wrong type fails with ClassCastException where the caller uses it.
         */
        private fun <T> getNativeValue(path: String, nativeMap: Map<String, Any>, key: String, default: T): T {
            var value: Any? = nativeMap[key]
            if (value == null) {
                // The first config pair with a matching key wins, and later duplicates are
                // ignored.
                value = WXPage.getConfig(path)?.firstOrNull { it.first == key }?.second
                if (value != null && AppEnvUtil.isTest()) {
                }
                if (value == null) value = default
            }
            @Suppress("UNCHECKED_CAST")
            return value as T
        }
    }
}
