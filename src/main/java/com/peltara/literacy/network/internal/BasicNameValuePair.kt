package com.peltara.literacy.network.internal

/**
 * One form parameter of a request.
 */
class BasicNameValuePair(val name: String, val value: Any?) {
    override fun toString(): String = "$name=$value"
}
