/*
 * Loads an image from a URI on a worker thread. Either the bitmap or the thrown exception is
 * stored in a shared reference, and both references are then handed to ImageFetchUiTask on the UI
 * thread.
 */
package com.peltara.literacy.weex.bridge

import android.graphics.Bitmap
import com.example.platformcore.Executors
import com.peltara.literacy.utils.ImageLoaderUtil
import com.taobao.weex.bridge.JSCallback
import kotlin.jvm.internal.Ref

internal class ImageFetchTask(val uri:String, val jsCallback: JSCallback) : Runnable {
    override fun run() {
        val bitmap = Ref.ObjectRef<Bitmap?>()
        bitmap.element = null
        val error = Ref.ObjectRef<Exception?>()
        error.element = null
        try {
            bitmap.element = ImageLoaderUtil.load(uri).get()
        } catch (e: Exception) {
            error.element = e
        }

        // This is posted on both success and failure, so JavaScript gets an answer either way.
        Executors.runOnUi(ImageFetchUiTask(this, bitmap, error))
    }
}
