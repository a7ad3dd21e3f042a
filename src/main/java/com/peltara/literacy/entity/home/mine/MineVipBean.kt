/*
 * Holds VIP state: a validity time string, a month count and two VIP flags.
 */
package com.peltara.literacy.entity.home.mine

class MineVipBean {
    var valid_time: String = ""
    var total_months = 0
    var is_vip = false
    var is_gold_vip = false
}
