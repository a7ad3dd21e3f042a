/*
 * Keeps the current user's session in memory and answers questions about it for the rest of the
 * app. A single LoginBean, set by onLogin and cleared by onLogout, backs most accessors, and each
 * accessor falls back to a fixed default when the bean, its user or the field is null. A guest
 * token and a guest pseudo member ID are stored separately through guestLogin. Guest status comes
 * only from the login token. The runIfLogin and onClickIfLogin overloads use that status to either
 * run the caller's action or open the login/register screen.
 */
package com.peltara.literacy.global

import android.app.Activity
import android.view.View
import com.example.platformcore.BaseKit
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.entity.login.LoginBean
import com.peltara.literacy.entity.user.UserBean
import com.peltara.literacy.executor.RTUser
import com.peltara.literacy.module.mall.YouzanUtil
import com.peltara.literacy.module.upush.UMPushUtil
import com.youzan.androidsdk.YouzanToken

object ClientN : BaseKit {
    fun loginBean(): LoginBean? {
        return loginBean
    }

    @JvmStatic
    fun userId(): Int {
        // Returns 0 when there is no bean or user, and getUserDir treats 0 as "no user".
        return loginBean?.user?.id ?: 0
    }

    @JvmStatic
    fun uuid(): String = loginBean?.user?.mem_uuid ?: ""

    @JvmStatic
    fun token(): String {
        return loginBean?.token ?: ""
    }

    @JvmStatic
    fun isGuest(): Boolean {
        // Only the LoginBean token counts, so guestLogin never makes this false, and a bean with
        // an empty token is still a guest.
        return token().isEmpty()
    }

    @JvmStatic
    fun isLogin(): Boolean {
        return !isGuest()
    }


    @JvmStatic
    fun isVip(): Boolean {
        return loginBean?.vip ?: false
    }

    @JvmStatic
    fun phone(): String {
        return loginBean?.user?.user_telephone ?: ""
    }

    private var loginBean: LoginBean? = null

    private var guestToken = ""

    private var guestPseudoMemID = ""

    @JvmStatic
    fun guestPseudoMemID(): String {
        // The stored ID is kept after onLogin but is hidden, and "" is returned while a real login
        // token exists.
        return if (isGuest()) guestPseudoMemID else ""
    }

    @JvmStatic
    fun requestToken(): String {
        // Token to attach to requests: the guest token while a guest, otherwise the login token.
        return if (isGuest()) guestToken else token()
    }



    //是否还需要编辑信息
    @JvmStatic
    fun needEditInfo(): Boolean {
        // True only when a user exists with an empty baby_nick and the saved "EDIT_INFO_SKILL_NUM"
        // counter is below 2. With no bean, null == true gives false. A counter of 2 also gives
        // false.
        return loginBean?.user?.let { it.baby_nick.isEmpty() } == true && SPUtils.getInstance()
            .getInt("EDIT_INFO_SKILL_NUM") < 2
    }


    @JvmStatic
    fun avatar(): String {
        return loginBean?.user?.avatar_url ?: ""
    }

    @JvmStatic
    fun babyAvatar(): String {
        return loginBean?.user?.baby_avatar_url ?: ""
    }

    @JvmStatic
    fun babyNick(): String {
        return loginBean?.user?.baby_nick ?: "我的宝贝"
    }

    @JvmStatic
    fun babyName(): String {
        return loginBean?.user?.baby_name ?: ""
    }

    @JvmStatic
    fun babySex(): String {
        return loginBean?.user?.baby_sex ?: "01"
    }

    @JvmStatic
    fun memberNick(): String {
        return loginBean?.user?.member_nick ?: ""
    }


    @JvmStatic
    fun user(): UserBean? {
        return loginBean?.user
    }

    @JvmStatic
    var longitude = "";
    @JvmStatic
    var latitude = "";
    @JvmStatic
    fun isYouZanLogin(): Boolean {
        return YouzanUtil.isYouzanLogin()
    }

    @JvmStatic
    fun getYouzanToken(): YouzanToken? {
        return YouzanUtil.getToken()
    }


    fun onLogin(loginBean: LoginBean) {
        // Replaces the whole session at once, and the guest token and ID are left as they were.
        ClientN.loginBean = loginBean
    }

    fun guestLogin(id: String, token: String) {
        guestPseudoMemID = id
        guestToken = token
    }

    fun onLogout() {
        // Guest values are not cleared, so requestToken falls back to any earlier guest token.
        loginBean = null
        UMPushUtil.onLogout()
    }


    fun runIfLogin(activity: Activity) {
        runIfLogin(activity, null, "")
    }

    fun runIfLogin(activity: Activity, runnable: Runnable?) {
        runIfLogin(activity, runnable, "")
    }

    /**
     * A guest gets the login/register screen tagged with from, and the runnable is dropped rather
     * than run after login.
     */
    fun runIfLogin(activity: Activity, r: Runnable?, from: String = "") {
        if (isGuest()) {
            RTUser.showLoginRegister(activity, from)
        } else r?.run()
    }

    @JvmStatic
    fun getUserDir(): String {
        // For example, userId 42 gives "alpha 42" in an alpha environment and "42" otherwise, and
        // a guest or id 0 gives "".
        return if (isGuest() || userId() == 0) "" else if (AppEnvUtil.isAlpha()) "alpha ${userId()}" else "${userId()}"
    }

    fun onClickIfLogin(activity: Activity?, from: String) {
        onClickIfLogin(activity, null, null, from)
    }

    fun onClickIfLogin(activity: Activity?, view: View?, from: String) {
        onClickIfLogin(activity, view, null, from)
    }

    fun onClickIfLogin(
        activity: Activity?,
        view: View? = null,
        listener: View.OnClickListener? = null,
        from: String
    ) {
        // Falls back to the top activity, and when both are null nothing happens at all.
        val context = activity ?: ActivityUtil.topActivity()
        context?.also {
            if (isGuest()) {
                RTUser.showLoginRegister(it, from)
            } else {
                listener?.onClick(view)
            }
        }
    }
}
