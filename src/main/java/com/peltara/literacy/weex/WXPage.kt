/*
 * Names weex page scripts by relative path and maps some of those paths to option pairs for
 * opening the page. Paths follow one pattern, pages/<name>/index.js, which getPathFromName
 * rebuilds from a bare name, while getConfig matches a full path exactly against known pages.
 */
package com.peltara.literacy.weex

import kotlin.Pair

object WXPage {
    /**
     * Same key strings as in WXIvyConfig, so a pair built with either set is read the same way.
     */
    const val KEY_LANDSCAPE = "isLandscape"
    const val KEY_HIDE_STATUS = "hideStatusBar"
    const val KEY_PAGE_NAME = "openedPageName"
    const val KEY_FINISH_IN_WEEX = "isFinishInWeex"
    const val KEY_VOLUME_CONTROL = "volumeControl"

    const val myCoin = "pages/recharge/index.js"
    const val goodsDetail = "pages/goods-product-details/index.js"
    const val newOrderDetail = "pages/goods-order-details/index.js"
    const val otherOrder = "pages/goods-order-list/index.js"
    const val confirmOrder = "pages/confirm-order/index.js"//旧版订单确认页
    const val goodsOrderConfirm = "pages/goods-order-confirm/index.js"//新版订单确认页
    const val mineFeedback = "pages/feedback/index.js"// 意见反馈
    const val couponList = "pages/coupon/index.js"// 优惠券列表
    const val skusRedeemCode = "pages/exchange-code-choose/index.js"//兑换码
    const val screenAssistant = "pages/screen-assistant/index.js" // 投屏助手设备列表页
    const val punchLandscapeActivity = "pages/en-lesson-punch/index.js" // 码云课重跳卡点
    const val agreementPage = "pages/agreements/index.js" // 用户协议页面
    const val addressManagement = "pages/address-management/index.js"//地址管理
    const val addAddress = "pages/add-address/index.js"//新增修改地址
    const val growUpWeekly = "pages/grow-up-weekly/index.js"//成长周报
    const val enLessonTopic = "pages/en-lesson-topic/index.js"//英语主题课程列表
    const val enLessonUnit = "pages/en-lesson-unit/index.js"//英语主题课程单元
    const val enStudyReport = "pages/en-study-report/index.js" // 码云课报告
    const val purchaseSuccess = "pages/goods-purchase-success/index.js" // 购买成功页
    const val coursePunchList = "pages/course-punch/index.js" // 码云课打卡列表
    const val enJoin = "pages/en-join/index.js" //班级创建加入页面

    /**
     * ♻️导入课堂
     */
    const val signUpProductDetail = "pages/goods-sign-up-product-detail/index.js" // 报名页
    const val signUpAddTeacher = "pages/goods-sign-up-add-teacher/index.js" // 报名成功添加体验老师页面

    /**
     * Builds a path in the same form as the constants: "goods-order-list" gives
     * "pages/goods-order-list/index.js", which equals otherOrder.
     */
    fun getPathFromName(name: String): String {
        return "pages/$name/index.js"
    }

    /**
     * 根据不同的 页面 决定 个性化配置
     */
    fun getConfig(path: String): Array<Pair<String, Any>>? {
        // Matches by exact string equality, so a path with any other prefix or suffix falls
        // through to null; only the report page and the example entry get pairs, and the report
        // page opens in landscape with the status bar hidden.
        return when (path) {
            enStudyReport -> arrayOf(
                KEY_LANDSCAPE to true,
                KEY_HIDE_STATUS to true
            )
            // 测试
            "example______" -> arrayOf(
                KEY_LANDSCAPE to true,
                KEY_HIDE_STATUS to false,
                KEY_PAGE_NAME to "example______",
                KEY_FINISH_IN_WEEX to false,
                KEY_VOLUME_CONTROL to false,
            )
            else -> null
        }
    }
}
