/*
 * Builds Glide requests step by step: load makes a Request that collects RequestOptions, and into
 * or get then runs it with those options.
 */
package com.peltara.literacy.utils

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.utils.image.ImageLoader

/**
 * Plain Glide loading of an image address, into a view or (blocking, off the main thread) as a
 * bitmap.
 */
object ImageLoaderUtil {

    @JvmStatic
    fun load(url: String?): Request = Request(url)

    class Request(private val url: String?) {
        // Each option method keeps the RequestOptions its call returns, so options accumulate in
        // call order.
        private var options = RequestOptions()

        fun priorityHigh(): Request {
            options = options.priority(Priority.HIGH)
            return this
        }

        /**
         * RGB_565 and center-cropped, for covers.
         */
        fun fit565CenterCrop(): Request {
            // RGB_565 takes two bytes a pixel instead of four and has no alpha.
            options = options.format(DecodeFormat.PREFER_RGB_565).centerCrop()
            return this
        }

        fun fitCenterCrop(): Request {
            options = options.centerCrop()
            return this
        }

        /**
         * Through ImageLoader's Glide manager, which sets Glide's view tag id before the first view
         * target is made (Glide refuses it afterwards).
         */
        fun into(view: ImageView) {
            ImageLoader.with(view).manager.load(url).apply(options).into(view)
        }

        /**
         * Waits for the image; must not run on the main thread.
         */
        fun get(): Bitmap = Glide.with(ReadToolApp.sContext).asBitmap().load(url).apply(options).submit().get()
    }
}
