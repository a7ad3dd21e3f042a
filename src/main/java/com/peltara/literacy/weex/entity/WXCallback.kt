/*
 * Adapts a Kotlin lambda to Weex's JSCallback; both invoke paths pass data cast to WXResult, or
 * null otherwise.
 */
package com.peltara.literacy.weex.entity

import com.taobao.weex.bridge.JSCallback

class WXCallback( private val callback: ((result: WXResult?) -> Unit)) : JSCallback {

    override fun invokeAndKeepAlive(data: Any?) {
        this.callback.invoke(data as? WXResult)
    }

    override fun invoke(data: Any?) {
        this.callback.invoke(data as? WXResult)
    }
}
