/*
 * Builds the upload endpoints of the analytics stat service from one host chosen by build type,
 * and holds constant switches for logging, event upload and storing events while offline.
 */
package com.peltara.literacy.executor.analyze

import com.example.platformcore.utils.env.AppEnvUtil
import com.peltara.literacy.executor.RTVersion

object AnalyzeConfig {
    // 开启打印
    const val LOG_ON = false

    // 开启上传事件
    const val ANALYZE_ON = true

    // 未联网时存储
    const val STORE_WHEN_NOT_CONNECTED = true

    /**
     * Release builds use the HTTPS host and every other build uses the plain-HTTP test host, so
     * all three URLs switch together.
     */
    private fun getDomain(): String {
        return if (AppEnvUtil.isRelease()) {
            "https://stat.analytics.example"
        } else {
            "http://stat-test.analytics.example"
        }
    }

    fun getConfigUrl(): String {
        return "${getDomain()}/api/stat/upload/config"
    }

    fun getEventUrl(): String {
        // The app version name goes into the query string, so each event upload carries the client
        // version.
        return "${getDomain()}/api/stat/upload/event?app_version=${RTVersion.getVersionName()}"
    }

    fun getDeviceUrl(): String {
        return "${getDomain()}/api/stat/upload/device?app_name=your_app_name"
    }
}
