/*
 * Holds a status code, an optional message and a value; toString joins all three into one line.
 */
package com.peltara.literacy.weex.entity

class WXResult(
    val code:Int,
    val msg:String? = "",
    val value:Any? = null
){
    override fun toString(): String {
        return "WXResult: code:$code, " +
                " msg:$msg, " +
                " value:$value"
    }
}
