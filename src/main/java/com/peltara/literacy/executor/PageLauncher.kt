/*
 * Builds intents for the app's pages and starts them. Extras given as name-value pairs are packed
 * into a Bundle by bundleOf. launch then picks the context: the given activity, else the top
 * activity, else the application. It adds a new-task flag only when that context is not an
 * activity. The course, fragment, protocol and customer-service entries wrap this path or hand
 * over to their own pages, the router or the chat library.
 */
package com.peltara.literacy.executor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.executor.internal.FragmentHostActivity
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.home.HomeActivity
import com.peltara.literacy.login.activity.LoginRegisterActivity
import com.peltara.literacy.module.common.CommonWebViewActivity
import com.peltara.literacy.module.common.DisclaimerActivity
import com.peltara.literacy.module.school.EnglishCourseDetailActivity
import com.peltara.literacy.module.school.landscapeline.LandScapeLineActivity
import com.peltara.literacy.module.school.system.SysList1Activity
import com.peltara.literacy.user.activity.EditBabyInfoActivity
import com.peltara.plugins.flutter_plugin_sobot.SobotManager
import java.io.Serializable

/**
 * Starts the app's pages. Without an activity the page starts from the application context in a
 * new task.
 */
object PageLauncher {

    /**
     * The intent's component is fixed here from cls, so launch only chooses the context that
     * starts it. When a is null but a top activity exists, the page starts from that activity,
     * without a new task.
     */
    fun start(a: Activity?, cls: Class<out Activity>, vararg params: Pair<String, Any?>) {
        val intent = Intent(a ?: ReadToolApp.sContext, cls)
        intent.putExtras(bundleOf(*params))
        launch(cls, a, intent)
    }

    fun startAny(a: Activity?, cls: Class<out Activity>, vararg params: Pair<String, Any?>) = start(a, cls, *params)

    /**
     * Needs a BaseActivity, whose startForResult hands the returned intent to cb. Extras are
     * packed the same way as in start.
     */
    fun startForResult(a: BaseActivity, cls: Class<out Activity>, vararg params: Pair<String, Any?>,
                       cb: (Intent) -> Unit) {
        val intent = Intent(a, cls)
        intent.putExtras(bundleOf(*params))
        a.startForResult(intent, cb)
    }

    fun launch(cls: Class<*>?, a: Activity?, intent: Intent) {
        // Example: with a null a and a top activity present, that activity starts the page. With
        // no activity at all, the application context starts it with FLAG_ACTIVITY_NEW_TASK.
        val context: Context = a ?: ActivityUtil.topActivity() ?: ReadToolApp.sContext
        // Only an intent without a component gets cls. Intents built by start or toMainPage
        // already name their class, and a null cls leaves the intent unchanged.
        if (intent.component == null && cls != null) intent.setClass(context, cls)
        // Android requires this flag to start an activity from a non-activity context.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Opens an app link (scheme://path?query) through the router.
     */
    fun launch(a: Activity?, url: String?) {
        // A null or empty link is ignored.
        if (url.isNullOrEmpty()) return
        RTRouter.launchUri(a, url)
    }

    fun toFragment(a: Activity?, className: String, vararg params: Pair<String, Serializable?>) {
        // The arguments travel as one HashMap extra. They are put into a Bundle, turned into a map
        // by toMap, and rebuilt into a Bundle by FragmentHostActivity. Null values survive as null
        // entries.
        val args = Bundle()
        params.forEach { (k, v) -> args.putSerializable(k, v) }
        start(a, FragmentHostActivity::class.java,
                FragmentHostActivity.KEY_CLASS to className, FragmentHostActivity.KEY_ARGS to args.toMap())
    }

    fun toFragment(a: Activity?, cls: Class<out Fragment>, vararg params: Pair<String, Serializable?>) =
            toFragment(a, cls.name, *params)

    /**
     * The home page, on top of a cleared task.
     */
    fun toMainPage(a: Activity? = null) {
        val intent = Intent(a ?: ReadToolApp.sContext, HomeActivity::class.java)
        // CLEAR_TOP together with SINGLE_TOP reuses an existing HomeActivity and closes the pages
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        launch(HomeActivity::class.java, a, intent)
    }

    fun toLoginRegister(a: Activity?) {
        // Without any activity, the login page is not opened.
        val activity = a ?: ActivityUtil.topActivity() ?: return
        LoginRegisterActivity.launch(activity)
    }

    fun toEditBabyInfo(a: Activity?) {
        EditBabyInfoActivity.launch(a, false)
    }

    /**
     * Opens a course: its unit list when it may be entered (landscape literacy line or system
     * levels by content type), otherwise its sales page.
     */
    fun toEnglishCourseDetailPage(a: Activity?, courseId: Int, enter: Boolean, contentType: String,
                                  from: String = "", packageId: Int = 0) {
        // Only an enterable course with one of these four content types opens a unit list. Every
        // other case, including enter being false, reaches the sales page below with enter passed
        // on unchanged.
        if (enter) {
            when (contentType) {
                "hRouteLine", "hRouteLineExp" -> {
                    LandScapeLineActivity.start(a, packageId, courseId, from = from)
                    return
                }
                "hScreenLevel", "hScreenLevelExp" -> {
                    SysList1Activity.start(a, packageId, courseId, from = from)
                    return
                }
            }
        }
        EnglishCourseDetailActivity.launch(a, courseId, enter)
    }

    /**
     * The sales page of a course.
     */
    fun browserCourseGoodsInfo(a: Activity?, courseId: Int) {
        EnglishCourseDetailActivity.launch(a, courseId)
    }

    /**
     * A course by id: the entitlement check decides between the course and its goods page.
     */
    fun toCourse(a: Activity?, courseId: Int) {
        SKUJump.jumpToDetail(a, courseId, SKUJump.SKU_COURSE_TYPE)
    }

    fun toProtocolService(a: Activity?) {
        start(a, DisclaimerActivity::class.java)
    }

    /**
     * The privacy agreement, at the address the app config gives (as the user protocol's).
     */
    fun toProtocolPrivate(a: Activity?) {
        // The page opens in the callback, once the config has arrived. A null a is replaced by the
        // top activity at that moment, not at the time of the call.
        RTCommon.getAppConfig { CommonWebViewActivity.launch(a ?: ActivityUtil.topActivity(), "隐私协议", it.privacyUrl) }
    }

    /**
     * Opens the customer-service chat; false when there is no page to open it from.
     */
    fun toCustomerService(from: Activity? = null): Boolean {
        // The same activity is used for links clicked inside the chat, which go through the
        // router.
        val a = from ?: ActivityUtil.topActivity() ?: return false
        SobotManager.openCustomerService(SobotManager.SobotParams(
                appKey = ReadToolApp.SOBOT_APP_KEY,
                activity = a,
                deviceName = Build.MODEL ?: "",
                user_tels = ClientN.phone(),
                mobilePrefixId = "",
                transferKeyWord = hashSetOf(),
                onUrlClick = { url -> RTRouter.launchUri(a, url) }
        ))
        return true
    }

    /**
     * Values are matched by type in order. Bundle is tested before Parcelable because a Bundle is
     * itself Parcelable, and Parcelable is tested before Serializable, so an object that is both
     * goes in as Parcelable. A value of any other type is left out without error.
     */
    private fun bundleOf(vararg params: Pair<String, Any?>): Bundle {
        val b = Bundle()
        params.forEach { (k, v) ->
            when (v) {
                // A null value is stored as a null string, so its key is still present.
                null -> b.putString(k, null)
                is String -> b.putString(k, v)
                is Int -> b.putInt(k, v)
                is Long -> b.putLong(k, v)
                is Boolean -> b.putBoolean(k, v)
                is Float -> b.putFloat(k, v)
                is Double -> b.putDouble(k, v)
                is Bundle -> b.putBundle(k, v)
                is android.os.Parcelable -> b.putParcelable(k, v)
                is Serializable -> b.putSerializable(k, v)
            }
        }
        return b
    }

    /**
     * Every value is read back as Serializable. HashMap is Serializable, so the whole map fits
     * into one extra through bundleOf.
     */
    private fun Bundle.toMap(): HashMap<String, Serializable?> {
        val map = HashMap<String, Serializable?>()
        keySet().forEach { map[it] = getSerializable(it) }
        return map
    }
}
