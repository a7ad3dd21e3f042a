/*
 * Changes one member profile field on the server and mirrors it locally. The overload posts the
 * key/value pair as a form, optionally attaching a NetworkHandler. On a JSON result it patches the
 * cached ClientN user, persists it with RTUser.storeLoginInfo, shows a toast and broadcasts
 * USER_INFO_CHANGED. Only after that does it pass the JSON to the caller's consumer.
 * updateLocalValue can also be called on its own to change the cache without a request.
 */
package com.peltara.literacy.module.user

import com.example.platformcore.Executors
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.StringUtils
import com.example.platformcore.view.util.DialogUtils
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.network.HttpBuilder
import com.peltara.literacy.network.NetworkHandler

import io.reactivex.functions.Consumer

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import org.json.JSONObject

object RTUserInfo : BaseNet, BaseKitK {

    fun updateMemberInfo(): HttpBuilder {
        return httpPost("api/core/user/member/updateMemberInfo")
    }

    /**
     * JvmOverloads lets Java callers pass two, three or four arguments.
     */
    @JvmStatic
    @JvmOverloads
    fun updateMemberInfo(key: String, value: String, callback: NetworkHandler? = null, consumer: Consumer<JSONObject>? = null) {
        var httpBuilder = updateMemberInfo().form(key, value)
        if (callback != null) {
            httpBuilder = httpBuilder.addCallback(callback!!)
        }
        httpBuilder.result()
                   .subscribe(object : Consumer<JSONObject> {
                       override fun accept(jsonObject: JSONObject) {
                           if ("baby_birthday" == key) {
                               val user = ClientN.user()
                               // The server's baby_age replaces the cached one, and optString
                               // falls back to the current age when the response lacks it.
                               user?.let { user.baby_age = jsonObject.optString("baby_age", user.baby_age) }
                           }
                           // Passing notify=true also turns on the toast, because toast defaults
                           // to notify.
                           updateLocalValue(key, value, true)
                           // The caller's consumer runs last, after the local user is updated and
                           // the broadcast is sent.
                           consumer?.accept(jsonObject)
                       }
                   })
    }

    /**
     * toast defaults to notify: (k, v) does neither, (k, v, true) does both, and (k, v, true,
     * false) only broadcasts.
     */
    fun updateLocalValue(key: String, value: String, notify: Boolean = false, toast: Boolean = notify) {
        // An empty key returns before anything is stored, toasted or broadcast.
        if (StringUtils.isNull(key)) return

        if ("member_nick" == key) {
            ClientN.user()?.member_nick = value
        }
        if ("identity_type" == key) {
            // identity_type is the only int field, so its value is parsed with MathUtil.parseInt.
            ClientN.user()?.identity_type = MathUtil.parseInt(value)
        }
        if ("baby_nick" == key) {
            ClientN.user()?.baby_nick = value
        }
        if ("baby_sex" == key) {
            ClientN.user()?.baby_sex = value
        }
        if ("baby_birthday" == key) {
            ClientN.user()?.baby_birthday = value
        }
        if ("avatar_url" == key) {
            ClientN.user()?.avatar_url = value
        }
        if ("baby_avatar_url" == key) {
            ClientN.user()?.baby_avatar_url = value
        }
        if ("baby_name" == key) {
            ClientN.user()?.baby_name = value
        }

        // The user is stored for any non-empty key, including keys not matched above.
        RTUser.storeLoginInfo()
        if (toast) {
            DialogUtils.showToast(ReadToolApp.sContext.getString(R.string.modify_success))
        }
        if (notify) {
            notifyUserInfoChanged()
        }
    }

    fun notifyUserInfoChanged() {
        log("notifyUserInfoChanged")
        // Sent with the USER_INFO_CHANGED action, so that action is what listeners match on.
        Executors.sendBroadcast("com.peltara.literacy.USER_INFO_CHANGED")
    }
}
