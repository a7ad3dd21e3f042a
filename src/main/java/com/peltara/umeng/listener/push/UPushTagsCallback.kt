/*
 * Called with the requested tags once they have replaced the old ones.
 */
package com.peltara.umeng.listener.push

interface UPushTagsCallback {
    fun onSuccess(tags: List<String>)
}
