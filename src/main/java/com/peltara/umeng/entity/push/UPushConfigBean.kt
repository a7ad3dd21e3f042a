/*
 * Holds app IDs, keys and a secret for three vendor push channels.
 */
package com.peltara.umeng.entity.push

class UPushConfigBean {
    var miPushAppId:String="";//小米的
    var miPushAppKey:String="";
    var mzPushAppId:String="";//魅族的
    var mzPushAppKey:String="";
    var opPushAppKey:String="";//oppo的
    var opPushAppSecret:String="";
}
