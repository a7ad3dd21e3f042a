/*
 * Turns a GlideAPngReader into a Glide resource that wraps a new APngDrawable. Glide's release
 * path for that resource ends in the drawable's recycle.
 */
package com.peltara.literacy.utils.image.apng

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.env.AppEnvUtil

class APngDecoder : ResourceDecoder<GlideAPngReader, APngDrawable> {

    /**
     * Width, height and options are ignored; the drawable always reports the reader's own size.
     */
    override fun decode(source: GlideAPngReader, width: Int, height: Int, options: Options): Resource<APngDrawable>? {
        return object : Resource<APngDrawable> {
            /**
             * Read once here, so getSize keeps this value even after the reader is recycled.
             */
            private val size = source.size
            val resource = APngDrawable(source)
            override fun getResourceClass(): Class<APngDrawable> = APngDrawable::class.java

            override fun get(): APngDrawable = resource
            override fun getSize(): Int = size

            override fun recycle() {
                if (AppEnvUtil.isTest()) {
                    Toolkit.log("APng", "APngDecoder recycle")
                }
                resource.recycle()
            }
        }
    }

    override fun handles(source: GlideAPngReader, options: Options): Boolean {
        return true
    }
}
