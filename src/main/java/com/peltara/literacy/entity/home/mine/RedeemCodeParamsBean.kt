/*
 * Serializable parameter set of pay type, course id, id, type and an optional group order.
 */
package com.peltara.literacy.entity.home.mine

import com.peltara.literacy.entity.school.GroupOrderBean

import java.io.Serializable

class RedeemCodeParamsBean : Serializable {
    var pay_type = ""
    var courseId: Int = 0
    var id: Int = 0
    var type = ""

    var activity: GroupOrderBean? = null // 可以作为传值返回来

}
