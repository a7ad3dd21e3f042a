/*
 * Shared helpers for the APNG Glide classes. The log function builds and writes its message only
 * in test environments. getDownsampler uses reflection to dig Glide's own Downsampler out of its
 * registry, so the APNG decoder can reuse it. It walks Registry.decoderRegistry, then each decoder
 * list in its decoders map, and returns the downsampler of the first StreamBitmapDecoder entry
 * found.
 */
@file:JvmName("APngLoaderKt")

package com.peltara.literacy.utils.image.apng

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder
import com.bumptech.glide.provider.ResourceDecoderRegistry
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.JavaUtil
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.peltara.literacy.base.RTBug

import java.lang.reflect.Field

/**
 * Taking a lambda keeps string building off the non-test path, because str is only invoked inside
 * the check.
 */
internal fun log(str: () -> String) {
    if (AppEnvUtil.isTest()) {
        Toolkit.log("APng", str())
    }
}

// 通过反射从 Glide 已注册的 StreamBitmapDecoder 中取出 Downsampler
internal fun getDownsampler(glide: Glide): Downsampler? {
    var result: Downsampler? = null
    try {
        val registry = glide.registry
        // Glide's private fields are read by name, and a null result here throws through !! into
        // the catch below.
        val decoderRegistry: ResourceDecoderRegistry =
            JavaUtil.getFieldValue<Any>(
                Registry::class.java, registry,
                "decoderRegistry"
            )!! as ResourceDecoderRegistry

        val decoders =
            JavaUtil.getFieldValue<Any>(ResourceDecoderRegistry::class.java, decoderRegistry, "decoders") as HashMap<*, *>

        // Each map value is treated as a list of entries that each hold their decoder in a field
        // named decoder; the first StreamBitmapDecoder found ends the search.
        for (value in decoders.values) {
            for (entry in value as List<*>) {
                if (entry != null) {
                    val decoderField: Field = entry.javaClass.getDeclaredField("decoder")
                    decoderField.isAccessible = true

                    val obj = decoderField[entry]
                    if (obj is StreamBitmapDecoder) {
                        result = JavaUtil.getFieldValue(
                            StreamBitmapDecoder::class.java, obj,
                            "downsampler"
                        ) as Downsampler?
                        return result
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        RTBug.postDefinedError(
            ActivityUtil.topActivity(),
            166915,
            "getDownSampler " + "msg: ${e.message} cause: ${e.cause?.message}"
        )
        if (AppEnvUtil.isTest()) {
            throw e
        }
    }
    // Reached when no StreamBitmapDecoder is registered or, outside test environments, when the
    // reflection fails.
    return null
}
