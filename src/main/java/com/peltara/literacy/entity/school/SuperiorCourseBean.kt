/*
 * Holds one course's data as a plain Serializable record with no behaviour: every property is a
 * mutable var with a default, so an instance can be created empty and filled field by field.
 * Scalars default to 0, false or an empty string, while nested beans are either nullable and
 * absent until set or built eagerly with their own defaults.
 */
package com.peltara.literacy.entity.school

import com.peltara.literacy.entity.GroupShoppingBean
import com.peltara.umeng.entity.share.ShareDataBean

import java.io.Serializable

/**
 * Java serialization needs every non-transient nested bean held here to be Serializable too, and
 * with no serialVersionUID the stream id follows the class shape, so changing fields breaks
 * reading older serialized copies.
 */
class SuperiorCourseBean:Serializable {

    //id、course_id
    var id: Int = 0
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

    //操作人
    var operate_type: String = ""

    //用于特定业务逻辑下控制可查阅的主题
    var subject: String = ""

    //分享图
    var share_cover = ""

    //创建时间
    var create_time = ""

    //更新时间
    var update_time = ""
    //开班时间
    var start_time = ""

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

    //是否在首页隐藏 1：隐藏 0：展示
    var is_hide = 0

    var is_bought = 0

    //购买数量
    var buy_num = 0

    var course_title = ""


    //课程状态
    var course_state = ""

    //课程背景图
    var course_bgpic = ""

    //	背景色
    var bg_color = ""

    var center_cover = ""

    //所属课程系列
    var course_class = ""

    //			语言设置（自由读书，英文，汉语）
    var course_range = ""

    //			阶段动态图
    var pic_url = ""

    //初始购买数量
    var init_buy_num: Long = 0

    //完成人数
    var finish_count = 0

    var has_assistant = 0

    //是否删除
    var is_delete = 0

    //分享文案
    var share_title: String? = null

    //课程类型：1、引领课程，2、迁移课程
    var course_type = 0

    var authed: Boolean = false

    var shareData: ShareDataBean? = null

    //限时购相关
    var activity: GroupShoppingBean? = null

    var current_unit_total: CurrentUnitTotalBean? = null

    /**
     * The only text field with a non-empty default, so an unfilled instance reads as "formal".
     */
    var type: String = "formal"
    var detail_title = ""

    var course_show_info: CourseShowInfo = CourseShowInfo()

    var saleInfo = SaleInfoBean()

    //可领取试听课链接
    var try_listen_url: String? = null

    var learn_data: LearnDataBean? = null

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

    //课程主题包id
    var package_id: Int = 0

    /**
     * Like course_show_info and saleInfo, this is built eagerly and is non-null after
     * construction, unlike shareData or learn_data.
     */
    var newest_lesson: NewestCourseBean = NewestCourseBean()


}
