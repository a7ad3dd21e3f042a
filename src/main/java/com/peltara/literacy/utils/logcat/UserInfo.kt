/*
 * Reads the member's id, uuid, guest and VIP flags, phone and both nicknames from ClientN into an
 * insertion-ordered map, then turns it into one JSON object with GsonHelper, keys in this order.
 */
package com.peltara.literacy.utils.logcat

import com.example.platformcore.utils.json.GsonHelper
import com.peltara.literacy.global.ClientN

/**
 * The signed-in member as a JSON text, for uploaded logs and the customer-service page (no
 * token).
 */
object UserInfo {
    @JvmStatic
    fun getUserInfo(): String = GsonHelper.toJson(linkedMapOf(
            "mem_id" to ClientN.userId(),
            "mem_uuid" to ClientN.uuid(),
            "is_guest" to ClientN.isGuest(),
            "is_vip" to ClientN.isVip(),
            "phone" to ClientN.phone(),
            "member_nick" to ClientN.memberNick(),
            "baby_nick" to ClientN.babyNick()
    ))
}
