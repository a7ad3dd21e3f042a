package com.peltara.literacy.entity.user

class WeixinUserInfoBean {
    var is_bind_weixin = ""

    /**
     * phone_num : 手机号
     * is_bind_weixin : 是否绑定 1为已绑定  0为没绑定
     * member_wx_nick_name : 微信昵称
     * area_code : 区域代码
     * area_code_id : 区域代码id
     */
    var phone_num = ""
    var member_wx_nick_name = ""
    var area_code = ""
    var area_code_id = ""

    fun isBindWeiXin(): Boolean {
        // Only the exact string "1" counts as bound; an empty string, "0" or anything else means
        // unbound.
        return "1" == is_bind_weixin
    }
}
