/*
 * Weex module whose fetch hands image loading to a background executor; the result reaches
 * JavaScript later through the callback.
 */
package com.peltara.literacy.weex.bridge

import com.example.platformcore.Executors
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule

class WXImageModule : WXModule() {
    @JSMethod
    fun fetch(uri:String, jsCallback: JSCallback) {
        Executors.execute(ImageFetchTask(uri, jsCallback))
    }
}
