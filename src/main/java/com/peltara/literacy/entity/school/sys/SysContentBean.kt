/*
 * Holds one course's data as a mutable, Serializable object whose plain fields default to empty
 * strings, zero or -1, and whose nested objects and lists default to null or empty. The four
 * predicates classify the course by exact, case-sensitive comparison of operate_type with fixed
 * strings. When operate_type matches none of them, including its default empty string, all four
 * return false.
 */
package com.peltara.literacy.entity.school.sys

import com.peltara.literacy.entity.common.CourseAuthBean
import com.peltara.literacy.entity.common.JumpBean
import com.peltara.literacy.entity.school.PunchActivityBean
import com.peltara.literacy.entity.school.eng.EngTopicBean
import com.peltara.umeng.entity.share.ShareDataBean

import java.io.Serializable

class SysContentBean : Serializable {
    //sys经典体验课
    var id: Int = 0
    var subject: String = ""
    var title: String = ""
    var sub_title = ""
    var cover = ""
    var bg_color = ""
    var share_cover = ""
    var content_type = ""
    var operate_type = ""       // 继续探索，体验课，立即开始
    var course_id: Int = 0
    var edition_title = ""              //课程版本 DragonMath（龙数学）MaltaMath（麦数学）
    var language = ""                   //课程语言 China（中文）English（英文）
    var course_bgpic = ""               //课程背景图
    var original_price = ""             //原价                      对应sku_id的原价
    var sale_price = ""                 //售价                      对应sku_id的售价
    var privilege_price = ""            //特权价                    对应sku_id的特权价
    var currentPackageId = 0          //当前课程套餐包ID
    /**
     * topic and attr start as empty lists, so they can be iterated without null checks, unlike the
     * nullable advertisements.
     */
    var topic: List<EngTopicBean> = emptyList()
    var attr: List<SysAttrGoodsBean> = emptyList()
    var goodsInfo: SysGoodsInfoBean? = null
    var has_seller: Boolean = false
    var courseAuth: CourseAuthBean? = null //新版英语课授权信息
    var formalCourseAuth: FormalCourseAuthBean? = null //正式课授权信息，领取赠送课程授权状态使用
    var assistant: AssistantDetailBean? = null
    var has_assistant = 0
    var crmInfo: CrmInfoBean? = null
    var titleInPackage = ""
    /**
     * Defaults to -1 rather than the 0 used by id and course_id; next_level_id and courseStartTime
     * do the same.
     */
    var pre_level_id = -1
    var pre_level_title = ""
    var next_level_id = -1
    var next_level_title = ""
    var courseStartTime = -1
    var topics_num: Int = 0 // 主题数
    var unit_num: Int = 0 // 单元数
    var continuePic: SysContinuePic? = null // 继续探索的背景图等
    var studyInfo: SysStudyRecordBean? = null // 学习记录，探索奖励

    var app_url = ""
    var detail_icon = ""

    var checkActivity: PunchActivityBean? = null
    var advertisements: List<JumpBean>? = null
    // 分享课程的
    var indexShareData: ShareDataBean? = null
    var appShareData: ShareDataBean? = null

    var show_detail: Int = 0

    /**
     * type defaults to "formal" but operate_type defaults to empty, so on a fresh object
     * isFormal() is false, because the predicates read only operate_type.
     */
    var type: String = "formal"
    var course_type: Int = 0
    var packageId: Int = 0
    var launchId: Int = 0

    /**
     * Matching is exact, so "Experience" or a value with surrounding spaces returns false.
     */
    fun isExperience() = operate_type == "experience"
    fun isFormal() = operate_type == "formal"
    fun isFlow() = operate_type == "flow"
    fun isOther() = operate_type == "other"

    var popup_pic_url: String = ""
}
