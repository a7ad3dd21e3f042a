/*
 * Forwards each JS exception reported by Weex to the log and to WeexUtil.sendError. A null
 * exception is passed on as an empty string.
 */
package com.peltara.literacy.weex.provider

import com.example.platformcore.BaseKit
import com.peltara.literacy.weex.bridge.WeexUtil
import com.taobao.weex.adapter.IWXJSExceptionAdapter
import com.taobao.weex.common.WXJSExceptionInfo

/**
 * JS Exception 处理
 */
class JsExceptionAdapter : IWXJSExceptionAdapter, BaseKit {

    override fun onJSException(exception: WXJSExceptionInfo?) {
        log(exception?.toString() ?: "")
        WeexUtil.sendError(exception?.toString() ?: "")
    }

}
