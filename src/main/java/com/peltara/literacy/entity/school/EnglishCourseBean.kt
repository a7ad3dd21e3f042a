/*
 * Holds one course record as mutable properties, each with a default, so it can be built with the
 * no-arg constructor and filled field by field. Java serialization also writes the share,
 * activity, sale and launch objects it references, so if any of those is non-null and its class is
 * not Serializable, writing fails with NotSerializableException.
 */
package com.peltara.literacy.entity.school

import com.peltara.literacy.entity.GroupShoppingBean
import com.peltara.umeng.entity.share.ShareDataBean

import java.io.Serializable

class EnglishCourseBean : Serializable {
    /**
     * Nullable with a null default, so a missing unit number can be told apart from 0, unlike the
     * Int fields that default to 0.
     */
    var unit_num: Int? = null
    var title: String = ""
    var sub_title: String = ""
    var course_sort: String = ""
    var detail: String = ""
    var cover: String = ""
    var bg_color: String = ""
    var share_cover: String = ""
    var create_time: String = ""
    var is_publish: Int = 0
    var is_delete: Int = 0
    var saleState: String = ""
    var update_time: String = ""
    var course_type: Int = 0
    var order_value: Int = 0
    var learn_url: String = ""
    var topics_num: Int = 0
    var content_type: String = ""
    var operate_type: String = ""
    var subject: String = ""
    var role_id: String = ""
    var package_id: Int = 0
    var share_background_image: String = ""
    var share_title: String = ""
    var share_sub_title: String = ""
    var hasBought = false
    var courseTitle: String = ""
    var lesson_num: Int = 0
    var userCount: Int = 0
    var edition_title: String = ""

    //原价
    var original_price: String = ""

    //销售价格
    val sale_price: String = ""

    //前可课程销售额
    var sales_count: Int = 0

    //课程销售总额
    var sale_count_total: Int = 0

    //秒杀价
    var privilege_price: String = ""

    var courseId: Int = 0
    var courseDetail: String = ""
    var shareData: ShareDataBean? = null //分享数据
    var begin_time: String = ""
    var end_time: String = ""
    var endTime: String = ""
    var start_time: String = ""
    var startTimeFormatted: String = ""
    var state: Int = 0
    var success_sms: String = ""
    var activity: GroupShoppingBean? = null //课程活动
    /**
     * Starts as a fresh SaleInfoBean, not null, so readers need no null check, unlike shareData,
     * activity and launch, which stay null until assigned.
     */
    var saleInfo: SaleInfoBean = SaleInfoBean() //创建营销课
    var center_cover: String = ""
    var course_class: String = ""
    var recommend_introduction: String = ""
    var short_title: String = ""
    /**
     * Null by default, so callers must check it before use.
     */
    var try_listen_url: String ?= null //试听地址
    var authed: Boolean = false
    var isSoldOut: Boolean = false
    var launchId = 0 //云课堂直播间Id
    var id = 0
    var launch: LaunchCourseBean? = null

}
