/*
 * Serializable record of course, topic, unit and lesson ids, each -1 until set.
 */
package com.peltara.literacy.entity.school.sys

import java.io.Serializable

class SysStudyRecordBean: Serializable {
    var course_id=-1 //course_id
    var topic_id=-1 //专题智能主题id
    var unit_id=-1 //单元id
    var lesson_id=-1 //课程id
}
