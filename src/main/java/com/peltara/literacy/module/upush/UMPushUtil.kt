/*
 * Connects the app to the Umeng push wrapper. init registers the status-bar icon and a click
 * callback that labels statistics sources as push before routing to the tapped URL. Login and
 * logout retarget the device by alias and tags. The alias is cached under UPUSH_ALIAS and resent
 * only when it differs from the cache. Tags are sent on every call and cached as JSON only after
 * the wrapper reports success.
 */
package com.peltara.literacy.module.upush

import android.app.Application

import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.entity.login.LoginBean
import com.peltara.literacy.executor.RTRouter
import com.peltara.literacy.executor.RTStatistics
import com.peltara.literacy.executor.RTVersion
import com.peltara.umeng.entity.push.UPushConfigBean
import com.peltara.umeng.listener.push.UNotificationCallback
import com.peltara.umeng.listener.push.UPushAliasCallback
import com.peltara.umeng.listener.push.UPushTagsCallback
import com.peltara.umeng.util.push.UPushUtil

object UMPushUtil : BaseKitK {

    fun init(application: Application, config: UPushConfigBean? = null) {
        UPushUtil.init(application, config)
        // The icon depends on API level: notif_status_icon on Lollipop (API 21) and above, the
        // launcher icon below.
        UPushUtil.receiveMessage(getNotificationIcon())
        UPushUtil.notificationClick(notificationCallback)
    }

    private val notificationCallback = object :UNotificationCallback {

        override fun onAppLaunch(appUrl: String) {
            // The general, audio and video source fields all get the same push label before the
            // route opens.
            RTStatistics.setSourceFrom("推送")
            RTStatistics.setAudioFrom("推送")
            RTStatistics.setVideoFrom("推送")
            RTRouter.launchUri(ActivityUtil.topActivity(), appUrl)
        }
    }

    private fun getNotificationIcon(): Int {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            R.drawable.notif_status_icon
        } else R.drawable.ic_launcher
    }


    fun onLogin(bean: LoginBean) {
        val pushBean = bean.jPush
        // A missing jPush gives a null alias, which setAlias replaces with the device's unique ID.
        val alias = pushBean?.alias
        setAlias(alias)
        // Missing tags become an empty list, which is still passed to setTags.
        val tags = pushBean?.tags ?: arrayListOf()

        setTags(tags)
    }

    fun onLogout() {
        // On logout the alias reverts to the unique ID, and the tags become "all" plus the Umeng
        // channel.
        setAlias(null)
        setTags(listOf("all", RTVersion.uMengChannel))
    }

    private val aliasCallback = object : UPushAliasCallback {
        override fun onSuccess(alias: String) {
            // The cache is written only on success, so after a failed call the stored alias still
            // differs and the next call resends it.
            SPUtils.getInstance().put(SPUtils.UPUSH_ALIAS, alias)
        }
    }

    private fun setAlias(alias: String?) {
        // When isEmpty reports the alias empty, RTVersion.getUniqueID() is used instead.
        val alias = if (isEmpty(alias)) RTVersion.getUniqueID() else alias
        val oldAlias = SPUtils.getInstance().getString(SPUtils.UPUSH_ALIAS) ?: ""
        // Example: stored "u1" and new "u1" means no request; new "u2" sends setAlias, and "u2" is
        // stored on success.
        if (oldAlias != alias) {
            UPushUtil.setAlias(alias ?: "", aliasCallback)
        }
    }

    private val tagCallback = object : UPushTagsCallback {
        override fun onSuccess(tags: List<String>) {
            SPUtils.getInstance().put(SPUtils.UPUSH_TAGS, GsonHelper.toJson(tags))
        }
    }

    private fun setTags(tag: List<String>) {
        // Tags are logged only in non-release builds.
        if (!isRelease()) {
            log("设置tags，tags:$tag")
        }
        val old = SPUtils.getInstance().getString(SPUtils.UPUSH_TAGS)
        val oldTags = GsonHelper.parseList(old, String::class.java) ?: ArrayList()
        // Unlike the alias, tags are sent without comparing against the cached value.
        UPushUtil.setTags(tag, tagCallback)
    }

}
