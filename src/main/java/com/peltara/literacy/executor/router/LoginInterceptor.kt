/*
 * Stops routing for guests and opens the login or register flow instead.
 */
package com.peltara.literacy.executor.router

import com.peltara.literacy.db.orm.RouterInfoEntity
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.global.ClientN
import java.io.Serializable

/**
 * 未登录拦截
 */
class LoginInterceptor: RouterInterceptor {

    override fun priority(): Int = 1

    /**
     * 是否拦截路由
     */
    override fun intercept(
        params: HashMap<String, Serializable>,
        options: List<String>?,
        info: RouterInfoEntity
    ): Boolean {
        if (ClientN.isGuest()) {  // 未登录
            val from = params["param_from"] as? String
            // The source defaults to "其他" when param_from is absent or not a String, and the URL
            // is rebuilt from the route path and the current params.
            RTUser.showLoginRegister(from ?: "其他", RouterUtil.buildUrl(info.path, params))
            return true
        }
        return false
    }
}
