/*
 * Serializable floating window entry kept by HomeBean, which leaves it null by default.
 */
package com.peltara.literacy.home.entity

import java.io.Serializable

class HomeFloatingWindowBean: Serializable {
    var id: Int = 0
    var title: String = ""
    var pic_url: String = ""
    var app_url: String = ""
    var location: String = ""
}
