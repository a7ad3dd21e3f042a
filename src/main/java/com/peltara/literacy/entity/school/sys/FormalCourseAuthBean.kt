/*
 * Carries a content type, course and package ids, and an authed flag that defaults to false.
 */
package com.peltara.literacy.entity.school.sys

import java.io.Serializable

/**
 * @ClassName FormalCourseAuthBean
 */
class FormalCourseAuthBean : Serializable{

    var content_type:String = ""

    var course_id:Int = 0

    var package_id:Int = 0

    var authed:Boolean = false
}
