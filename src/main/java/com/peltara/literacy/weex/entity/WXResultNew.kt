/*
 * Same shape as WXResult plus a leading type string; toString prints type, code, msg and value in
 * order.
 */
package com.peltara.literacy.weex.entity

class WXResultNew(
    val type:String,
    val code:Int,
    val msg:String? = "",
    val value:Any? = null
){
    override fun toString(): String {
        return "WXResultNew: type:$type, " +
                " code:$code, " +
                " msg:$msg, " +
                " value:$value"
    }
}
