/*
 * Gives any implementer a set of image-loading entry points that all delegate to the single
 * ImageLoader.Manager returned by getImageLoaderManager. Each imageLoad overload only picks the
 * kind of source and hands back an ImageLoader.Builder for the caller to finish. The cancel, pause
 * and resume calls go to that same manager call.
 */
package com.peltara.literacy.base

import android.net.Uri
import android.view.View
import androidx.annotation.DrawableRes
import com.bumptech.glide.request.target.Target
import com.peltara.literacy.utils.image.ImageLoader
import java.io.File
import java.net.URL

/**
 * Image loading bound to the implementer's lifecycle through [getImageLoaderManager].
 */
interface BaseImageLoader {

    /**
     * Called afresh by every helper below; nothing in this interface keeps the manager.
     */
    fun getImageLoaderManager(): ImageLoader.Manager

    fun imageLoad(@DrawableRes resourceId: Int): ImageLoader.Builder = getImageLoaderManager().load(resourceId)
    fun imageLoad(uri: Uri): ImageLoader.Builder = getImageLoaderManager().load(uri)
    fun imageLoad(file: File): ImageLoader.Builder = getImageLoaderManager().load(file)
    fun imageLoad(string: String): ImageLoader.Builder = getImageLoaderManager().load(string)
    fun imageLoad(url: URL): ImageLoader.Builder = getImageLoaderManager().load(url)
    fun imageLoad(model: ByteArray): ImageLoader.Builder = getImageLoaderManager().load(model)
    /**
     * This and imageLoadAnim both go through loadAnim, so the two behave the same.
     */
    fun imageLoadAPng(@DrawableRes resourceId: Int): ImageLoader.Builder = getImageLoaderManager().loadAnim(resourceId)
    fun imageLoadAnim(@DrawableRes resourceId: Int): ImageLoader.Builder = getImageLoaderManager().loadAnim(resourceId)

    fun cancelImageLoad(target: Target<*>) = getImageLoaderManager().clear(target)
    fun cancelImageLoad(view: View) = getImageLoaderManager().clear(view)
    /**
     * The JVM name is changed because the extension String.imageLoad() would otherwise compile to
     * the same imageLoad(String) signature as the member overload above.
     */
    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("imageLoadExt")
    fun String.imageLoad(): ImageLoader.Builder = imageLoad(this)
    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("cancelImageLoadExt")
    fun View.cancelImageLoad() = cancelImageLoad(this)

    fun pauseImageLoad() = getImageLoaderManager().pause()
    fun resumeImageLoad() = getImageLoaderManager().resume()
}
