package com.peltara.literacy.entity.school

import java.io.Serializable

/**
 * 学习数据统计类
 */
class LearnDataBean : Serializable {

    /**
     * course_id : 149
     * lesson_id : 22
     * topic_id : 0
     * data : {...}
     * type : topic_statistics
     * course_index : 1
     * position : 1  //页面中位置　从０开始
     * second : 2  //在当前位置在停留多长时间（s）
     *
     * course_title: /* String */ 课程标题(标准课),
     * lesson_title: /* String */ 课时/话题 标题,
     * topic_title: /*String*/ 话题标题
     */

    var course_id: Int = 0
    var lesson_id: Int = 0
    var topic_id: Int = 0
    /**
     * Free-form statistics payload; values may be any type.
     */
    var data: HashMap<String, Any> = HashMap()
    var type: String = ""
    /**
     * Held as text with default "0", though the sample shows a number.
     */
    var course_index: String = "0"
    /**
     * Position on the page, counted from 0.
     */
    var position: Int = 0
    /**
     * Seconds spent at the current position.
     */
    var second: Int = 0

    var course_title: String = ""
    var lesson_title: String = ""
    var topic_title: String = ""
}
