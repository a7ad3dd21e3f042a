/*
 * Builds a new map on each call with two keys: baseUrl from AppEnvUtil and params from
 * NetworkConfig. Callers get their own copy to read or change.
 */
package com.peltara.literacy.module.flutter

import com.example.platformcore.utils.env.AppEnvUtil
import com.peltara.literacy.network.NetworkConfig

/**
 * What a Flutter page needs to call the app's server itself: the base address and the public
 * request parameters (with the session token).
 */
object FlutterCommon {
    fun getNetWorkBasicInfo(): Map<String, Any?> = hashMapOf(
            "baseUrl" to AppEnvUtil.getNetworkUrl(),
            "params" to NetworkConfig.getPublicParams(true, false)
    )
}
