/*
 * Glide target that puts drawables into an ImageView exactly as its parent does, but first logs
 * each failed load and, on success, the bitmap width.
 */
package com.peltara.literacy.utils.image.cache

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.example.platformcore.Toolkit

class MyTarget  (imageView: ImageView) : DrawableImageViewTarget(imageView)  {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        Toolkit.log("GlideCache", "MyTarget onLoadFailed ${errorDrawable}")
        super.onLoadFailed(errorDrawable)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Only a BitmapDrawable result yields a width here; any other drawable type logs null
        // instead.
        Toolkit.log("GlideCache", "MyTarget onResourceReady  ${(resource as? BitmapDrawable)?.bitmap?.width}" )
        super.onResourceReady(resource, transition)
    }
}
