/*
 * Deprecated BaseGlideUrlLoader that rewrites the request URL to an OSS address for the requested,
 * possibly blur-reduced, size. getUrl records the original URL and whether OSS was used in
 * instance fields, and getAlternateUrls reads them back. The two calls must therefore run in that
 * order for the same request, and checkFlag catches a missing getUrl in test builds.
 */
package com.peltara.literacy.utils.image.glide

import com.bumptech.glide.load.Options
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.env.AppEnvUtil
import com.peltara.literacy.network.Http

import java.io.InputStream

@Deprecated("")
class OkHttpUrlLoaderWrapper(
    concreteLoader: ModelLoader<GlideUrl, InputStream>
) : BaseGlideUrlLoader<GlideUrl>(concreteLoader) {
    // getUrl 被调用后置为 true，getAlternateUrls 中校验并重置
    private var checkFlag = false
    /**
     * Original model URL from the last getUrl call, offered as the alternate when OSS was used.
     */
    private var glideUrl = ""
    private var finalUrl = ""
    private var ossEnabled = true
    override fun getUrl(model: GlideUrl, width: Int, height: Int, options: Options): String {
        checkFlag = true
        glideUrl = model.toStringUrl()
        // 模糊图处理，缩小宽高
        val blurEnabled = GlideUtil.blurEnabled(width, height, options)
        var newWidth = width
        var newHeight = height
        if (blurEnabled) {
            val blurResize = GlideUtil.blurResize(width, height)
            newWidth = (width * blurResize).toInt()
            newHeight = (height * blurResize).toInt()
            if (AppEnvUtil.isTest()) Toolkit.log("ImageLoader", "OkHttpWrapper $blurResize, $width, $height, $newWidth, $newHeight")
        }
        // 超出了oss服务的支持尺寸，只能用原图
        ossEnabled = blurEnabled || GlideUtil.ossEnabled(newWidth, newHeight, options)
        // 获取oss返回的地址
        finalUrl = if (ossEnabled) GlideUtil.retrieveUrl(glideUrl, newWidth, newHeight) else glideUrl
        return finalUrl
    }

    /**
     * When OSS was used, the only alternate is the original URL; otherwise the base class decides.
     */
    override fun getAlternateUrls(model: GlideUrl, width: Int, height: Int, options: Options): List<String> {
        // In test builds, error() throws IllegalStateException when getUrl has not run since the
        // previous call; elsewhere the fields from the last getUrl are used as they are.
        if (!checkFlag && AppEnvUtil.isTest()) error("需要保证调用 getAlternateUrls 之前必须调用 getUrl()")
        // Resetting here means the next getAlternateUrls again needs a fresh getUrl.
        checkFlag = false
        // 判断此次是否采用了oss地址
        return if (ossEnabled) ArrayList<String>().apply {
            // oss错误可能性比较高，因此加入缓存，保证可用性
            add(glideUrl)
        } else super.getAlternateUrls(model, width, height, options)
    }

    override fun handles(model: GlideUrl): Boolean = true
    class Factory : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> =
            OkHttpUrlLoaderWrapper(OkHttpUrlLoader(Http.client()))

        override fun teardown() {
        }
    }

}
