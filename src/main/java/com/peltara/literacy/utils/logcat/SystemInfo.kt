/*
 * Collects device, build and connection facts into an ordered map and turns it into JSON with
 * GsonHelper.
 */
package com.peltara.literacy.utils.logcat

import android.os.Build
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.json.GsonHelper
import com.peltara.literacy.executor.RTVersion

/**
 * This device and app build as a JSON text, for uploaded logs.
 */
object SystemInfo {
    /**
     * linkedMapOf keeps this key order in the JSON; a null model becomes an empty string, and
     * screen reads as width x height, e.g. 1080x2340.
     */
    @JvmStatic
    fun getDeviceInfo(): String = GsonHelper.toJson(linkedMapOf(
            "brand" to DeviceUtil.getBrand(),
            "model" to (Build.MODEL ?: ""),
            "sdk_int" to Build.VERSION.SDK_INT,
            "os_version" to Build.VERSION.RELEASE,
            "app_version" to RTVersion.getVersionName(),
            "app_version_code" to RTVersion.getVersionCode(),
            "device_id" to RTVersion.getUniqueID(),
            "screen" to "${DeviceUtil.getDeviceWidth()}x${DeviceUtil.getDeviceHeight()}",
            "connected" to Toolkit.isConnected()
    ))
}
