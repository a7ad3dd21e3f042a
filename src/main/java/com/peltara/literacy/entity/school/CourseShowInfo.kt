/*
 * Holds one subtitle string, empty by default.
 */
package com.peltara.literacy.entity.school

import java.io.Serializable

/**
 * What a course card shows under its title.
 */
class CourseShowInfo : Serializable {
    var sub_title: String = ""
}
