/*
 * Lists images and videos from the device media store and hands each list to a callback. The
 * public object forwards to a private one, using the application context from BaseApp, and does
 * nothing when that context is null, so the callback is never called. onCreate and onDestroy work
 * as a reference count. The first onCreate sends rescan broadcasts and starts background queries
 * whose lists are cached, and the last onDestroy drops both caches. While a list is cached, a scan
 * returns it at once instead of querying again, but the public scans never fill the cache
 * themselves.
 */
package com.example.platformcore.utils.media

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import com.example.platformcore.BaseKit
import com.example.platformcore.Executors
import com.example.platformcore.app.BaseApp
import com.example.platformcore.utils.media.entity.MediaBean
import java.io.File

object MediaProvider {
    fun scanImages(cb: (List<MediaBean>) -> Unit) {
        BaseApp.sContext?.let { MediaProviderInternal.scanImages(it, cb) }
    }

    fun scanVideo(cb: (List<MediaBean>) -> Unit) {
        BaseApp.sContext?.let { MediaProviderInternal.scanVideo(it, cb) }
    }

    fun onCreate() {
        MediaProviderInternal.onCreate()
    }

    fun onDestroy() {
        MediaProviderInternal.onDestroy()
    }

    private object MediaProviderInternal: BaseKit {
        private var imagesList: List<MediaBean>? = null
        private var videoList: List<MediaBean>? = null
        /**
         * Number of onCreate calls not yet matched by onDestroy. For example, two onCreate calls
         * followed by one onDestroy leave it at 1, so both lists stay cached.
         */
        private var count = 0

        fun onCreate() {
            count += 1
            // Only the step from 0 to 1 refreshes, so later users reuse whatever lists are already
            // cached.
            if (count == 1) {
                refresh()
            }
        }

        fun onDestroy() {
            count -= 1
            // Clearing at exactly 0 lets a later onCreate start from 1 and refresh again. A scan
            // that completes after this point is not stored, because refresh checks count before
            // caching.
            if (count == 0) {
                videoList = null
                imagesList = null
            }
        }

        fun refresh() {
            BaseApp.sContext?.let { context ->
                Executors.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                    data = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                })
                Executors.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                    data = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                })
                // Results are cached only while at least one user is registered
                scanImages(context) {
                    if (count > 0) {
                        imagesList = it
                    }
                }
                scanVideo(context) {
                    if (count > 0) {
                        videoList = it
                    }
                }
            }
        }

        @SuppressLint("CheckResult")
        fun scanImages(context: Context, cb: (List<MediaBean>) -> Unit) {
            // A cached list skips the query and reaches cb synchronously, before this method
            // returns.
            imagesList?.let {
                cb(it)
                return
            }
            // Otherwise the query runs inside Executors.execute, and the list it returns is passed
            // to cb through subscribe.
            Executors.execute {
                val result: MutableList<MediaBean> = mutableListOf()
                // No projection or selection is given, so every column of every external image row
                // is read, newest modification first.
                val cursor = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null,
                    null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")
                cursor?.let {
                    while (it.moveToNext()) {
                        // A row with no file path or no folder name is skipped entirely rather
                        // than added with empty fields.
                        val path = it.getString(it.getColumnIndex(MediaStore.Images.Media.DATA)) ?: continue
                        val folder = it.getString(it.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)) ?: continue
                        val modified = it.getLong(it.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED))
                        val size = it.getInt(it.getColumnIndex(MediaStore.Images.Media.SIZE))
                        val width = it.getInt(it.getColumnIndex(MediaStore.Images.Media.WIDTH))
                        val height = it.getInt(it.getColumnIndex(MediaStore.Images.Media.HEIGHT))
                        log("scanImages w:$width, h:$height, s:$size, p:$path, ")
                        result.add(MediaBean().apply {
                            // Type 0 marks an image, while scanVideo uses 1.
                            type = 0
                            this.path = path
                            this.size = size
                            this.modified = modified
                            this.folder = folder
                            this.width = width
                            this.height = height
                        })
                    }
                    it.close()
                    log("scanImages end :${System.currentTimeMillis()}")
                }
                // The list is returned even when the query gave no cursor, so cb then receives an
                // empty list.
                result
            }.subscribe { cb(it) }
        }

        @SuppressLint("CheckResult")
        fun scanVideo(context: Context, cb: (List<MediaBean>) -> Unit) {
            videoList?.let {
                cb(it)
                return
            }
            Executors.execute {
                log("scanVideo start :${System.currentTimeMillis()}")
                val result: MutableList<MediaBean> = mutableListOf()
                val cursor = context.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null,
                    null, MediaStore.Audio.Media.DATE_MODIFIED + " DESC")
                cursor?.let { c ->
                    val temp = MediaBean()
                    while (c.moveToNext()) {
                        // Video rows with no path or folder are skipped in the same way as image
                        // rows.
                        val path = c.getString(c.getColumnIndex(MediaStore.Video.Media.DATA)) ?: continue
                        val folder = c.getString(c.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)) ?: continue
                        var duration = c.getInt(c.getColumnIndex(MediaStore.Video.Media.DURATION))
                        val modified = c.getLong(c.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED))
                        val size = c.getInt(c.getColumnIndex(MediaStore.Video.Media.SIZE))
                        var width = c.getInt(c.getColumnIndex(MediaStore.Video.Media.WIDTH))
                        var height = c.getInt(c.getColumnIndex(MediaStore.Video.Media.HEIGHT))
                        // Fill in missing metadata by reading the file itself
                        if (duration <= 0 || width <= 0 || height <= 0) {
                            // Only fields the media store reported as zero or negative are
                            // replaced, and only when decoding succeeds. For example, duration 0
                            // with width 1920 and height 1080 takes just the duration from the
                            // file.
                            if (MediaUtil.decodeVideoInfo(File(path), temp)) {
                                if (duration <= 0) duration = temp.duration
                                if (width <= 0) width = temp.width
                                if (height <= 0) height = temp.height
                            }
                        }
                        result.add(MediaBean().apply {
                            // Type 1 marks a video.
                            type = 1
                            this.path = path
                            this.duration = duration
                            this.size = size
                            this.modified = modified
                            this.folder = folder
                            this.width = width
                            this.height = height
                        })
                    }
                    c.close()
                    log("scanVideo end :${System.currentTimeMillis()}")
                }
                result
            }.subscribe { cb(it) }
        }

        private fun obtainVideoInfo(info: Array<Int?>) {
        }
    }
}
