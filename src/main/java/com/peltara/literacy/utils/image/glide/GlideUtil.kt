/*
 * Image helpers for Glide. Memory-only options flag OSS resizing, blur, APNG, fill-after and
 * thumbnail requests, and the predicates here read them back. URL helpers rebuild the resize
 * suffix so each image has one stable cache form. Resizing and blur turn on only when both target
 * sizes are known.
 */
package com.peltara.literacy.utils.image.glide

import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.Target
import com.example.platformcore.utils.MathUtil
import com.peltara.literacy.base.BaseKitK

object GlideUtil : BaseKitK {
    private const val suffix = "?x-oss-process=image/resize"

    val OSS_RESIZE = Option.memory("com.peltara.literacy.utils.image.glide.OSS_RESIZE", 0)
    val BLUR = Option.memory("com.peltara.literacy.utils.image.glide.BLUR", false)
    val APNG = Option.memory("com.peltara.literacy.utils.image.glide.APNG", false)
    val A_FILL_AFTER = Option.memory("com.peltara.literacy.utils.image.glide.FillAfterAPng", true)
    val THUMBNAIL = Option.memory("com.peltara.literacy.utils.image.glide.THUMBNAIL", false)
    val BLUR_MAX_WIDTH = MathUtil.dip2px(90f)
    val BLUR_MAX_HEIGHT = MathUtil.dip2px(120f)

    /**
     * 是否开启OSS缩放服务
     */
    fun ossEnabled(width: Int, height: Int, options: Options): Boolean {
        // For example, 300x200 with OSS_RESIZE set to 1 gives true, while SIZE_ORIGINAL in either
        // size or an OSS_RESIZE of 0 gives false.
        return if (width != Target.SIZE_ORIGINAL && height != Target.SIZE_ORIGINAL) (options.get(OSS_RESIZE) ?: 0) > 0 else false
    }

    fun retrieveUrl(url: String, width: Int, height: Int): String {
        // For example, a/b.png at width 200 and height 100 becomes
        // a/b.png?x-oss-process=image/resize,type_2,m_mfit,h_100,w_200/quality,Q_100.
        return "${cacheUrl(url)},type_2,m_mfit,h_$height,w_$width/quality,Q_100"
    }

    fun cacheUrl(url: String): String {
        // Everything from the first suffix onward is dropped and the bare suffix is appended
        // again, so a URL without the suffix simply gains it.
        val end = url.indexOf(suffix)
        val realUrl = if (end >= 0) {
            url.substring(0, end)
        } else {
            url
        }
        return "$realUrl$suffix"
    }

    /**
     * 是否开启服模糊效果
     */
    fun blurEnabled(width: Int, height: Int, options: Options): Boolean {
        return if ((width == Target.SIZE_ORIGINAL || height == Target.SIZE_ORIGINAL)) {
            false
        } else {
            options.get(BLUR) == true
        }
    }


    fun blurResize(inWidth: Int, inHeight: Int): Float {
       // The scale fits the image inside BLUR_MAX_WIDTH by BLUR_MAX_HEIGHT while keeping its
       // aspect ratio. CENTER_INSIDE never scales up, so smaller images give 1.
       return DownsampleStrategy.CENTER_INSIDE.getScaleFactor(inWidth, inHeight, BLUR_MAX_WIDTH, BLUR_MAX_HEIGHT)
    }

    fun isAPng(options: Options): Boolean {
        return options.get(APNG) == true
    }

    fun isThumbnail(options: Options): Boolean {
        return options.get(THUMBNAIL) == true
    }

    fun isAPngFillAfter(options: Options): Boolean {
        return options.get(A_FILL_AFTER) == true
    }

    /**
     * 是否支持OSS服务
     */
    fun supportOss(url: GlideUrl): Boolean {
        if (isTest()) {
            return true
        }
        val rawUrl = url.toStringUrl()
        // A null URL string gives false. Otherwise any of the four substrings, found anywhere in
        // the URL, is enough.
        val result = rawUrl?.contains("service.brightleaf.example") == true ||
                rawUrl?.contains("shared.brightleaf.example") == true ||
                rawUrl?.contains("img.brightleaf.example") == true ||
                rawUrl?.contains("exploiter.brightleaf.example") == true

        if (!result && isTest()) log("supportOss false: $rawUrl")

        return result
    }

}
