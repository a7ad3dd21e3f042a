/*
 * Serializable holder for the content_type string of an extra_info object.
 */
package com.peltara.literacy.entity

import java.io.Serializable

/**
 * @describe  extra_info
 */
class ExtraInfoBean: Serializable {
    var content_type: String = ""
}
