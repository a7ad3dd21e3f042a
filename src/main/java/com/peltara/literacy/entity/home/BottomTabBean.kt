/*
 * Holds one bottom tab's title, colors, type and icon URLs as read from JSON, and keeps its two
 * icon images on local storage. download() checks whether both icon files already exist in the
 * tab's internal image directory. If they do, it preloads both bitmaps on the UI thread; otherwise
 * it starts two downloads, and each one loads its own bitmap when it finishes. The bitmap getters
 * return a cached bitmap, or start an asynchronous load from the local file and return null until
 * that load completes.
 */
package com.peltara.literacy.entity.home

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.platformcore.Executors
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.file.FileUtil
import com.example.platformcore.utils.json.deserializer.ColorDeserializer
import com.example.platformcore.utils.storage.RTStorage
import com.google.gson.annotations.JsonAdapter
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.network.DownloadListener
import com.peltara.literacy.network.Http
import com.peltara.literacy.utils.image.ImageLoader
import java.io.File

class BottomTabBean: BaseKitK {
    var title: String = ""

    @JsonAdapter(ColorDeserializer::class)
    var color: Int = 0

    @JsonAdapter(ColorDeserializer::class)
    var selected_color: Int = 0

    var type: String = ""

    var pic_url_2x: String = ""
    var pic_url_3x: String = ""

    var selected_pic_url_2x: String = ""
    var selected_pic_url_3x: String = ""

    /**
     * Only the 2x URL is used as the unselected icon source; the local file path is derived from
     * it.
     */
    val urlUnselected: String
        get() = pic_url_2x

    val urlSelected: String
        get() = selected_pic_url_2x

    private val dir: String
        get() = RTStorage.getInternalDir(FileType.IMAGE, "bottom_tab")

    /**
     * The file name comes from urlUnselected through RTStorage.getName and is joined to dir.
     */
    val filePathUnselected: String
        get() = RTStorage.concat(dir, RTStorage.getName(urlUnselected, FileType.IMAGE))

    val filePathSelected: String
        get() = RTStorage.concat(dir, RTStorage.getName(urlSelected, FileType.IMAGE))

    /**
     * 判断本地是否已经存在 2 张底部icon图片，用于减少不必要的下载
     */
    fun exists(): Boolean {
        // Both files must be present; if only one is, download() fetches both again.
        return FileUtil.exists(filePathUnselected) && FileUtil.exists(filePathSelected)
    }

    fun download() {
        if (exists()){
            // The getters' return values are discarded here; calling them only fills the bitmap
            // caches.
            Executors.runOnUi {
                // 预加载图片
                getBitmapSelected()
                getBitmapUnselected()
            }
        } else {
            // Each listener loads only its own bitmap, so the two icons become ready independently
            // and in either order.
            Http.download(urlSelected).file(filePathSelected).start(object :
                DownloadListener {
                override fun onData(file: File) {
                    getBitmapSelected()
                }

                override fun onExists(file: File): Boolean {
                    return false
                }
            })
            Http.download(urlUnselected).file(filePathUnselected).start(object : DownloadListener{
                override fun onData(file: File) {
                    getBitmapUnselected()
                }

                override fun onExists(file: File): Boolean {
                    return false
                }
            })
        }
    }

    //region 缓存已加载的图片, 未加载时异步加载并先返回 null
    private var bitmapUnselected: Bitmap? = null
    fun getBitmapUnselected(): Bitmap? {
        // A recycled bitmap counts as missing, so it is reloaded instead of being returned.
        if (bitmapUnselected != null && !bitmapUnselected!!.isRecycled) {
            return bitmapUnselected
        } else {
            // Each call made while the cache is empty submits a new load.
            ImageLoader.get().load(filePathUnselected).submit(object : CustomTarget<Bitmap>(){
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    bitmapUnselected = resource
                }

                // The cached reference is left in place when Glide clears the target.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

            })
            // The caller gets null now and has to ask again after onResourceReady has stored the
            // bitmap.
            return null
        }
    }

    private var bitmapSelected: Bitmap? = null
    /**
     * Works like getBitmapUnselected, but reads from filePathSelected and writes to
     * bitmapSelected.
     */
    fun getBitmapSelected(): Bitmap? {
        if (bitmapSelected != null && !bitmapSelected!!.isRecycled) {
            return bitmapSelected
        } else {
            ImageLoader.get().load(filePathSelected).submit(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    bitmapSelected = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

            })
            return null
        }
    }

    //endregion

}
