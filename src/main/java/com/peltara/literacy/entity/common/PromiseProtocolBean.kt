/*
 * Serializable setting for whether agreement signing is enabled, plus the agreement image.
 */
package com.peltara.literacy.entity.common

import java.io.Serializable

class PromiseProtocolBean : Serializable {

    /**
     * 是否开启签署
     */
    var is_open: Boolean = false

    /**
     * 签署协议图
     */
    var pic_url: String = ""
}
