/*
 * Holds a single task condition value, time_s, which defaults to zero.
 */
package com.peltara.literacy.entity.user

/**
 * 提交任务条件内容，即判断条件bean
 */
class TaskConditionBean {
    var time_s = 0
}
