/*
 * Pairs a course with a floating window; both fields are nullable and start as null.
 */
package com.peltara.literacy.entity.school.sys

import com.peltara.literacy.home.entity.HomeFloatingWindowBean

import java.io.Serializable

class SysCourseDetailBean : Serializable {
    var course: SysContentBean? = null
    var floating_window: HomeFloatingWindowBean? = null
}
