/*
 * Open adapter over the share SDK listener with empty bodies, so subclasses override only the
 * share events they need.
 */
package com.peltara.umeng.listener.share

import com.umeng.socialize.bean.SHARE_MEDIA

open class UMShareListener : com.umeng.socialize.UMShareListener {
    override fun onStart(platform: SHARE_MEDIA?) {}
    override fun onResult(platform: SHARE_MEDIA?) {}
    override fun onCancel(platform: SHARE_MEDIA?) {}
    override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {}
}
