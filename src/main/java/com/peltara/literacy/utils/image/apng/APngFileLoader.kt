/*
 * Glide model loader that accepts any File and turns it into a GlideAPngReader. It opens the file
 * with ApngReader, reads its actl data and pixel size, and wraps them in an APngFetcher keyed by
 * the file path. Glide obtains the loader through the nested Factory. Any failure leaves the
 * result null, so this loader supplies no load data for that request.
 */
package com.peltara.literacy.utils.image.apng

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.env.AppEnvUtil
import com.peltara.literacy.utils.image.ImageLoader
import com.peltara.literacy.utils.image.glide.GlideUtil
import com.peltara.literacy.widget.apng.ApngReader
import com.peltara.literacy.widget.apng.FormatNotSupportException

import java.io.File

class APngFileLoader : ModelLoader<File, GlideAPngReader> {
    // handles 方法返回 true 即可
    override fun handles(model: File): Boolean {
        // Every File is accepted here; a file that is not APNG only shows up in buildLoadData, as
        // FormatNotSupportException.
        return true
    }

    /**
     * 处理 Key 和解码
     */
    override fun buildLoadData(
        model: File,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<GlideAPngReader>? {
        val isAPng: Boolean = GlideUtil.isAPng(options)
        Toolkit.log("APng", "APngLoader buildLoadData model:$model")
        var data: ModelLoader.LoadData<GlideAPngReader>? = null

        try {
            val path = model.path
            val fileSize = File(path).length()

            val apngReader = ApngReader(path)

            val read = apngReader.actl
            val size = ImageLoader.decodeSize(path)
            // If decodeSize yields null, both dimensions fall back to 0.
            val imgWidth = size?.x ?: 0
            val imgHeight = size?.y ?: 0

            val apngLoader =
                GlideAPngReader(
                    apngReader, imgWidth, imgHeight,
                    path, model, fileSize.toInt(),
                    read, GlideUtil.isAPngFillAfter(options)
                )

            // The path string alone identifies the source for Glide.
            data = ModelLoader.LoadData(
                ObjectKey(path),
                APngFetcher(apngLoader)
            )
        } catch (e: FormatNotSupportException) {
            // A non-APNG file is reported only when the request options flag it as APNG, and the
            // toast only in test environments; otherwise null is returned quietly.
            if (isAPng) {
                e.printStackTrace()
                if (AppEnvUtil.isTest()) {
                    Toolkit.toast("不是 APng 图片")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any other error is rethrown as IllegalStateException in test environments and
            // otherwise ends in null.
            if (AppEnvUtil.isTest()) {
                throw IllegalStateException("APng Error $e")
            }
        }

        return data
    }

    /**
     * Glide 通过该工厂，调用 ModelLoader
     */
    class Factory : ModelLoaderFactory<File, GlideAPngReader> {
        override fun build(
            multiFactory: MultiModelLoaderFactory
        ): ModelLoader<File, GlideAPngReader> {
            // The loader holds no state, so each build returns a fresh instance.
            return APngFileLoader()
        }

        override fun teardown() {
        }
    }
}
