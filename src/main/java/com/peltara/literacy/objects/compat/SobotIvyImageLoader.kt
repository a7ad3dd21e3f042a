/*
 * Adapts the chat library's image-loading hook onto the app's ImageLoader wrapper, with one
 * override for a path string and one for a drawable resource id. Each builds a request scoped to
 * the Activity resolved from the context, or to the ImageView itself when none is found. It then
 * applies the placeholder, the error image and an optional size, attaches a Glide RequestListener
 * and loads into the view. The listener passes only successes on to the caller's
 * SobotDisplayImageListener, and failures are left to the error drawable.
 */
package com.peltara.literacy.objects.compat

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.platformcore.convertToActivity
import com.peltara.literacy.utils.image.ImageLoader
import com.sobot.chat.imageloader.SobotImageLoader

/**
 * 图片加载
 */
class SobotIvyImageLoader : SobotImageLoader() {
    override fun displayImage(context: Context?, imageView: ImageView?, path: String?, loadingResId: Int, failResId: Int, width: Int, height: Int, displayImageListener: SobotDisplayImageListener?) {
        // Nothing is loaded and the listener is never called when the view is missing or the path
        // is null or empty.
        if(imageView == null || path.isNullOrEmpty()) return

        val activity = context?.convertToActivity()
        // A null context, or one that convertToActivity cannot turn into an Activity, falls back
        // to scoping the request to the ImageView.
        val loader = (if (activity == null) ImageLoader.with(imageView) else ImageLoader.with(activity))
            .load(path)
        loader.placeholder(loadingResId)
        loader.error(failResId)
        loader.rgb565()
        // A size is applied when either dimension is non-zero, so 0 and 0 keeps the loader's
        // default, while 200 and 0 passes both values on.
        if (width != 0 || height != 0)
            loader.resize(width, height)
        loader.cancelOSS().addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide go on with its normal failure handling, so the error
                // drawable set above is shown, and the caller gets no failure callback.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false after notifying lets Glide still put the drawable into the view
                // itself.
                displayImageListener?.onSuccess(imageView, path)
                return false
            }
        })
            .into(imageView)
    }

    override fun displayImage(context: Context?, imageView: ImageView?, targetResId: Int, loadingResId: Int, failResId: Int, width: Int, height: Int, displayImageListener: SobotDisplayImageListener?) {
        // Only a missing view stops the load here; there is no path to check.
        if(imageView == null) return

        val activity = context?.convertToActivity()
        val loader = (if (activity == null) ImageLoader.with(imageView) else ImageLoader.with(activity))
            .load(targetResId)
        loader.placeholder(loadingResId)
        loader.error(failResId)
        if (width != 0 || height != 0)
            loader.resize(width, height)
        loader.cancelOSS().addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // A resource load has no path, so the success callback gets an empty string in its
                // place.
                displayImageListener?.onSuccess(imageView, "")
                return false
            }
        })
            .into(imageView)
    }

}
