/*
 * Turns a route path and its parameter map into a RouterInfoEntity naming the screen to open and
 * the interceptors to run first, or opens some screens at once and returns null. getRouterInfo
 * hands off to getRouterInfoInternal, whose when block either sets a class name or script path and
 * records interceptors, or launches a page and returns. Unmatched "weex/" paths take their script
 * path from WXPage. addInterceptor records each interceptor name and option at the same index in
 * two temporary lists. generateInterceptors must run last: it writes both lists out as JSON
 * strings and then clears them.
 */
package com.peltara.literacy.executor.router

import android.app.Activity
import com.example.platformcore.Executors
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.json.GsonHelper
import com.peltara.literacy.base.BaseObject
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.db.orm.RouterInfoEntity
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTCommon
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.executor.SKUJump
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.intro.video.IntroVideoActivity
import com.peltara.literacy.mine.coupon.CouponActivity
import com.peltara.literacy.mine.order.MyOrderActivity
import com.peltara.literacy.module.common.CommonWebViewActivity
import com.peltara.literacy.module.school.eng.EngUtil
import com.peltara.literacy.product.ProductDetailActivity
import com.peltara.literacy.weex.WXPage
import com.peltara.literacy.weex.bridge.WeexUtil
import java.io.Serializable
import org.cocos2dx.ivy.GameActivity

object RouterMap : BaseObject() {

    private const val KEY_URL = "url"

    private const val KEY_ID = "id"
    private const val KEY_PARENT_ID = "parent_id"
    private const val KEY_COURSEID = "courseId"
    private const val KEY_COURSE_ID = "course_id"
    private const val KEY_TOPIC_ID = "topicId"
    private const val KEY_UNIT_ID = "unitId"
    private const val KEY_LESSON_ID = "lessonId"
    private const val KEY_SPU_ID = "spuId"
    private const val KEY_SKU_ID = "skuId"

    private const val KEY_IS_HIDDEN_PAY_VIEW = "isHiddenPayView"

    private const val KEY_FROM = "from"
    private const val KEY_INDEX = "index"
    private const val KEY_TID = "tid"

    private const val KEY_ACTIVITY_TYPE = "activityType"
    private const val KEY_CONTENT_TYPE = "content_type"

    private const val TYPE_COURSE = "course"

    /**
     * Route paths are matched exactly, case and all, against the path in getRouterInfoInternal;
     * those starting with "weex/" can also reach the WXPage lookup.
     */
    const val courseIntro = "course/intro"
    const val courseDetail = "course/detail"
    const val goodsDetail = "weex/goods-product-details"
    const val signUpProductDetail = "weex/goods-sign-up-product-detail"
    const val getOrderDetail = "weex/goods-order-details"

    const val myOrder = "my/order"
    const val myCoin = "my/coin"
    const val myCoupon = "my/coupon"
    const val myAddr = "my/localAddr"

    const val webView = "h5"
    const val home = "home"
    const val productConcept = "product-concept"

    const val h5EngInteraction = "h5/EngInteraction"
    const val game = "ivy/game"

    /**
     * Parameter key names grouped by expected value type: these are the keys whose values are read
     * as integers, and stringKeys below lists the string-valued ones.
     */
    val integerKeys: ArrayList<String> = arrayListOf(
        KEY_ID,
        KEY_COURSE_ID,
        KEY_COURSEID,
        KEY_SPU_ID,
        KEY_SKU_ID,
        KEY_IS_HIDDEN_PAY_VIEW,
        KEY_INDEX,
        KEY_PARENT_ID,
        KEY_TID,
        KEY_TOPIC_ID,
        KEY_UNIT_ID,
        KEY_LESSON_ID
    )

    val stringKeys: ArrayList<String> = arrayListOf(
        KEY_FROM,
        KEY_ACTIVITY_TYPE,
        KEY_CONTENT_TYPE
    )

    const val PARAM_FROM = "param_from"

    /**
     * Public entry point. A null result means either that the target was launched directly or that
     * the path was not recognised.
     */
    fun getRouterInfo(
        activity: Activity?,
        path: String,
        map: Map<String, Serializable>
    ): RouterInfoEntity? {
        return getRouterInfoInternal(activity, path, map)
    }

    private fun getRouterInfoInternal(
        activity: Activity?,
        path: String,
        map: Map<String, Serializable>
    ): RouterInfoEntity? {
        // The path is set first because both the unknown-path branch and the weex lookup read
        // result.path rather than the argument.
        val result = RouterInfoEntity()
        result.path = path

        when (path) {
            myOrder -> {
                result.className = MyOrderActivity::class.java.name
                // An empty option is still recorded, so this interceptor keeps its index in the
                // options list.
                addInterceptor(result, "login")
            }
            myCoupon -> {
                result.className = CouponActivity::class.java.name
                addInterceptor(result, "login")
            }
            productConcept -> {
                // Opens the screen directly from the top activity; returning null gives the caller
                // no entity to route.
                IntroVideoActivity.launch(ActivityUtil.topActivity())
                return null
            }
            game -> {
                result.className = GameActivity::class.java.name
                // The option is the JSON text of the key list, for example ["id"], which the
                // "string" interceptor receives.
                addInterceptor2(result, "string", listOf(KEY_ID))
            }
            goodsDetail -> {
                // A missing or non-Int value becomes 0 through the safe cast; a Long 5, for
                // example, fails the cast and yields spuId 0.
                val _spuId: Int = map[KEY_SPU_ID] as? Int ?: 0
                val _from: String? = map[KEY_FROM] as? String
                SKUJump.jumpToGoodsDetail(activity, _spuId)
                return null
            }
            webView -> {
                result.className = CommonWebViewActivity::class.java.name
                // The option is the JSON list ["url"], the same text that addInterceptor2 would
                // produce for listOf(KEY_URL).
                addInterceptor(
                    result,
                    "decode",
                    GsonHelper.toJson(listOf(KEY_URL))
                )
            }
            home -> {
                PageLauncher.toMainPage(ActivityUtil.topActivity())
                return null
            }
            courseIntro -> {
                val _id: Int = map[KEY_ID] as? Int ?: 0
                val _spuId: Int = map[KEY_SPU_ID] as? Int ?: 0
                ProductDetailActivity.start(ActivityUtil.topActivity(), _spuId, _id)
                return null
            }
            getOrderDetail -> {
                // For these weex routes className holds a script path. Because it is now
                // non-empty, the weex lookup below is skipped.
                result.className = "pages/goods-order-details/index.js"
                addInterceptor(result, "login")
                addInterceptor(result, "weex")
            }
            myAddr -> {
                result.className = "pages/address-management/index.js"
                addInterceptor(result, "login")
                addInterceptor(result, "weex")
            }
            h5EngInteraction -> {
                // Guests are shown login or registration and other users go straight to the
                // lesson; both cases return null.
                if (ClientN.isGuest()) {
                    RTUser.showLoginRegister()
                } else {
                    // Each id falls back to 0 when it is absent or not an Int.
                    val courseId = map[KEY_COURSEID] as? Int ?: 0
                    val topicId = map[KEY_TOPIC_ID] as? Int ?: 0
                    val unitId = map[KEY_UNIT_ID] as? Int ?: 0
                    val lessonId = map[KEY_LESSON_ID] as? Int ?: 0
                    EngUtil.toEngLessonFromH5(courseId, topicId, unitId, lessonId)
                }
                return null
            }
            myCoin -> {
                result.className = "pages/recharge/index.js"
                addInterceptor(result, "weex")
            }
            courseDetail -> {
                val courseId: Int = map[KEY_ID] as? Int ?: 0
                PageLauncher.toCourse(ActivityUtil.topActivity(), courseId)
                return null
            }
            signUpProductDetail -> {
                val id: Int = map[KEY_ID] as? Int ?: 0
                WeexUtil.launch(ActivityUtil.topActivity(),
                    "pages/goods-sign-up-product-detail/index.js",
                    hashMapOf("actId" to id))
                return null
            }
            else -> {
                // Unknown paths are reported; weex paths are resolved below
                if (!result.path.startsWith("weex/")) {
                    // Non-release builds show a toast and then fail loudly, while release builds
                    // report the path and show a toast; both return null.
                    if (!isRelease()) {
                        toast("暂不支持的跳转类型 path:${path} mem_phone is: ${ClientN.user()?.user_telephone ?: ""}")

                        // The exception is thrown from the posted Runnable 1500 ms later, not
                        // here, so this call still returns null first.
                        Executors.postDelayed(object : Runnable {
                            override fun run() {
                                throw RTException("path is: ${result.path}")
                            }
                        }, 1500)
                    } else {
                        RTBug.postDefinedError(ActivityUtil.topActivity(),
                            166904, "RouterMap 链接不识别, path: ${result.path}")
                        toast("暂不支持的跳转类型 path: ${path}")
                    }
                    return null
                }
            }
        }

        // Only weex paths with no className reach this lookup, because every known case either
        // sets one or returns. For example, "weex/foo" gives the suffix "foo", which is passed to
        // WXPage.getPathFromName.
        val weex = "weex/"
        if (result.className.isEmpty() && result.path.startsWith(weex)) {
            val namesuffix = path.substring(weex.length)
            val appname: String = WXPage.getPathFromName(namesuffix)
            result.className = appname
            addInterceptor(result, "weex")
        }

        // This must come after every addInterceptor call, because it serialises and then clears
        // the temporary lists.
        generateInterceptors(result)

        return result
    }

    /**
     * Index i of tempOptions belongs to index i of tempInterceptors. Both lists are created on
     * first use and always grow together.
     */
    private fun addInterceptor(info: RouterInfoEntity, name: String, options: String = "") {
        if (info.tempInterceptors == null) {
            info.tempInterceptors = arrayListOf()
        }
        if (info.tempOptions == null) {
            info.tempOptions = arrayListOf()
        }
        info.tempInterceptors?.add(name)
        info.tempOptions?.add(options)
    }

    private fun addInterceptor2(info: RouterInfoEntity, name: String, options: Any?) {
        // A null option becomes the text "null", which is also what JSON gives for null.
        val _options: String = if (options == null) "null" else GsonHelper.toJson(options)
        addInterceptor(info, name, _options)
    }

    /**
     * Each map is first turned into JSON text, then the list of those texts is turned into JSON
     * again. For example, {"a":"b"} ends up as a one-element JSON array holding the string
     * {"a":"b"}.
     */
    private fun addFieldsMap(info: RouterInfoEntity, option1: Map<String, String>,
                             option2: Map<String, String>? = null) {
        val list = arrayListOf(GsonHelper.toJson(option1))
        if (option2 != null) list.add(GsonHelper.toJson(option2))
        val str = GsonHelper.toJson(list)
        addInterceptor(info, "map", str)
    }

    /**
     * With no interceptors recorded, interceptors and options stay as they are.
     */
    private fun generateInterceptors(info: RouterInfoEntity) {
        if ((info.tempInterceptors?.size ?: 0) > 0) {
            // The elvis operator binds tighter than !=, so this compares the two sizes with null
            // counted as 0. Options are matched to interceptors by position, so the sizes must be
            // equal.
            if (info.tempInterceptors?.size ?: 0 != info.tempOptions?.size ?: 0) {
                throw RTException("generateInterceptors")
            }
            val interceptors = GsonHelper.toJson(info.tempInterceptors!!)
            val options = GsonHelper.toJson(info.tempOptions!!)
            info.interceptors = interceptors
            info.options = options

            // After clearing, a second call finds no interceptors and does nothing.
            info.tempInterceptors = null
            info.tempOptions = null
        }
    }

    private fun toMyIncome(activity: Activity?, path: String, map: Map<String, Serializable>) {
        if (!ClientN.isLogin()) {
            // A logged-out user is sent to login with the URL built from this path.
            val url = RouterUtil.buildUrl(path)
            RTUser.showLoginRegister(activity, "", url)
        } else {
            RTCommon.getAppConfig { config ->
                if (!ClientN.isLogin()) return@getAppConfig
                if (config.myIncomeUrl.isNotEmpty()) {
                    CommonWebViewActivity.launch(activity, "", config.myIncomeUrl)
                }
            }
        }
    }
}
