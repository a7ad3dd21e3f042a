/*
 * Each call from the channel is dispatched by its method name and answered through result, and
 * names not listed here get notImplemented. The activity used by the page-jump and back branches
 * is set and cleared by attachActivity and detachActivity, which CustomServicePlugin calls from
 * its activity lifecycle callbacks.
 */
package com.peltara.literacy.module.flutter.customservice.plugin

import android.app.Activity
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.module.flutter.FlutterCommon
import com.peltara.literacy.module.flutter.FlutterJump
import com.peltara.literacy.utils.logcat.UserInfo
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap

/**
 * Bridges the "com.peltara.serviceplugin" channel to native pages. It holds the current activity,
 * which is null while no activity is attached.
 */
class CustomServiceMethodCallHandler : MethodChannel.MethodCallHandler {

    var activity: Activity? = null

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "jumpService" -> {
                result.success(PageLauncher.toCustomerService())
            }
            "jumpToPageByUri" -> {
                // A missing "uri" argument becomes an empty string, and the jump runs with
                // whatever activity is held, possibly null, while the reply is always true.
                val jumpUri = call.argument<String>("uri") ?: ""
                FlutterJump.jumpToNative(activity, jumpUri)
                result.success(true)
            }
            "back" -> {
                // With no activity attached, nothing is finished.
                activity?.finish()
            }
            "getNetWorkBasicInfo" -> {
                result.success(FlutterCommon.getNetWorkBasicInfo())
            }
            "getServiceEnterInfo" -> {
                // A fixed list of three entries is returned, each a map with "type" and "uri"
                // keys, so the Dart side receives a list of maps.
                val listEnterInfos = listOf(
                    mapOf("type" to "order", "uri" to "eduai://my/order"),
                    mapOf("type" to "coupon", "uri" to "eduai://my/coupon"),
                    mapOf("type" to "useVipCode", "uri" to "eduai://my/useVipCode")
                )
                result.success(listEnterInfos)
            }
            "getUserInfo" -> {
                val userInfo = HashMap<String, Any?>()
                // The user info is wrapped under the single key "userinfo" rather than sent bare.
                userInfo["userinfo"] = UserInfo.getUserInfo()
                result.success(userInfo)
            }
            else -> result.notImplemented()
        }
    }

    fun attachActivity(activity: Activity) {
        this.activity = activity
    }

    fun detachActivity() {
        activity = null
    }
}
