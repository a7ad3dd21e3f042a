/*
 * Holds the login answer: token, user, VIP flag, WeChat open id and push data, plus the
 * device-side loginInfo. The whole object is Serializable, so it can be stored and read back.
 */
package com.peltara.literacy.entity.login

import com.google.gson.annotations.SerializedName
import com.peltara.literacy.entity.user.UserBean
import java.io.Serializable

/**
 * The answer of the login endpoints, kept (with [loginInfo]) as "LoginResult" for the next start.
 */
class LoginBean : Serializable {
    var token: String = ""
    var user: UserBean? = null
    var vip: Boolean = false

    /**
     * WeChat open id of this member (handed to Weex pages by IvyModule); empty when not bound.
     */
    var openid: String = ""

    /**
     * Push alias and tags of this member (asked for with formInclude("jpush_data")).
     */
    @SerializedName("jpush_data")
    var jPush: JPushBean? = null

    /**
     * How this login was made (phone, password, SMS parameters); set on the device, not by the
     * server.
     */
    var loginInfo: LoginInfo? = null

    class JPushBean : Serializable {
        var alias: String = ""
        var tags: ArrayList<String>? = null
    }

    /**
     * Prints only the token, the user id and the VIP flag, leaving out the login details and the
     * push data.
     */
    override fun toString(): String = "LoginBean(token=$token, user=${user?.id}, vip=$vip)"
}
