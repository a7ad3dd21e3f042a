/*
 * Holds organizer entries, their total and a verification result, both nullable.
 */
package com.peltara.literacy.entity.school

import java.io.Serializable

class GroupShoppingInfoBean: Serializable {
    var organizers: ArrayList<GroupShoppingItemBean> ?= null
    var organizer_total: Int = 0
    var verify_result: VerifyResultBean? = null  // 统计已点赞的信息, 是否点土自己的
}
