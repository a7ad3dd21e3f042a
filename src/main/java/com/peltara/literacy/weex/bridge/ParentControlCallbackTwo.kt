/*
 * Wraps a JS callback as a Boolean lambda, passing the value straight through.
 */
package com.peltara.literacy.weex.bridge

import com.taobao.weex.bridge.JSCallback

internal class ParentControlCallbackTwo(private val cb: JSCallback) : (Boolean) -> Unit {
    override fun invoke(passed: Boolean) {
        cb.invoke(passed)
    }
}
