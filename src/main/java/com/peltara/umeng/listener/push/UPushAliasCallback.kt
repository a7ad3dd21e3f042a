/*
 * Called with the alias once the push SDK reports that it accepted it.
 */
package com.peltara.umeng.listener.push

interface UPushAliasCallback {
    fun onSuccess(alias: String)
}
