/*
 * Keeps the shop login state in memory. onLogin stores the info bean and its shop url; onLogout
 * drops the bean and clears the "LOGIN_YOUZAN" storage entry. Both then send a login-changed
 * broadcast. The getters read the token, order url and no-share list from the stored bean and give
 * null or empty results when no bean is held.
 */
package com.peltara.literacy.module.mall

import com.example.platformcore.utils.storage.RTStorage
import com.peltara.library.uilibs.Executors
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.entity.login.YouzanInfoBean
import com.peltara.literacy.executor.RTCommon
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.global.ReadToolApp
import com.youzan.androidsdk.YouzanToken

object YouzanUtil : BaseKitK {

    private var infoBean: YouzanInfoBean? = null
    /**
     * A cached shop url that getShopUrlSync prefers over the bean's value; each config fetch
     * overwrites it.
     */
    private var shopUrl = ""

    fun onLogin(bean: YouzanInfoBean) {
        infoBean = bean
        shopUrl = bean.shop_url
        bean.youzan_data
        onYouzanStateChanged()
    }

    fun onLogout() {
        infoBean = null
        RTStorage.clear("LOGIN_YOUZAN")
        onYouzanStateChanged()
    }

    /**
     * 获取有赞信息
     */
    fun getInfo(): YouzanInfoBean? {
        return infoBean
    }

    /**
     * 获取有赞token
     */
    fun getToken(): YouzanToken? {
        return infoBean?.youzan_data?.toYouzanToken()
    }

    /** 是否已经登录有赞 */
    fun isYouzanLogin(): Boolean {
        // Needs both the app login and a token from the bean; if either is missing, the result is
        // false.
        return ClientN.isLogin() && getToken() != null
    }

    /**
     * 获取订单页面的Url
     */
    fun myOrderUrl(): String? {
        return infoBean?.my_order_url
    }

    /**
     * 获取商家链接
     */
    fun getShopUrlSync(): String {
        // When the cache is empty it falls back to the bean, then to an empty string if no bean is
        // held.
        if (shopUrl.isNotEmpty()) return shopUrl
        return infoBean?.shop_url ?: ""
    }

    /** 获取不需要分享的页面 */
    fun notShareList(): Array<String> {
        return infoBean?.notShareList ?: emptyArray()
    }

    /**
     * 获取有赞shopUrl：本地有值时先回调一次，拉取配置后再回调
     */
    fun getShopUrlAsync(cb: (String) -> Unit) {
        val url = getShopUrlSync()
        // With no local url the callback runs once, after the config returns; otherwise it runs
        // twice, so callers must accept repeated calls.
        if (url.isNotEmpty()) {
            shopUrl = url
            cb(url)
        }
        // 拉配置，更新数据
        RTCommon.getAppConfig {
            // The config value replaces the cache and is passed on as it is.
            shopUrl = it.shop_url
            cb(it.shop_url)
        }
    }

    /**
     * 有赞登录信息变化了
     */
    fun onYouzanStateChanged() {
        // 发广播
        Executors.sendBroadcast(ReadToolApp.sContext, "com.peltara.literacy.YOUZAN_LOGIN_CHANGED")
    }

}
