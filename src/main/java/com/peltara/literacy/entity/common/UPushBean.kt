/*
 * Push payload with a display type and optional extra jump data.
 */
package com.peltara.literacy.entity.common

/**
 * @description: UPush推送
 */
class UPushBean {

    /**
     * 展示类型
     */
    var display_type: String = ""

    var extra: UPushExtraDataBean? = null
}
