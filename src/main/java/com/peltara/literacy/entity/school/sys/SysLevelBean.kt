/*
 * Serializable data holder for one course level, with course, package, ordering, text, cover and
 * content-type fields defaulting to zero or empty.
 */
package com.peltara.literacy.entity.school.sys

import java.io.Serializable

/**
 * 课程套件
 */
class SysLevelBean: Serializable{
    var id=0
    var course_id=0
    var course_title=""
    var package_id=0
    var order_value=0
    var sub_title=""
    var introduction=""
    var cover=""
    var relationId=0
    var title=""
    var cover_vertical=""
    var content_type=""
}
