package com.peltara.literacy.weex.provider

import com.peltara.literacy.weex.entity.WXResult
import com.taobao.weex.bridge.JSCallback

/**
 * 在 Wrapper 层调用 JSCallback 执行回调
 */
fun JSCallback.invokeResult(code: Int = 0, msg: String = "", value: Any? = null) {
    // Invokes once with the result wrapped in WXResult; code defaults to 0, msg to an empty string
    // and value to null.
    this.invoke(WXResult(code, msg, value))
}

/**
 * 在 Wrapper 层调用 JSCallback 执行回调（回调多次执行）
 */
fun JSCallback.invokeResultAndKeep(code: Int = 0, msg: String = "", value: Any? = null) {
    // Keeps the callback alive so it can be invoked again.
    this.invokeAndKeepAlive(WXResult(code, msg, value))
}
