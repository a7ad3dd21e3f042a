/*
 * Holds one task's flags, counters, condition settings and text, plus an optional nested
 * TaskConditionBean. local_condition_type is a separate field from condition_type.
 */
package com.peltara.literacy.entity.user

class UserTaskBean {
    var id: Int = 0
    var integral: Int = 0
    var is_completed: Int = 0 //任务是否完成
    var is_delete: Int = 0
    var is_pulish: Int = 0
    var is_show: Int = 0
    var completed_count: Int = 0 //任务完成次数
    var condition_count: Int = 0 //可完成总次数
    var title: String = ""
    var task_type: String = ""
    var condition_type: String = ""
    var condition_data: String = ""
    var condition_time_type: String = ""
    var create_time: String = ""
    var update_time: String = ""
    var app_url: String = ""
    var description: String = ""
    /**
     * Stays null unless a condition object is assigned.
     */
    var condition: TaskConditionBean? = null

    var local_condition_type: String = "" //任务类型
}
