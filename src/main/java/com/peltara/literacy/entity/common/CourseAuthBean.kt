/*
 * Describes a course's authorization state: access and expiry flags, scope text, and ids for the
 * course, package and district.
 */
package com.peltara.literacy.entity.common

import java.io.Serializable

class CourseAuthBean : Serializable {
    var status = 0

    /**
     * 版本名称
     */
    var edition_title = ""
    /**
     * 学段级别
     */
    var launch_type = ""
    /**
     * 课程ID
     */
    var course_id = 0
    /**
     * 课程包ID
     */
    var package_id = 0
    /**
     * 学区ID
     */
    var launch_id = 0
    /**
     * 是否已授权
     */
    var authed = false
    /**
     * 是否已成功获得权限
     */
    var has_access = false
    /**
     * 权限是否已过期
     */
    var is_overdue = false
    /**
     * 过期提示文字
     */
    var overdue_text = ""

    /**
     * 权限范围
     */
    var auth_scope = ""

    /**
     * True only for status 2 or 3, so the default 0 returns false.
     */
    fun showSleep() = status == 2 || status == 3
}
