/*
 * Glide key for an image URL requested at a given size, with a thumbnail flag. Equality and
 * hashing use the URL, width, height and thumbnail flag. The disk-cache digest uses only the
 * size-free cacheUrl from GlideUtil, so keys for different sizes of one image feed identical bytes
 * to the digest. shouldUseCache decides whether such a cached image fits a requested size.
 */
package com.peltara.literacy.utils.image.cache

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.target.Target
import com.example.platformcore.Toolkit
import com.peltara.literacy.utils.image.glide.GlideUtil

import java.security.MessageDigest

class OssUrl(glideUrl: GlideUrl, val width: Int, val height: Int, val thumbnail: Boolean) : Key {
    val stringUrl = glideUrl.toStringUrl()!!
    private val cacheUrl: String = GlideUtil.cacheUrl(stringUrl)
    val ossUrl = GlideUtil.retrieveUrl(stringUrl, width, height)
    @Volatile
    private var cacheKeyBytes: ByteArray? = null
    private var hashCode = 0
    private val offset = 2

    /**
     * Both sizes original, or both -1, keep true. Exactly one original gives false. Otherwise the
     * result is false when this key's width or height exceeds the request by more than offset. For
     * example, a 100x100 key against a 97x100 request gives 100 > 99, so false. A thumbnail key
     * inverts the result.
     */
    fun shouldUseCache(width: Int, height: Int): Boolean {
        var result = true;
        if (!(width == Target.SIZE_ORIGINAL && height == Target.SIZE_ORIGINAL) && !(width == -1 && height == -1)) {
            if (width == Target.SIZE_ORIGINAL || height == Target.SIZE_ORIGINAL) {
                result = false
            } else if (width != -1 && height != -1 && (this.width > width + offset || this.height > height + offset)) {
                result = false
            }
        }
        if (thumbnail) {
            // 缩放图使用缓存
            result = !result
            if (result) {
                Toolkit.log("GlideCache", "OssUrl use thumbnail ${this.width}, ${this.height}, ${width}, ${height},  $stringUrl")
            }
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        return if (other is OssUrl) {
            stringUrl == other.stringUrl && width == other.width && height == other.height && thumbnail == other.thumbnail
        } else {
            false
        }
    }

    /**
     * The hash is stored in the hashCode field, so a computed hash of 0 is recomputed on every
     * call.
     */
    override fun hashCode(): Int {
        if (hashCode == 0) {
            hashCode = stringUrl.hashCode()
            hashCode = 31 * hashCode + width
            hashCode = 31 * hashCode + height
            hashCode = 31 * hashCode + thumbnail.hashCode()
        }
        return hashCode
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(getCacheKeyBytes())
    }

    /**
     * The bytes are built lazily from cacheUrl, which leaves width, height and thumbnail out of
     * the disk digest.
     */
    private fun getCacheKeyBytes(): ByteArray {
        if (cacheKeyBytes == null) {
            cacheKeyBytes = cacheUrl.toByteArray(Key.CHARSET)
        }
        return cacheKeyBytes!!
    }

    override fun toString(): String {
        return super.toString() + ", w:$width, h:$height, url:$stringUrl"
    }
}
