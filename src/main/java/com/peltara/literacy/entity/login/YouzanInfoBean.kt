/*
 * Holds the shop and order page addresses, the shop login data and a nullable notShareList.
 */
package com.peltara.literacy.entity.login

import com.peltara.literacy.entity.home.mine.YouzanDataBean
import java.io.Serializable

/**
 * The member's Youzan shop login (api/core/user/member/youzanInfo).
 */
class YouzanInfoBean : Serializable {
    var shop_url: String = ""
    var my_order_url: String = ""
    var youzan_data: YouzanDataBean? = null
    var notShareList: Array<String>? = null
}
