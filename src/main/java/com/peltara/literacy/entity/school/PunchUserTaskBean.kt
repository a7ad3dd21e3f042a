/*
 * Serializable record of one user's task in a check-in activity, linking member, activity and task
 * ids.
 */
package com.peltara.literacy.entity.school

import java.io.Serializable

/**
 * 用户打卡任务记录 Bean
 */
class PunchUserTaskBean : Serializable {
    var id: Int = 0
    var is_delete: Int = 0
    var mem_id: Int = 0
    var activity_id: Int = 0
    var task_id: Int = 0
    var status: String = ""
    var create_time: String = ""

    var process_count: Int = 0
}
