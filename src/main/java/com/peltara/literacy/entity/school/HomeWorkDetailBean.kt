package com.peltara.literacy.entity.school

import java.io.Serializable

/**
 * Homework record holding its ordered content blocks and course.
 */
class HomeWorkDetailBean : Serializable {
    /**
     * id:1
     * title:课后作业03：日常学习口语练习出品&测试测试出品
     *
     * level:3
     * level_title:标准课程
     * type:evaluation
     * is_publish:1
     * is_delete:0
     * create_time:2019-02-15 09:16:22
     * update_time:2019-02-15 09:16:22
     * content:[...]
     * course:{id:113, edition_title:【标准课】101 Hello：出品测试 出品测试 出品测试}
     */

    var id: Int = 0
    var title: String = ""
    var level: Int = 0
    var level_title: String = ""
    var create_time: String = ""
    var update_time: String = ""
    var end_time: String = ""
    /**
     * Null until content is set; submit_type instead starts as an empty list.
     */
    var content: List<HomeWorkContentBean>? = null
    var type: String = ""
    var is_publish: Int = 0
    var is_delete: Int = 0
    var submit_type: List<String> = ArrayList()
    var course: SuperiorCourseBean? = null
    var tipsTitle = ""
    var tipsMessage = ""
}
