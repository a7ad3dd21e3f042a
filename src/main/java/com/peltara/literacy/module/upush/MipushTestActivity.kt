/*
 * Handles a tap on an offline push notification routed through Umeng's click activity. It shows a
 * fixed layout, parses the message body into a UPushBean and clears the badge. It then opens the
 * main page, and also routes to the payload's app_url when one is present.
 */
package com.peltara.literacy.module.upush

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.notification.NotificationUtil
import com.peltara.literacy.R
import com.peltara.literacy.entity.common.UPushBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTRouter
import com.peltara.literacy.network.internal.Utils
import com.umeng.message.UmengNotifyClickActivity

/**
 * 离线通知用的
 */
class MipushTestActivity : UmengNotifyClickActivity() {

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mipush)
    }

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        // The intent is asserted non-null, and the push JSON is read from its "body" extra.
        val body = intent!!.getStringExtra("body")
        var push = Utils.parse(body, UPushBean::class.java)
        // A body that does not parse falls back to an empty bean, so url below becomes "" and only
        // the main page opens.
        if (push == null) {
            push = UPushBean()
        }
        NotificationUtil.clearBadge()

        val url = push.extra?.app_url ?: ""

        if (!TextUtils.isEmpty(url)) {
            // The main page opens in both branches; with a URL, the route then launches from
            // whatever ActivityUtil reports as the top activity.
            PageLauncher.toMainPage()
            RTRouter.launchUri(ActivityUtil.topActivity(), push.extra?.app_url ?: "")
        } else {
            PageLauncher.toMainPage()
        }
    }
}
