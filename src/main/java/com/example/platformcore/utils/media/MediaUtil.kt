/*
 * Reads frames and metadata from media with MediaMetadataRetriever. Each method creates its own
 * retriever and releases it in a finally block, so no retriever outlives a call. load grabs a
 * frame through Executors and shows it in an ImageView. The decode methods run on the calling
 * thread and either return a bitmap or fill a MediaBean and report success as a Boolean.
 */
package com.example.platformcore.utils.media

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.widget.ImageView
import com.example.platformcore.BaseKit
import com.example.platformcore.Executors
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.media.entity.MediaBean
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

object MediaUtil : BaseKit {

    @SuppressLint("CheckResult")
    fun load(url: String, imageView: ImageView) {
        // Holding the view weakly lets it be collected while the frame is still loading. If it is
        // gone by delivery, the bitmap is dropped.
        val reference = WeakReference(imageView)
        Executors.execute {
            val mmr = MediaMetadataRetriever()
            // The try expression yields the frame, or null on any exception, and that value is
            // what subscribe receives.
            try {
                val headers: MutableMap<String, String> = HashMap()
                mmr.setDataSource(url, headers)
                mmr.frameAtTime
            } catch (ex: Exception) {
                log("error $ex, ${ex.message} ${ex.cause}")
                null
            } finally {
                mmr.release()
            }
        }.subscribe {
            if (it != null) {
                reference.get()?.setImageBitmap(it)
            }
        }
    }

    @Throws(IOException::class)
    fun decodeVideoBitmap(video: File): Bitmap? {
        val mmr = MediaMetadataRetriever()
        try {
            val headers: MutableMap<String, String> = HashMap()
            mmr.setDataSource(video.absolutePath)
            // The frame is returned after finally has released the retriever. Any exception falls
            // through to the final return of null.
            return mmr.frameAtTime
        } catch (ex: Exception) {
        } finally {
            mmr.release()
        }
        return null
    }

    fun decodeVideoInfo(video: File, callback: MediaBean): Boolean {
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(video.absolutePath)
            // A missing title or MIME type becomes an empty string rather than null.
            callback.title = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE) ?: ""
            callback.mimeType = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE) ?: ""
            callback.width = MathUtil.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
            callback.height = MathUtil.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
            callback.duration = MathUtil.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
        } catch (ex: Exception) {
            // A failure returns false but leaves in callback any fields already written before the
            // exception.
            return false
        } finally {
            mmr.release()
        }
        return true
    }

    @Throws(IOException::class)
    fun decodeAudioInfo(audio: File, callback: MediaBean): Boolean {
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(audio.absolutePath)
            callback.title = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE) ?: ""
            callback.mimeType = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE) ?: ""
            // Only title, MIME type and duration are filled, so width and height in callback keep
            // their previous values.
            callback.duration = MathUtil.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
        } catch (ex: Exception) {
            return false
        } finally {
            mmr.release()
        }
        return true
    }
}
