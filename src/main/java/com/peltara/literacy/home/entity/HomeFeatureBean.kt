/*
 * Serializable feature icon entry; HomeFeatureAdapter reads icon from it to load the row image.
 */
package com.peltara.literacy.home.entity

import java.io.Serializable

class HomeFeatureBean: Serializable {
    var id: Int = 0
    var isFloatingWindow = false
    var is_show = false
    var origin_title: String = ""
    var title: String = ""
    var icon: String = ""
    var app_url: String = ""
}
