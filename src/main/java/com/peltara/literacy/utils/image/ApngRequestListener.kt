/*
 * Glide calls it once per load. Both callbacks return false, so Glide still puts the result or the
 * error into the target itself. This listener only adds behaviour to an APngDrawable it receives.
 */
package com.peltara.literacy.utils.image

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.peltara.literacy.utils.image.apng.APngDrawable
import io.reactivex.functions.Consumer

/**
 * Sets up an APNG once Glide has loaded it: stops it when it goes out of sight (and says so, when
 * the builder asks for that notice) and reports the end of the animation to [endListener] (at once,
 * with no drawable, for a still image).
 */
class ApngRequestListener(
    private val builder: ImageLoader.Builder,
    private val stopOnInvisible: Boolean,
    private val endListener: Consumer<APngDrawable>?
) : RequestListener<Drawable> {

    /**
     * A failed load does not reach endListener.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?,
                                 dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // A still image (not an APNG) has no animation to wait for: it ends as soon as it shows
        // (posted, since Glide allows no loads or clears inside its callbacks).
        val drawable = resource as? APngDrawable
            ?: return false.also { endListener?.let { Handler(Looper.getMainLooper()).post { it.accept(null) } } }
        // 0x40 is the builder's FLAG_NOTICE_ON_INVISIBLE.
        if (stopOnInvisible) drawable.setStopOnInvisible(builder.hasFlag(0x40))
        // The callback is registered on every load and fires each time the animation ends.
        endListener?.let { listener ->
            drawable.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(d: Drawable?) {
                    // Passes the APNG itself rather than d, so the listener always gets an
                    // APngDrawable.
                    listener.accept(drawable)
                }
            })
        }
        return false
    }
}
