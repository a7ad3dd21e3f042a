/*
 * Holds whether access is authorised, plus optional extra info.
 */
package com.peltara.literacy.entity

import java.io.Serializable

class SkuPermissionBean : Serializable {
    var authed=false
    var extraInfo: ExtraInfoBean?=null
}
