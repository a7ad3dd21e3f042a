/*
 * Gives Glide drawable request listeners the same no-op defaults, so a listener can override just
 * onLoadFailed or onResourceReady.
 */
package com.peltara.literacy.utils.image

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

interface SimpleDrawableListener : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

    /**
     * False means the listener does not consume the result, so Glide still sets the drawable on
     * its target.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
}
