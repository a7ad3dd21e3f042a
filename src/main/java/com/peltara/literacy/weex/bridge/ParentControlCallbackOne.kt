/*
 * Adapts a JS callback to a Boolean lambda, forwarding the result unchanged.
 */
package com.peltara.literacy.weex.bridge

import com.taobao.weex.bridge.JSCallback

internal class ParentControlCallbackOne(private val cb: JSCallback) : (Boolean) -> Unit {
    override fun invoke(passed: Boolean) {
        cb.invoke(passed)
    }
}
