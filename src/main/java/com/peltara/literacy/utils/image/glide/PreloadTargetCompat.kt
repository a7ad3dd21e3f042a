/*
 * Glide target of a fixed size used to preload a resource and then release it. Once the resource
 * is ready, it posts itself to a shared main-thread handler, which clears it through the
 * RequestManager on a later message instead of inside the callback.
 */
package com.peltara.literacy.utils.image.glide

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.peltara.literacy.base.BaseKitK

class PreloadTargetCompat<Z>(
    private val requestManager: RequestManager,
    width: Int,
    height: Int,
) : CustomTarget<Z>(width, height), BaseKitK {
    override fun onResourceReady(resource: Z, transition: Transition<in Z>?) {
        log("onResourceReady $resource")
        // 通过主线程Handler延后执行clear
        HANDLER.obtainMessage(MESSAGE_CLEAR, this).sendToTarget()
    }

    fun clear() {
        try {
            requestManager.clear(this)
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures are only printed, except in test builds, where they are rethrown.
            if (isTest()) throw e
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    companion object {
        private const val MESSAGE_CLEAR = 1
        /**
         * Shared by all instances; the message object is the target to clear, and other message
         * codes are left unhandled.
         */
        private val HANDLER = Handler(Looper.getMainLooper()) {
            if (it.what == MESSAGE_CLEAR) {
                (it.obj as PreloadTargetCompat<*>).clear()
                return@Handler true
            }
            false
        }
    }

}
