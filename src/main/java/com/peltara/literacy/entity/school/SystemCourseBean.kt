package com.peltara.literacy.entity.school

import com.peltara.literacy.entity.GroupShoppingBean

import java.io.Serializable

/**
 * 系统课程
 */
class SystemCourseBean:Serializable {

    //限时购活动
    var activity: GroupShoppingBean? = null

    //id、course_id
    var id: Int = 0
    /**
     * Stored apart from id. The two values are not assumed equal anywhere in this class.
     */
    var course_id: Int = 0

    //自关联
    var old_id: Int? = null

    //课程名称
    var title: String = ""

    var sub_title: String = ""

    //课程编号
    var course_sort: String = ""

    //课程详情
    var detail: String = ""

    //封面图片
    var cover: String = ""

    //分享图
    var share_cover = ""

    //创建时间
    var create_time = ""

    //更新时间
    var update_time = ""

    //课程链接网页地址
    var learn_url = ""

    //绘本阅读权限设置 (translationChinese|translationEnglish|audioChinese|audioEnglish)
    var content_type = ""

    //字典表字段对应的角色id
    var role_id = ""

    //购买成功短信模板
    var success_sms = ""

    //根据用户id判断该账号是否开班
    var is_start = false

    //课程状态（0：未开始  1进行中  2：已完成）
    var state = 0

    //单元数
    var unit_num: Int = 0

    //主题数
    var topics_num: Int = 0

    //背景色
    var bg_color = ""

    //是否删除
    var is_delete = 0

    //分享文案
    var share_title: String? = null

    //课程类型：1、引领课程，2、迁移课程
    var course_type = 0

    /**
     * Defaults to false until a value is assigned.
     */
    var authed: Boolean = false

    //试听课链接
    var try_listen_url: String? = null

    //课程开班状态扩展
    var launch: LaunchCourseBean? = null

    //是否已经更新到最大单元
    var has_update_all = false

    //分享副标题
    var share_sub_title: String? = null

    //分享背景图片
    var share_background_image: String? = null

    //备注
    var remark: String? = null

    //排序
    var order_value: Int = 0

    /**
     * Starts as a non-null empty instance, so readers need no null check unless something later
     * assigns it.
     */
    var saleInfo = SaleInfoBean()

    /**
     * Nullable, unlike saleInfo, so callers must handle its absence.
     */
    var current_unit_total: CurrentUnitTotalBean? = null
}
