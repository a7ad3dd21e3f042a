/*
 * ImageView target that keeps the last ready drawable if it is an APngDrawable and recycles it
 * when Glide's lifecycle calls onDestroy.
 */
package com.peltara.literacy.utils.image.apng

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.peltara.literacy.base.BaseKitK

class APngTarget(view: ImageView) : DrawableImageViewTarget(view), BaseKitK {
    private var resource: APngDrawable? = null

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        super.onResourceReady(resource, transition)
        log { "onResourceReady" }
        // Any other drawable sets the stored reference to null, so onDestroy then recycles
        // nothing.
        this.resource = resource as? APngDrawable
    }


    override fun onDestroy() {
        super.onDestroy()
        resource?.recycle()
    }
}
