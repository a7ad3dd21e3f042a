/*
 * Pairs a title with a list of UserTaskBean entries, and the list stays null until it is set.
 */
package com.peltara.literacy.entity.user

import java.util.ArrayList

class UserTaskDetailBean {
    var title: String = ""
    var task_list: ArrayList<UserTaskBean>? = null
}
