/*
 * Extends BaseBean with two notification switches, one for replies and one for likes, each 1 for
 * on and 0 for off.
 */
package com.peltara.literacy.entity.user

import com.peltara.literacy.entity.BaseBean

class MessageSettingsBean : BaseBean() {
    /**
     * 回复服务通知，1：开启，0：关闭
     */
    var sns_re_comment = 0

    /**
     * 点赞服务通知，1：开启，0：关闭
     */
    var sns_like = 0
}
