/*
 * Holds a push payload and resolves its app link across two payload layouts.
 */
package com.peltara.literacy.entity.common

/**
 * @description: 极光推送
 */
class JPushJumpBean {

    var meida: String = ""

    /**
     * 推送跳转数据
     */
    var data: JumpBean? = null
    var url: String = ""
    var app_url: String = ""

    /**
     * 跳转数据(兼容新旧两种推送数据结构）
     */
    fun getAppUri(): String {
        // The top-level link wins if it is non-empty; otherwise the nested link is used, or an
        // empty string if data is null.
        return if (app_url.isNotEmpty()) {
            app_url
        } else {
            data?.app_url ?: ""//旧的消息推送结构
        }
    }

}
