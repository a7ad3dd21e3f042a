/*
 * Reports device facts used for layout: the manufacturer bucket, whether the screen has a notch
 * and its height, screen and bar sizes in pixels or dp, navigation bar presence, tablet size and
 * screen-on state. Notch checks go through getBrand, which picks a vendor-specific probe: a system
 * property, a package feature or a reflective call into a vendor class. Brand, notch flag, notch
 * height and status bar height are cached in mutable fields, with -1 or UNKNOWN meaning "not
 * computed yet", so each is worked out once per process. Most lookups read BaseApp.sContext, which
 * must be set before this object is first touched.
 */
package com.example.platformcore.utils.device

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.os.PowerManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import com.example.platformcore.BaseKit
import com.example.platformcore.app.BaseApp
import com.example.platformcore.system.SystemPropertiesProxy
import com.example.platformcore.utils.MathUtil
import java.lang.reflect.InvocationTargetException

object DeviceUtil :BaseKit {

    const val HUAWEI = "HUAWEI"

    const val Xiaomi = "Xiaomi"

    const val OPPO = "OPPO"

    const val VIVO = "VIVO"

    const val HONOR = "HONOR"

    const val SAMSUNG = "samsung"

    const val ONEPLUS = "OnePlus"

    const val OTHER = "OTHER"

    const val UNKNOWN = "UNKNOWN"

    const val Meizu = "Meizu"

    const val UMENG_HUAWEI = "HUAWEI"
    const val UMENG_MEIZU = "MEIZU"
    const val UMENG_OPPO = "OPPO"
    const val UMENG_WEBSITE = "WEBSITE"
    const val UMENG_XIAOMI = "XIAOMI"

    private const val NAVIGATION = "navigationBarBackground"

    /**
     * Built when the object is first accessed; if BaseApp.sContext is null then, the cast to the
     * non-null WindowManager type throws, so the context must be set first.
     */
    private val windowManager = BaseApp.sContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Density used by every px-to-dp conversion below; falls back to 1, so values stay in pixels
     * when no context exists.
     */
    private val scale: Float = (BaseApp.sContext?.resources?.displayMetrics?.density ?: 1f)

    /**
     * The three Int caches use -1 for "not computed"; hasNotchInt then holds 1 for a notch and 0
     * for none.
     */
    private var notchPixels :Int = -1
    private var hasNotchInt :Int = -1
    private var statusBarHeight :Int = -1
    private var brand :String = UNKNOWN

    private val powerManager :PowerManager? = BaseApp.sContext?.getSystemService(Context.POWER_SERVICE) as? PowerManager

    /**
     * Warms the caches: the brand is resolved, then the notch height, which also computes the
     * notch flag.
     */
    fun init(){
        printDeviceInfo()
        getBrand()
        getNotchPixels()
    }

    /**
     * The UNKNOWN sentinel is never a result of the when below, so the manufacturer is matched
     * only once; matching ignores case, so "xiaomi" and "XIAOMI" both give Xiaomi.
     */
    fun getBrand(): String {
        if (brand != UNKNOWN) {
            return brand
        }

        brand = when {
            Build.MANUFACTURER.equals(HUAWEI, true) -> HUAWEI
            Build.MANUFACTURER.equals(Xiaomi, true) -> Xiaomi
            Build.MANUFACTURER.equals(OPPO, true) -> OPPO
            Build.MANUFACTURER.equals(VIVO, true) -> VIVO
            Build.MANUFACTURER.equals(Meizu, true) -> Meizu
            // Honor devices are grouped under HUAWEI and OnePlus under OPPO, so they take those
            // vendors' notch probes and notch heights.
            Build.MANUFACTURER.equals(HONOR, true) -> HUAWEI
            Build.MANUFACTURER.equals(ONEPLUS, true) -> OPPO
            Build.MANUFACTURER.equals(SAMSUNG, true) -> SAMSUNG
            else -> OTHER
        }
        return brand
    }

    /**
     * Without a context the ratio fallback is used and nothing is cached, so a later call with a
     * context still runs the vendor probe.
     */
    fun hasNotch(): Boolean {
        val context = BaseApp.sContext
        if (context != null) {
            if (hasNotchInt != -1) {
                return hasNotchInt == 1
            }
            val hasNotch = when (getBrand()) {
                Xiaomi -> hasNotchAtXiaomi(context)
                OPPO -> {
                    hasNotchAtOPPO(context)
                }
                VIVO -> hasNotchAtVIVO(context)
                HUAWEI -> hasNotchAtHuawei(context)
                else -> getScreenHeight() / getScreenWidth() > 2
            }
            hasNotchInt = if (hasNotch) 1 else 0
            log("hasNotch  $hasNotch")
            return hasNotch
        } else {
            return getScreenHeight() / getScreenWidth() > 2
        }
    }

    private fun hasNotchAtXiaomi(context: Context): Boolean {
        // A notch is reported only when the property reads exactly 1; the proxy is given 0 as the
        // default.
        val mPropertyGet = SystemPropertiesProxy.getInt(context, "ro.miui.notch", 0)
        return mPropertyGet == 1
    }

    private fun hasNotchAtHuawei(context: Context): Boolean {
        try {
            val cl = context.classLoader
            // Loads the vendor class by name and calls its static method; on devices without it,
            // each failure is caught and the result is false.
            val HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtil.getMethod("hasNotchInScreen")
            return get.invoke(HwNotchSizeUtil) as Boolean
        } catch (e: ClassNotFoundException) {
            Log.e("Notch", "hasNotchAtHuawei ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            Log.e("Notch", "hasNotchAtHuawei NoSuchMethodException")
        } catch (e: Exception) {
            Log.e("Notch", "hasNotchAtHuawei Exception")
        } catch (e: Throwable) {

        }
        return false
    }

    private fun hasNotchAtOPPO(context: Context): Boolean {
        // Asks the package manager whether the vendor's screen feature flag is declared.
        return context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
    }

    private fun hasNotchAtVIVO(context: Context): Boolean {
        try {
            val cl = context.classLoader
            val ftFeature = cl.loadClass("android.util.FtFeature")
            val get = ftFeature.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
            // Invokes the static vendor method with a null receiver and the fixed flag argument;
            // any reflective failure falls through to false.
            return get.invoke(null,0x00000020) as Boolean
        } catch (e: ClassNotFoundException) {
            Log.e("Notch", "hasNotchAtVIVO ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            Log.e("Notch", "hasNotchAtVIVO NoSuchMethodException")
        } catch (e: Exception) {
            Log.e("Notch", "hasNotchAtVIVO Exception")
        } catch (e: Throwable) {

        }
        return false
    }

    fun getScreenWidth(): Int {
        // Converts pixels to dp and rounds to nearest: 1080 px at density 3 gives 360 + 0.5,
        // truncated to 360.
        return (windowManager.defaultDisplay.width / scale + 0.5f).toInt()
    }

    /**
     * 获取屏幕高度（dp）
     */
    fun getScreenHeight(): Int {
        return (windowManager.defaultDisplay.height / scale + 0.5f).toInt()
    }

    @JvmStatic
    fun width(): Int {
        // Raw pixel size from the context's display metrics; 0 when there is no context.
        return displayMetrics()?.widthPixels ?: 0
    }

    @JvmStatic
    fun height(): Int {
        return displayMetrics()?.heightPixels ?: 0
    }

    @JvmStatic
    fun density(): Float {
        return displayMetrics()?.density ?: 1F
    }

    @JvmStatic
    fun displayMetrics(): DisplayMetrics? {
        return BaseApp.sContext?.resources?.displayMetrics
    }

    @JvmStatic
    fun getDeviceWidth(): Int {
        // Taking the smaller and larger of the two sizes makes the result independent of
        // orientation: 1080x2340 and 2340x1080 both give width 1080 and height 2340.
        return Math.min(width(), height())
    }

    /**
     * 获取设备高度
     */
    @JvmStatic
    fun getDeviceHeight(): Int {
        return Math.max(width(), height())
    }

    fun getNotchPixels(): Int {
        if (notchPixels != -1) {
            return notchPixels
        }

        val context = BaseApp.sContext
        if (context != null) {
            // A device without a notch caches 0, so later calls return at once.
            if (!hasNotch()) {
                notchPixels = 0
                return notchPixels
            }
            notchPixels = when (getBrand()) {
                // Xiaomi notch height is taken to equal the status bar height, read the same way
                // as in getStatusBarHeight.
                Xiaomi -> getXiaomiNotchPixels(context)
                OPPO -> {
                    // 80px
                    80
                }
                VIVO -> {
                    // 70px
                    70
                }
                HUAWEI -> getHuaWeiNotchPixels(context)
                else -> {
                    return 0
                }
            }
            log("getNotchPixels  $notchPixels")
            return notchPixels
        }
        return notchPixels
    }

    fun getStatusBarHeightDpValue(): Int {
        return (getStatusBarHeight() / scale + 0.5f).toInt()
    }

    fun hideStatusBar(activity: Activity) {
        // 隐藏statusBar
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or              //防止系统栏隐藏时内容区域大小发生变化
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or           //沉浸式，系统栏呼出后自动隐藏
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or          //内容延伸到状态栏下方
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or     //内容延伸到导航栏下方
                    View.SYSTEM_UI_FLAG_FULLSCREEN or                 //全屏，隐藏状态栏
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION              //隐藏底部导航栏
    }

    /**
     * 获取ActionBar高度（dp）
     */
    fun getActionBarSizeDpValue(): Int {
        return (getActionBarSize() / scale + 0.5f).toInt()
    }

    /**
     * Example: an 80 px notch at density 2 gives 40 + 0.5, truncated to 40 dp.
     */
    fun getNotchPixelsDpValue(): Int {
        return (getNotchPixels() / scale + 0.5f).toInt()
    }

    fun getDefaultBarHeightDpValue(): Int {
        // Converts 24 dp to pixels with MathUtil and back to dp using this object's scale.
        return (MathUtil.dip2px(24f) / scale + 0.5f).toInt()
    }

    /**
     * Only the first successful lookup is cached; later calls return it even when given another
     * context, and a null context with nothing cached returns -1.
     */
    fun getStatusBarHeight(context: Context? = BaseApp.sContext): Int {
        if (statusBarHeight != -1) {
            return statusBarHeight
        }

        if (context != null) {
            // Reads the platform's own status bar dimension by name; when the id is missing, 24 dp
            // converted by MathUtil is used instead.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            statusBarHeight = if (resourceId > 0) {
                context.resources.getDimensionPixelSize(resourceId)
            } else {
                MathUtil.dip2px(24f)
            }
            log("getStatusBarHeight $statusBarHeight")
        }
        return statusBarHeight
    }

    /**
     * 获取ActionBar高度
     */
    fun getActionBarSize(context: Context? = BaseApp.sContext): Int {
        context?.let {
            // The styled-attribute array must be recycled after reading, so the value is copied
            // out before recycle and truncated to whole pixels.
            val tv = it.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
            val actionBarSize = tv.getDimension(0, MathUtil.d2p(55f))
            tv.recycle()
            return actionBarSize.toInt()
        } ?: return 0
    }

    /**
     * 获取标题栏高度（状态栏+actionBar高度）
     */
    fun getTitleHeight(): Int {
        // Sum in pixels; uses the default context for both parts.
        return getStatusBarHeight() + getActionBarSize()
    }

    fun hasNavBar(context: Context?): Boolean {
        if (context != null) {
            val res = context.resources
            // Only the presence of the platform resource is checked, not its boolean value; when
            // it exists the answer comes from the system property, where "1" means no navigation
            // bar.
            val resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android")
            return if (resourceId != 0) {
                val sNavBarOverride = getNavBarOverride()
                "1" != sNavBarOverride
            } else { // Check for keys
                // Without that resource, a device with no permanent menu key is taken to have an
                // on-screen navigation bar.
                val hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey()
                !hasMenuKey
            }
        }
        return false
    }

    /**
     * 判断是不是全面屏
     * ratio >= 1.97 ok.
     * @param context
     * @return boolean
     */
    fun isAllScreenDevice(context: Context?): Boolean {
        // API 21 以下直接返回 false
        if (context == null || Build.VERSION.SDK_INT < 21) {
            return false
        }
        val display = windowManager.defaultDisplay
        val point = Point()
        // Real size includes system bar areas; the two sides are then ordered so the ratio is long
        // side over short side in either orientation.
        display.getRealSize(point)
        val width: Float
        val height: Float
        if (point.x < point.y) {
            width = point.x.toFloat()
            height = point.y.toFloat()
        } else {
            width = point.y.toFloat()
            height = point.x.toFloat()
        }
        // Example: 1080x2340 gives 2.17, which passes; 1080x1920 gives 1.78, which does not.
        if (height / width >= 1.97f) {
            return true
        }
        return false
    }

    /**
     * 描述：判断NavigationBar 是否存在
     *
     */
    fun isNavigationBarExist(activity: Activity?): Boolean {
        if (activity != null) {
            val vp = activity.window.decorView as ViewGroup
            var i = 0
            val count = vp.childCount
            // Scans only the decor view's direct children for one whose id resource is named
            // navigationBarBackground.
            while (i < count) {
                val child = vp.getChildAt(i)
                val id = child.context.packageName
                // NO_ID is skipped first because getResourceEntryName throws for an id that has no
                // resource.
                if (vp.getChildAt(i).id != View.NO_ID && NAVIGATION == activity.resources.getResourceEntryName(
                        vp.getChildAt(i).id
                    )
                ) {
                    return true
                }
                i++
            }
        }
        return false
    }

    /**
     * 判断设备是否处于亮屏状态。
     * true：亮屏中；false：熄屏
     * */
    fun isInteractive() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) powerManager?.isInteractive == true else true

    private fun getHuaWeiNotchPixels(context: Context): Int {
        try {
            val cl = context.classLoader
            val HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val get = HwNotchSizeUtil.getMethod("hasNotchInScreen")
            val hasNotch = get.invoke(HwNotchSizeUtil) as Boolean
            if (hasNotch) {
                val getWidth = HwNotchSizeUtil.getMethod("getNotchSize")
                val getResult = getWidth.invoke(HwNotchSizeUtil)
                // Only the last element of the returned size array is used as the notch height in
                // pixels.
                return (getResult as IntArray).toTypedArray().last()
            }
        } catch (e: Exception) {
            log("getHuaWeiPixels error $e")
        }
        return 0
    }

    private fun getXiaomiNotchPixels(context: Context): Int {
        val result: Int
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        result = if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            MathUtil.dip2px(24f)
        }
        return result
    }

    private fun getOPPONotchPixels(context: Context): Int {
        try {
            val classType: Class<*> = Class.forName("android.os.SystemProperties")
            val getMethod = classType.getMethod("get", String.javaClass)
            val valueArr = getMethod.invoke(classType.newInstance(), "ro.oppo.screen.heteromorphis") as IntArray
            return valueArr.toTypedArray().last()
        } catch (e: ClassNotFoundException) {
            Log.e("error", "get error()", e)
        } catch (e: NoSuchMethodException) {
            Log.e("error", "get error()", e)
        } catch (e: InstantiationException) {
            Log.e("error", "get error()", e)
        } catch (e: IllegalAccessException) {
            Log.e("error", "get error()", e)
        } catch (e: IllegalArgumentException) {
            Log.e("error", "get error()", e)
        } catch (e: InvocationTargetException) {
            Log.e("error", "get error()", e)
        }
        return 0
    }

    /**
     * 判断虚拟导航栏是否显示NavigationBar Override
     */
    private fun getNavBarOverride(): String {
        // Any reflective failure, or an API level below 19, leaves the empty string, which
        // hasNavBar treats as "not 1".
        var navBarOverride = ""
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                val c = Class.forName("android.os.SystemProperties")
                val m = c.getDeclaredMethod("get", String::class.java)
                m.isAccessible = true
                navBarOverride = m.invoke(null, "qemu.hw.mainkeys") as String
            } catch (e: Throwable) {
            }
        }
        return navBarOverride
    }

    /**
     * 判断是否是平板
     */
    fun isPad(context: Context): Boolean {
        // True for the large and xlarge screen-size buckets, since the masked size value is
        // compared with LARGE by order.
        return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /**
     * Without a context the device is reported as not a tablet.
     */
    fun isPad(): Boolean = BaseApp.sContext?.let { isPad(it) } ?: false

    private fun printDeviceInfo() {}
}
