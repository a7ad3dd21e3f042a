/*
 * Ignores empty links. When no activity is given, ActivityUtil's top activity is passed to
 * RTRouter instead.
 */
package com.peltara.literacy.module.flutter

import android.app.Activity
import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.literacy.executor.RTRouter

/**
 * Opens a native page asked for by a Flutter page, by its app link.
 */
object FlutterJump {
    fun jumpToNative(activity: Activity?, uri: String) {
        if (uri.isEmpty()) return
        RTRouter.launchUri(activity ?: ActivityUtil.topActivity(), uri)
    }
}
