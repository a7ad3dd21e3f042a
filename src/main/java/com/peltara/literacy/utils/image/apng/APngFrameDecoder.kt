/*
 * Glide ResourceDecoder that turns the GlideAPngReader produced by the loaders into a
 * GlideAPngFrame. It uses the Downsampler that getDownsampler pulls out of Glide's registry once,
 * at construction. The frame is wrapped in an anonymous Resource whose size and recycling are
 * delegated to the frame. Decode errors are rethrown in test environments and otherwise reported
 * and turned into null.
 */
package com.peltara.literacy.utils.image.apng

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.peltara.literacy.base.RTBug

/**
 * 将 GlideAPngReader 解码为 GlideAPngFrame
 */
internal class APngFrameDecoder(glide: Glide) :
    ResourceDecoder<GlideAPngReader, GlideAPngFrame> {

    /**
     * Looked up once per decoder instance and passed to getFrame as is, so it may be null if the
     * reflection lookup failed.
     */
    private val downsampler = getDownsampler(glide)

    override fun decode(
        source: GlideAPngReader,//APngLoader.buildLoadData return 传入
        width: Int,
        height: Int,
        options: Options
    ): Resource<GlideAPngFrame>? {
        return try {
            val frame = source.getFrame(downsampler, options)
            object : Resource<GlideAPngFrame> {
                override fun get(): GlideAPngFrame {
                    return frame
                }

                override fun getResourceClass(): Class<GlideAPngFrame> {
                    return GlideAPngFrame::class.java
                }

                override fun getSize(): Int {
                    // Glide's memory accounting sees 0 when the frame has no bitmap.
                    return frame.bitmap?.byteCount ?: 0
                }

                override fun recycle() {
                    // Glide calls this when the resource is released, which is when the frame's
                    // own recycle runs.
                    frame.recycle()
                }
            }
        } catch (e: Exception) {
            if (AppEnvUtil.isTest()) {
                throw e
            } else {
                // 通过 return null 来告诉 Glide 解码失败
                e.printStackTrace()
                RTBug.postDefinedError(
                    ActivityUtil.topActivity(),
                    166915,
                    "ApngLoader 解析Apng图片异常,"
                            + " msg: ${e.message} cause: ${e.cause?.message}"
                )
                return null
            }
        }
    }

    override fun handles(source: GlideAPngReader, options: Options): Boolean {
        return true
    }
}
