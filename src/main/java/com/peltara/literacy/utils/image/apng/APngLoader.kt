/*
 * Glide model loader for APNG images named by an Int or by a String prefixed with "assets:" or
 * "storage:". It maps the model to a local path through WAPngUtil, opens that file with ApngReader
 * and hands a GlideAPngReader to Glide inside an APngFetcher keyed by the resolved path. It only
 * acts when the request options mark the load as APNG; every other outcome, including a missing
 * file, yields null. Errors are reported through RTBug, and in test environments non-format errors
 * are rethrown.
 */
package com.peltara.literacy.utils.image.apng

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.utils.image.ImageLoader
import com.peltara.literacy.utils.image.glide.GlideUtil
import com.peltara.literacy.widget.apng.ApngReader
import com.peltara.literacy.widget.apng.FormatNotSupportException
import com.peltara.literacy.widget.apng.WAPngUtil

import java.io.File

class APngLoader : ModelLoader<Any, GlideAPngReader> {
    // 只处理资源 id 以及 "assets:"、"storage:" 前缀的字符串
    override fun handles(model: Any): Boolean {
        return model is Int || model is String && model.startsWith("assets:") || model is String && model.startsWith("storage:")
    }

    /**
     * 处理 Key 和解码
     */
    override fun buildLoadData(
        model: Any,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<GlideAPngReader>? {
        val isAPng: Boolean = GlideUtil.isAPng(options)
        // Unlike APngFileLoader, requests not flagged as APNG are declined before any file work.
        if (!isAPng) return null
        Toolkit.log("APng", "APngLoader buildLoadData model:$model")

        try {
            val videoLocalPath: String
            when (model) {
                is Int -> {
                    videoLocalPath = WAPngUtil.getPath(model)
                }

                is String -> {
                    if (model.startsWith("assets:")) {
                        // For example "assets:icon/a.png" becomes "dist/images/icon/a.png",
                        // resolved with the "asset" kind.
                        videoLocalPath =
                            WAPngUtil.getPath("dist/images/${model.substring("assets:".length)}", "asset")
                    } else if (model.startsWith("storage:")) {
                        // For example "storage:x/y.png" passes "x/y.png" with the "storage" kind.
                        videoLocalPath =
                            WAPngUtil.getPath(model.substring("storage:".length), "storage")
                    } else {
                        return null
                    }
                }

                else -> return null
            }
            val video = File(videoLocalPath)
            // An empty resolved path or a missing file falls through to the final null without any
            // report.
            if (videoLocalPath.isNotEmpty() && video.exists()) {
                val fileSize = video.length()

                val apngReader = ApngReader(videoLocalPath)

                val read = apngReader.actl

                val size = ImageLoader.decodeSize(videoLocalPath)
                val imgWidth = size?.x ?: 0
                val imgHeight = size?.y ?: 0

                // The original model is passed where APngFileLoader passes the File.
                val apngLoader = GlideAPngReader(
                    apngReader, imgWidth, imgHeight, videoLocalPath, model, fileSize.toInt(), read,
                    GlideUtil.isAPngFillAfter(options)
                )

                // Keyed by the resolved path, so an Int id and a prefixed string that resolve to
                // the same file share this key.
                return ModelLoader.LoadData(
                    ObjectKey(videoLocalPath),
                    APngFetcher(apngLoader)
                )
            }
        } catch (e: FormatNotSupportException) {
            e.printStackTrace()
            // Format failures are reported in every environment; only the toast is limited to test
            // environments.
            RTBug.postDefinedError(
                ActivityUtil.topActivity(),
                166915,
                "ApngLoader buildLoadData，该图片并不是APng图,"
                        + " msg: ${e.message} cause: ${e.cause?.message}"
            )
            if (isAPng) {
                if (AppEnvUtil.isTest()) {
                    Toolkit.toast("不是 APng 图片")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            RTBug.postDefinedError(
                ActivityUtil.topActivity(),
                166915,
                "ApngLoader buildLoadData，播放APng图异常"
            )
            // Other errors are reported, rethrown in test environments, and otherwise end in null.
            if (AppEnvUtil.isTest()) {
                throw IllegalStateException("APng Error $e")
            }
        }

        return null
    }

    /**
     * Glide 通过该工厂，调用 ModelLoader
     */
    class Factory : ModelLoaderFactory<Any, GlideAPngReader> {
        override fun build(
            multiFactory: MultiModelLoaderFactory
        ): ModelLoader<Any, GlideAPngReader> {
            Toolkit.log("APng", "APngLoader Factory build")
            // Each build returns a new, stateless loader.
            return APngLoader()
        }

        override fun teardown() {
            // ignore
        }
    }
}
