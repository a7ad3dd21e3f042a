package com.peltara.literacy.entity.school.homework

import com.peltara.literacy.entity.school.HomeWorkContentBean
import java.io.Serializable

/**
 * @description 作业评分实体
 * @ClassName HomeworkTeacherAnalyzeBean
 */
class HomeworkTeacherAnalyzeBean : Serializable {
    /**
     * Defaults to 0 until filled. Every field has a non-null default, so a missing key leaves a
     * value, not null, and the empty content list can be read without a check.
     */
    var id: Int = 0

    //作业id
    var user_homework_id:Int = 0

    //0 孩子 1老师
    var is_teacher:Int = 0

    //用户昵称
    var user_nick: String = ""

    //创建时间
    var create_time: String = ""

    //更新时间
    var update_time: String = ""

    //用户id
    var mem_id: Int = 0

    //示范解读内容
    var content: MutableList<HomeWorkContentBean> = ArrayList()



}
