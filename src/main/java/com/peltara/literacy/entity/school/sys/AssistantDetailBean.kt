package com.peltara.literacy.entity.school.sys

import java.io.Serializable

/**
 * @description 老师信息
 */
class AssistantDetailBean : Serializable {

    //老师id
    var id:Int = 0

    //老师名称
    var name:String = ""

    //老师微信号
    var wechat_id:String = ""

    //排序
    var order_value:Int = 0

    //老师头像
    var pic_url :String = ""

    //名额
    var available_count:Int = 0

    //课程类型
    var course_type:String = ""

    /**
     * Defaults to 0 when not supplied.
     */
    var course_id:Int = 0

    var launch_id:Int = 0

}
