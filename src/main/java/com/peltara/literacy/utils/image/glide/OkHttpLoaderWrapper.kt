/*
 * Routes Glide URL loads through a size-specific OSS address when the request qualifies, and
 * otherwise passes them to the wrapped loader unchanged. buildLoadData shrinks the size for
 * blurred loads, then builds or reuses an OssUrl cached by model and size. It gives the OSS
 * address to the wrapped loader and lists the original and OSS addresses as alternate cache keys.
 * Thumbnail requests get a fetcher that delivers no data.
 */
package com.peltara.literacy.utils.image.glide

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.network.Http
import com.peltara.literacy.utils.image.cache.OssUrl

import java.io.InputStream

class OkHttpLoaderWrapper(
    private val concreteLoader: ModelLoader<GlideUrl, InputStream>
) : ModelLoader<GlideUrl, InputStream>, BaseKitK {
    /**
     * OssUrl instances reused per model and target size, up to 150 entries.
     */
    private val modelCache = ModelCache<GlideUrl, OssUrl>(150)
    private val glideCache = ModelCache<String, GlideUrl>(150)
    private val emptyFetcher = EmptyFetcher()

    override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? {
        // 模糊图的处理，模糊图把宽高弄小
        val blurEnabled = GlideUtil.blurEnabled(width, height, options)
        var newWidth = width
        var newHeight = height
        if (blurEnabled) {
            val blurResize = GlideUtil.blurResize(width, height)
            // For example, with a factor of 0.5, 400x300 becomes 200x150; toInt drops any
            // fraction.
            newWidth = (width * blurResize).toInt()
            newHeight = (height * blurResize).toInt()
        }
        // 超出了oss服务的支持尺寸，只能用原图
        if ((blurEnabled || GlideUtil.ossEnabled(newWidth, newHeight, options))
            && GlideUtil.supportOss(model)
        ) {
            val isThumbnail = GlideUtil.isThumbnail(options)
            // 获取url
            var ossUrl: OssUrl? = null
            // Thumbnails always get a fresh OssUrl and skip the cache, so the cache lookup below
            // runs only for full loads.
            if (isThumbnail) {
                ossUrl = OssUrl(model, newWidth, newHeight, true)
            }
            if (ossUrl == null) {
                ossUrl = modelCache.get(model, newWidth, newHeight)
            }
            if (ossUrl == null) {
                // 缓存不存在，重新生成
                ossUrl = OssUrl(model, newWidth, newHeight, false)
                // An empty string URL means there is no usable address; returning null gives Glide
                // no load data, and the result is not cached.
                if (ossUrl.stringUrl.isEmpty()) {
                    return null
                }
                modelCache.put(model, newWidth, newHeight, ossUrl)
            }
            // Thumbnail loads use the OssUrl as their key but fetch nothing, because EmptyFetcher
            // hands back null data.
            if (isThumbnail) {
                return ModelLoader.LoadData(ossUrl, emptyFetcher)
            }
            // 通过oss地址获取数据
            val loaderData = concreteLoader.buildLoadData(
                getGlideUrl(ossUrl.ossUrl, newWidth, newHeight),
                newWidth, newHeight, options
            )
            // The source key is the OssUrl, and the alternate keys are the original address (sized
            // Int.MIN_VALUE) and the OSS address at the reduced size. The bytes come from the
            // wrapped loader's fetcher for the OSS address.
            if (loaderData != null) {
                // oss错误可能性比较高，因此加入缓存，保证可用性
                // 先加载原图，后加载裁剪图
                val fetchers = listOf(
                    getGlideUrl(ossUrl.stringUrl, Int.MIN_VALUE, Int.MIN_VALUE),
                    getGlideUrl(ossUrl.ossUrl, newWidth, newHeight)
                )
                return ModelLoader.LoadData(ossUrl, fetchers, loaderData.fetcher)
            }
            return null
        }
        // Non-OSS loads pass the caller's original width and height, not the blur-reduced ones.
        return concreteLoader.buildLoadData(model, width, height, options)
    }

    /**
     * Returns a cached GlideUrl for this address and size when there is one, otherwise a new
     * GlideUrl for the address.
     */
    private fun getGlideUrl(url: String, width: Int, height: Int): GlideUrl =
        glideCache.get(url, width, height) ?: GlideUrl(url)

    override fun handles(model: GlideUrl): Boolean = true
    class Factory : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> =
            OkHttpLoaderWrapper(OkHttpUrlLoader(Http.client()))

        override fun teardown() {
        }
    }

    private class EmptyFetcher : DataFetcher<InputStream> {
        override fun getDataClass(): Class<InputStream> = InputStream::class.java
        override fun getDataSource(): DataSource = DataSource.LOCAL
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            callback.onDataReady(null)
        }

        override fun cancel() {
        }

        override fun cleanup() {
        }
    }

}
