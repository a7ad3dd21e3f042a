/*
 * Serializable result of verifying a group: the group, join status and message.
 */
package com.peltara.literacy.entity.school

import java.io.Serializable

class VerifyResultBean : Serializable {
    var group: GroupMasterbean? = null
    var joined = false
    var can_join: Boolean = true
    var message: String = ""
}
