package com.peltara.literacy.entity.user

/**
 * 提交任务条件内容，完成后的判断条件bean
 */
class TaskCommitResuBean {
    /**
     * 获得积分
     */
    var integral = 0

    /**
     * 0-失败，1-完成
     */
    var is_completed = 0

    /**
     * 完成提示语
     */
    var message = ""

    /**
     * 完成次数
     */
    var completed_count = 0
}
