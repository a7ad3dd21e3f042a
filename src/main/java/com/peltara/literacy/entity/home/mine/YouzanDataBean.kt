/*
 * Holds three token strings and copies them into a Youzan SDK YouzanToken via toYouzanToken;
 * equalOther compares all three fields.
 */
package com.peltara.literacy.entity.home.mine

import com.youzan.androidsdk.YouzanToken

import java.io.Serializable

class YouzanDataBean : Serializable {

    var access_token: String = ""
    var cookie_key: String = ""
    var cookie_value: String = ""

    fun toYouzanToken(): YouzanToken {
        val token = YouzanToken()
        token.accessToken = this.access_token
        token.cookieKey = this.cookie_key
        token.cookieValue = this.cookie_value
        return token
    }

    /**
     * Returns false for null; otherwise true only when all three strings match.
     */
    fun equalOther(other: YouzanDataBean?): Boolean {
        return other != null &&
                this.access_token == other.access_token &&
                this.cookie_key == other.cookie_key &&
                this.cookie_value == other.cookie_value
    }

    companion object {
        /**
         * Returns a fresh empty bean on each call, not a shared one.
         */
        fun getInstance(): YouzanDataBean {
            return YouzanDataBean()
        }
    }
}
