/*
 * Holds one decoded APNG frame: its position, display delay in milliseconds, size, and the bitmap
 * decoded from it. `recycle` frees that bitmap, through its Glide resource when it has one.
 */
package com.peltara.literacy.utils.image.apng

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.Resource
import com.peltara.literacy.widget.apng.ApngFrame

class GlideAPngFrame(
    val index: Int,
    val frame: ApngFrame?
) {

    var bitmapResource: Resource<Bitmap>? = null
    var bitmap: Bitmap? = null
    
    /**
     * The delay is a fraction of a second scaled to milliseconds, so delayNum 1 and delayDen 10
     * give 100. With no frame it falls back to 100.
     */
    var delay = if (frame == null) 100 else {
        Math.round(1000f * frame.delayNum / frame.delayDen)
    }
    var width: Int = frame?.width ?: 0
    var height: Int = frame?.height ?: 0
    
    fun recycle() {
        bitmap?.run {
            // When a Glide resource wraps the bitmap, the resource is recycled instead of the
            // bitmap. The elvis branch only runs when bitmapResource is null.
            bitmapResource?.recycle() ?: bitmap?.recycle()
            bitmapResource = null
            bitmap = null
        }
    }
    
    override fun toString(): String {
        return "pos:$index, delay:$delay, w:$width, h:$height, x:${frame?.xOff}, y:${frame?.yOff}"
    }
}
