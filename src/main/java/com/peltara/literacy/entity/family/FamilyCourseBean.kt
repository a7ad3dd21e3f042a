package com.peltara.literacy.entity.family

import java.io.Serializable

class FamilyCourseBean : Serializable {
    var normalTypeFirst: Boolean = false//logger 的course指标
    var recommendTypeFirst: Boolean = false//recommend 的course指标

    //老Logger字段
    var typeTitle: String = ""//展示样式的标题
    /**
     * What id holds depends on the course kind; see the note below, and typeClickAction must read
     * the matching field.
     */
    var id: Int = 0//系统课：id ,超前阅读:bid，logger : cid

    /**
     * id alone can collide across courses, so id together with course_id identifies one.
     */
    var course_id: Int = 0 //课程重复了：id + course_id

    //公共字段
    var title: String = ""
    var cover: String = "" //cover不带app_url


    var authed: Boolean = false
    var sub_title: String = ""

    //可用来判断类型 type: system normal , cont: superior chant
    var type: String = ""
    //可用来判断类型 type: system normal , cont: superior chant
    var content_type: String = ""

    /*
 注意：
        系统课：id ,超前阅读:bid，logger : cid
        好奇心AI:course_id
        typeClickAction 中一定要写对
    */

    //最新字段
    var spu_id: Int = 0

    /**
     * Null when the response has no sale info; the prices are kept as strings exactly as received.
     */
    var saleInfo: FamilyCourseSaleInfoBean? = null

    class FamilyCourseSaleInfoBean : Serializable {
        var min_price: String = ""
        var max_price: String = ""
        var activity_tag: String = ""
    }
}
