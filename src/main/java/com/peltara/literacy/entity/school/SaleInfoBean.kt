/*
 * Serializable marketing info; prices are held as strings, not numbers.
 */
package com.peltara.literacy.entity.school

import java.io.Serializable

/**
 * 营销信息
 */
class SaleInfoBean: Serializable {
    var origin_price: String = ""
    var sale_price: String = ""
    var activity_tag: String = ""
}
