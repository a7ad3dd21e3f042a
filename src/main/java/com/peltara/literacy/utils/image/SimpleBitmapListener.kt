/*
 * Gives Glide bitmap request listeners no-op defaults, so an implementation overrides only the
 * callback it needs.
 */
package com.peltara.literacy.utils.image

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

interface SimpleBitmapListener : RequestListener<Bitmap> {
    /**
     * Returning false from either callback leaves Glide to update the target as it normally would.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
}
