/*
 * Saves the default user agent to preferences, but only once the user protocol flag is set; if
 * WebView fails, it falls back to the http.agent property, and then to an empty string.
 */
package com.peltara.literacy.utils

import android.webkit.WebSettings

import com.example.platformcore.utils.sharedPreference.SPUtils
import com.peltara.literacy.global.ReadToolApp

object UAUtil {

    fun getUAInfo() {
        val userProtocol = SPUtils.getInstance().getBoolean(SPUtils.userProtocol, false)
        if (!userProtocol) return
        var ua: String
        try {
            ua = WebSettings.getDefaultUserAgent(ReadToolApp.sContext)
        } catch (e: Exception) {
            ua = System.getProperty("http.agent") ?: ""
        }

        val sb = StringBuilder()
        for (i in ua.indices) {
            val c = ua[i]
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", c.toInt()))
            } else {
                sb.append(c)
            }
        }
        SPUtils.getInstance().put(SPUtils.APP_USER_AGENT_KEY, sb.toString())
    }
}
