/*
 * Uploads a local file on behalf of Weex JavaScript. It first checks that the file exists and that
 * the network is connected. It then builds an RTCommon upload carrying the file and the given
 * fields, and reports the returned URL or the error through the callback.
 */
package com.peltara.literacy.weex.module

import com.example.platformcore.utils.ResourceUtil
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.entity.UrlBean
import com.peltara.literacy.executor.RTCommon
import com.peltara.literacy.weex.provider.WXIvyModule
import com.peltara.literacy.weex.provider.invokeResult
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback

import io.reactivex.functions.Consumer

import java.io.File
import java.util.HashMap

/**
 * File Description: 上传
 */
class WXUploader : WXIvyModule(), BaseKitK {

    @JSMethod
    fun upload(path: String, map: HashMap<String, String>, cb: JSCallback) {
        val file = File(path)
        if (!file.exists()) {
            cb.invokeResult(-1, "文件不存在")
            return
        }

        if (!isConnected()) {
            val message = ResourceUtil.getString(R.string.network_unconnected)
            cb.invokeResult(-1, message)
            return
        }

        val builder = RTCommon.upload(file)
        // Each map entry becomes a form field; an empty map sends the file alone.
        map.entries.forEach { builder.form(it.key, it.value) }

        // Errors reach the callback as code -1 with the error string; success gives code 0 and the
        // URL from UrlBean.
        builder.handleError(Consumer<String> {
            cb.invokeResult(-1, it)
        }).result(UrlBean::class.java).subscribe {
            cb.invokeResult(0, "", it.url)
        }
    }
}
