/*
 * One response string with an optional error and a network-or-cache source flag.
 */
package com.peltara.literacy.network.internal

class ResponseResult(var result: String = "", var error: Throwable? = null, var from: Int = FROM_NET) {
    companion object {
        const val FROM_NET = 0
        const val FROM_CACHE = 1

    }
}
