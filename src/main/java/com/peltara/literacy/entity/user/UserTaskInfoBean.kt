/*
 * Holds three task groups, novice, periodic and special, and each stays null until it is set.
 */
package com.peltara.literacy.entity.user

class UserTaskInfoBean {
    var novice: UserTaskDetailBean? = null
    var periodic: UserTaskDetailBean? = null
    var special: UserTaskDetailBean? = null
}
