/*
 * Decides which screen to open for a course or goods item and launches it through PageLauncher or
 * a WeexUtil page. jumpToDetail sends a course-permission request and a virtual-goods settings
 * request, merges them, and then opens the goods page, the course detail or the course goods info.
 * The goods entry points check the id, build the page's parameter map and launch the goods page;
 * one of them skips the guest check. Each entry point falls back to RTStatistics.sourceFrom when
 * no source is given.
 */
package com.peltara.literacy.executor

import android.app.Activity
import android.util.Log
import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.entity.ErpVirtualBean
import com.peltara.literacy.entity.SkuPermissionBean
import com.peltara.literacy.entity.school.sys.SysAttrGoodsBean
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.weex.bridge.WeexUtil
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

object SKUJump : BaseKitK, BaseNet{
    const val SKU_COURSE_TYPE = "course"
    const val SKU_KNOWLEDGE_TYPE = "knowlege"
    const val SKU_BIG_ALBUM_TYPE = "big_album"
    const val SKU_ALBUM_TYPE = "album" //素质教育专辑
    /**
     * 同时请求课程权限和erp虚拟商品配置，未购买且绑定了商品时跳转商品详情，否则跳转课程详情或课程介绍
     */
    fun jumpToDetail(a: Activity?, id: Int, type: String, from: String = "", fromQr: Boolean = false) {
        // Returns only when both the given activity and the top activity are null; the calls below
        // still receive `a` as it was passed.
        a ?: ActivityUtil.topActivity() ?: return
        val authFlowable = httpGet("api/appCommonCourse/course/checkAuth")
            .form("resource_type", type).form("resource_id", id).result(SkuPermissionBean::class.java)

        val otherFlowable = httpGet("api/core/other/setting/getSettings")
            .form("cat", "ADMIN").form("keys", "erp_virtual").formNoToken().cacheNever()
            .result(ErpVirtualBean::class.java)

        // Observable.zip waits for the first result of both requests and copies authed and
        // extraInfo onto erp_virtual; if erp_virtual is null, the permission result is dropped and
        // authed below reads as false.
        val erpFlowable =  Observable.zip(authFlowable, otherFlowable,
          BiFunction<SkuPermissionBean, ErpVirtualBean, ErpVirtualBean> { t1, t2 ->
             t2.erp_virtual?.authed = t1.authed
             t2.erp_virtual?.extraInfo = t1.extraInfo
             return@BiFunction t2
          })
        // The source is resolved when this method is called, not when the responses arrive.
        val mFrom = if(from.isEmpty()) RTStatistics.sourceFrom else from
        erpFlowable.subscribe(Consumer { info ->
            val authed = info.erp_virtual?.authed == true
            val viData = info.erp_virtual
            if(!ClientN.isGuest()) {
                if(type == SKU_COURSE_TYPE) {
                    // The goods page opens only for an unpurchased course whose id, as a string
                    // key, is in the course map. For example, id 42 with a "42" entry opens that
                    // entry's spu_id. A missing spu_id becomes 0, which jumpToGoodsDetail reports
                    // and then stops.
                    if(!authed && viData != null && viData.course?.keys?.contains(id.toString()) == true) {
                        jumpToGoodsDetail(
                            a,
                            id = viData.course?.get(id.toString())?.spu_id ?: 0,
                            from = mFrom,
                            replace_id = viData.course?.get(id.toString())?.replace_spu_id ?: 0
                        )
                    } else {
                        if (authed) {
                            // The content type comes from the permission response's extraInfo, or
                            // is empty when it is missing.
                            PageLauncher.toEnglishCourseDetailPage(
                                a,
                                id,
                                authed,
                                viData?.extraInfo?.content_type ?: "",
                                from = mFrom
                            )
                        } else {
                            // This runs when the course is not purchased and has no goods mapping.
                            PageLauncher.browserCourseGoodsInfo(a, courseId = id)
                        }
                    }
                } else {
                    // Every type other than course ends here, including the knowledge and album
                    // types declared above.
                    toast("该版本不支持此类型课程，请升级App")
                }
            } else {
                // Guests are checked only after both responses arrive, so the requests are sent
                // even for guests.
                RTUser.showLoginRegister()
            }
        })
    }

    fun jumpToGoodsDetail(a: Activity?, id: Int, from: String = "", replace_id: Int = 0,
                          attr: List<SysAttrGoodsBean> = arrayListOf(), packageId: Int = 0) {
        // The id is checked even when replace_id is set, so a zero id stops the launch whatever
        // the replacement is.
        if(id <= 0) {
            RTBug.postDefinedError(a, 167184, "SKUJump jumpToGoodsDetail spuId is " +
                    id + ", may no spu binding to course")
            return
        }
        if(!ClientN.isGuest()) {
            val data = HashMap<String, Any>();
            // A non-zero replacement wins: id 10 with replace_id 25 sends spuId 25.
            data["spuId"] = if(replace_id == 0) id else replace_id
            data["from"] = if(from.isEmpty()) RTStatistics.sourceFrom else from
            // Optional keys are added only when they carry a value, so the page never gets an
            // empty list or a zero package.
            if(attr.isNotEmpty()) {
                data["goods_attr"] = attr
            }
            if(packageId != 0) {
                data["package_id"] = packageId
            }
            WeexUtil.launch(a, "pages/goods-product-details/index.js", data)
        } else {
            RTUser.showLoginRegister()
        }
    }

    /**
     * 与jumpToGoodsDetail相同，但不校验登录状态
     */
    fun jumpToGoodsDetailIgnoreLogin(a: Activity?, id: Int, from: String = "", replace_id: Int = 0,
                          attr: List<SysAttrGoodsBean> = arrayListOf(), packageId: Int = 0) {
        if(id <= 0) {
            RTBug.postDefinedError(a, 167184, "SKUJump jumpToGoodsDetail spuId is " +
                    id + ", may no spu binding to course")
            return
        }
        val data = HashMap<String, Any>();
        data["spuId"] = if(replace_id == 0) id else replace_id
        data["from"] = if(from.isEmpty()) RTStatistics.sourceFrom else from
        if(attr.isNotEmpty()) {
            data["goods_attr"] = attr
        }
        if(packageId != 0) {
            data["package_id"] = packageId
        }
        WeexUtil.launch(a, "pages/goods-product-details/index.js", data)
    }

    /**
     * 活动商品入口
     */
    fun jumpToSignUpGoodsDetail(a: Activity?, actId: Int, spuId: Int = 0, courseId: Int = 0,
                                from: String = "其他") {
        // The method stops only when both ids are non-positive; actId 0 with spuId 5 still
        // launches, passing actId 0. courseId is used only in the messages.
        if(actId <= 0 && spuId <= 0) {
            RTBug.postDefinedError(a, 167184, "SKUJump jumpToSignUpGoodsDetail actId is " +
                    actId + ",courseId may be " + courseId + ", may no act id binding tto course")
            Log.d("SKUJump", "SKUJump jumpToSignUpGoodsDetail actId is " +
                    actId + ",courseId may be " + courseId + ", may no act id binding to course")
            toast("课程未绑定活动，actId: " + actId + ", 请联系客服或者点击问题反馈")
            return
        }
        WeexUtil.launch(a, "pages/goods-sign-up-product-detail/index.js", hashMapOf("actId" to actId, "spuId" to spuId))
    }
    fun toCourseAudition(a: Activity?, map: HashMap<String, Any>) {
        if(a == null) {
            return;
        }
        // Safe casts fall back to defaults, so an "id" held as a Long, not an Int, becomes 0.
        val spuId = map["id"] as? Int ?: 0
        val courseType = map["course_type"] as? String ?: ""
        val contentType = map["content_type"] as? String ?: ""
        val from = map["from"] as? String ?: "其他"
        val package_id = map["package_id"] as?  Int ?: 0
        if(courseType != SKU_COURSE_TYPE) {
            toast("该版本不支持此类型课程，请升级App")
        } else {
            // The course always opens as authorized, and the "id" value is passed as the course
            // id.
            PageLauncher.toEnglishCourseDetailPage(a, spuId, true, contentType, from, packageId=package_id)
        }
    }
}
