/*
 * Gives the Sobot SDK a Glide-based image loader. Each displayImage overload does nothing when the
 * view or context is null; the path overload also does nothing when the path is null or empty.
 * Otherwise it loads the path or resource id into the ImageView and shows loadingResId as a
 * placeholder. On success it notifies the optional listener. Both callbacks return false, so Glide
 * still applies the result to the view itself.
 */
package com.peltara.plugins.flutter_plugin_sobot.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.sobot.chat.imageloader.SobotImageLoader

class SobotIvyImageLoader : SobotImageLoader() {
    override fun displayImage(
        context: Context?,
        imageView: ImageView?,
        path: String?,
        loadingResId: Int,
        failResId: Int,
        width: Int,
        height: Int,
        displayImageListener: SobotDisplayImageListener?
    ) {
        // Returns without calling displayImageListener, so callers get no callback for a missing
        // view, context or path.
        if (imageView == null || path.isNullOrEmpty() || context == null) {
            return
        }
        // Glide.with(context) ties the request to that context's lifecycle; placeholder shows
        // loadingResId until the load completes.
        Glide.with(context).asDrawable().placeholder(loadingResId).load(path)
            .addListener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false keeps Glide's normal failure handling on the target; the SDK
                    // listener hears nothing when a load fails.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The listener fires before Glide sets the drawable; because this returns
                    // false, Glide still places the image into imageView.
                    displayImageListener?.onSuccess(imageView, path)
                    return false
                }
            }).into(imageView)
    }

    override fun displayImage(
        context: Context?,
        imageView: ImageView?,
        targetResId: Int,
        loadingResId: Int,
        failResId: Int,
        width: Int,
        height: Int,
        displayImageListener: SobotDisplayImageListener?
    ) {
        // Only the view and context are checked here; targetResId is passed to Glide as given.
        if (imageView == null || context == null) {
            return
        }
        Glide.with(context).asDrawable().placeholder(loadingResId).load(targetResId)
            .addListener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A resource-id load has no path, so an empty string is reported in its place.
                    displayImageListener?.onSuccess(imageView, "")
                    return false
                }
            }).into(imageView)
    }

}
