/*
 * Creates the app's Glide disk cache in a folder under the context's cache directory, capped at
 * 250 MiB (262,144,000 bytes), or returns null when there is no cache directory.
 */
package com.peltara.literacy.utils.image.cache

import android.content.Context
import com.bumptech.glide.load.engine.cache.DiskCache
import com.example.platformcore.Toolkit
import java.io.File

class DiskLruCacheFactory(private val context: Context): DiskCache.Factory {

    override fun build(): DiskCache? {
        val cacheDir = context.cacheDir
        return if (cacheDir != null) {
            Toolkit.log("GlideCacheFactory", "build ")
            DiskLruCacheIvy(File(cacheDir, "image_manager_disk_cache"), 250L * 1024L * 1024L)
        } else null
    }
}
