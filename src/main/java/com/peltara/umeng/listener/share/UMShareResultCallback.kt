/*
 * Reports a share outcome by type string, with a message and throwable on failure.
 */
package com.peltara.umeng.listener.share

interface UMShareResultCallback {
    fun onSuccess(type: String)
    fun onError(type: String, msg: String, error: Throwable)
}
