/*
 * Reports the fetch result to JavaScript on the UI thread: code -1 with error text when there is
 * no bitmap, otherwise 0 with its size.
 */
package com.peltara.literacy.weex.bridge

import com.peltara.literacy.weex.provider.invokeResult
import kotlin.jvm.internal.Ref
import android.graphics.Bitmap

internal class ImageFetchUiTask(private val outer: ImageFetchTask, val bitmap: Ref.ObjectRef<Bitmap?>, val error: Ref.ObjectRef<Exception?>) : Runnable {
    override fun run() {
        if (this.bitmap.element == null ) {
            // The error may also be null if the load returned no bitmap without throwing, which
            // gives the text "error:null".
            outer.jsCallback.invokeResult(-1, "onBitmapFailed error:${error.element}")
        }
        else {
            outer.jsCallback.invokeResult(0, "", BitmapSize(this))
        }
    }
}
