/*
 * Implements Glide's DiskCache on top of Glide's DiskLruCache. Each entry holds two files: the
 * data, and a cache-info text of the form width_height_flag. When the key's sourceKey (reached by
 * reflection) is an OssUrl, get only returns the file if the recorded size passes
 * OssUrl.shouldUseCache. For such keys, put may replace an existing entry, but only with an image
 * larger in some dimension. Any other key is written once. The DiskLruCache is opened lazily and
 * dropped after clear, and DiskCacheWriteLocker serializes writes per key.
 */
package com.peltara.literacy.utils.image.cache

import android.graphics.Point
import com.bumptech.glide.disklrucache.DiskLruCache
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.file.FileUtil
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.utils.image.ImageLoader
import java.io.File
import java.io.IOException
import kotlin.math.abs

class DiskLruCacheIvy
    (private val directory:File,private val maxSize:Long) : DiskCache,BaseKitK{
    
    companion object{
        /** The app cache version.  */
        private const val APP_VERSION = 1
        /** We store two values per cache key: the data file and its cache info.  */
        private const val VALUE_COUNT = 2
    }
    
    private var diskLruCache:DiskLruCache? = null
    
    private val safeKeyGenerator = SafeKeyGenerator()
    
    private val writeLocker = DiskCacheWriteLocker()
    
    // These are resolved when the object is constructed, so a missing class or field makes
    // construction throw.
    private val keyClass = Class.forName("com.bumptech.glide.load.engine.DataCacheKey")
    
    private val field = keyClass.getDeclaredField("sourceKey")
    
    
    override fun get(key: Key?): File? {
        if (key!=null){
            val safeKey = safeKeyGenerator.getSafeKey(key)
            val ossUrl = getOssKey(key)
            var result: File? = null
            try {
                val diskCache = getDiskCache()
                val value = diskCache.get(safeKey)
                if (value != null) {
                    val valueFile = value.getFile(0)
                    // For OssUrl keys, a missing data file or unreadable cache info counts as a
                    // miss. A flag of 1 reaches shouldUseCache as a pair of Int.MIN_VALUE.
                    if (ossUrl!=null){
                        if (valueFile==null){
                            return result
                        }
                        val ovalSize = decodeCacheInfo(value)
                        if (ovalSize==null || !ossUrl.shouldUseCache(ovalSize[0],ovalSize[1])){
                            return result
                        }
                    }
                    result = valueFile
                }
            } catch (e: IOException) {
                log("Unable to get from disk cache $e")
                e.printStackTrace()
            }
            return result
            
        }
        return null
    }
    
    override fun put(key: Key?, writer: DiskCache.Writer?) {
        if (key!=null && writer!=null){
            // We want to make sure that puts block so that data is available when put completes. We may actually not write any data if we find that data is written by the time we acquire the lock.
            val safeKey = safeKeyGenerator.getSafeKey(key)
            val ossUrl = getOssKey(key)
            val hasOss = ossUrl!=null
            writeLocker.acquire(safeKey)
            try {
                // Without an oss url we only need to put once, so if data was written while we were trying to get the lock, we can simply abort.
                val diskCache = getDiskCache()
                val oldValue = diskCache.get(safeKey)
                if (oldValue != null) {
                    // Only non-OssUrl keys stop here. OssUrl keys continue so that a larger image
                    // can replace the stored one.
                    if (!hasOss) {
                        return
                    }
                }
                val oldSize: Point? =
                    if (oldValue != null) oldValue.getFile(0)?.run {
                        if (exists()) decodeSize(this) else null
                    } else null
                
                // edit returns null while another editor is open on the key. Within this class the
                // write lock rules that out, so this case throws.
                val editor = diskCache.edit(safeKey)
                    ?: throw IllegalStateException("Had two simultaneous puts for: $safeKey")
                try {
                    val file = editor.getFile(0)
                    val cacheInfoFile = editor.getFile(1)
    
                    var success = writer.write(file)
                    if (success) {
                        if (hasOss){
                            val size = decodeSize(file)
                            // Old 400x300 and new 400x300 are rejected. New 800x300 is accepted.
                            if (oldSize!=null && size.x <= oldSize.x && size.y <= oldSize.y){
                                log("put error size w:${size.x}, h:${size.y} old x:${oldSize.x}, y:${oldSize.y} key:$ossUrl")
                                success = false
                            }else{
                                // Request 200x200 and written 150x150 gives isRequestedSize false,
                                // so the flag written is 1.
                                val isRequestedSize = size.x >= ossUrl!!.width && size.y >= ossUrl.height
                                success = encodeCacheInfo(size.x, size.y, !isRequestedSize, cacheInfoFile)
                                if (success && oldSize!=null){
                                    log("put cover new w:${size.x}, h:${size.y}, old w:${oldSize.x}, h:${oldSize.y}, key:$ossUrl")
                                }
                            }
                            if (success && oldSize!=null && isTest()){
                                // This only logs, in test builds. Old 400x300 (1.33) against new
                                // 800x400 (2.0) is logged, and success is unchanged.
                                if (abs(oldSize.x.toFloat() / oldSize.y - size.x.toFloat() / size.y) > 0.05f){
                                    log("put error ratio: w:${size.x}, h:${size.y} old x:${oldSize.x}, y:${oldSize.y} ossUrl:$ossUrl")
                                }
                            }
                        }else{
                            // Entries for other keys are stored as "-1_-1_1".
                            success = encodeCacheInfo(-1,-1,true,cacheInfoFile)
                        }
                    }
                    if (success) {
                        editor.commit()
                    }
                } finally {
                    // An edit that was not committed is discarded here, including after a failed
                    // size or ratio check.
                    editor.abortUnlessCommitted()
                }
            } catch (e: IOException) {
                log("Unable to put to disk cache $e")
                e.printStackTrace()
            } finally {
                // The lock is released on every path, including the IllegalStateException above.
                writeLocker.release(safeKey)
            }
            
        }
    }
    
    override fun delete(key: Key?) {
        if (key!=null){
            val safeKey = safeKeyGenerator.getSafeKey(key)
            try {
                val diskCache = getDiskCache()
                diskCache.remove(safeKey)
            } catch (e: IOException) {
                log("Unable to delete from disk cache $e")
                e.printStackTrace()
            }
        }
    }
    
    override fun clear() {
        try {
            // This deletes the whole cache directory.
            getDiskCache().delete()
        } catch (e: IOException) {
            log("Unable to clear disk cache or disk cache cleared externally $e")
            e.printStackTrace()
        } finally {
            // Always reset the disk cache after a clear, even if we could not delete.
            resetDiskCache()
        }
    }
    
    @Synchronized
    @Throws(IOException::class)
    private fun getDiskCache(): DiskLruCache {
        if (diskLruCache == null) {
            diskLruCache = DiskLruCache.open(directory, APP_VERSION, VALUE_COUNT, maxSize)
        }
        // After a reset, the next call reopens the directory.
        return diskLruCache ?: throw NullPointerException()
    }
    
    @Synchronized
    private fun resetDiskCache() {
        diskLruCache = null
    }
    
    // Only DataCacheKey instances carry sourceKey. Any other key type, or a sourceKey that is not
    // an OssUrl, gives null.
    private fun getOssKey(key: Key): OssUrl? = if (keyClass.isAssignableFrom(key.javaClass)){
        field.apply {
            if (!isAccessible) isAccessible = true
        }.run {
            get(key) as? OssUrl
        }
    } else null
    
    
    private fun decodeSize(file:File):Point{
        // An unreadable image counts as 0x0.
        return ImageLoader.decodeSize(file.path) ?: Point(0, 0)
    }
    
    private fun decodeCacheInfo(value:DiskLruCache.Value):IntArray?{
        try{
            val cacheInfoFile = value.getFile(1)
            val content = FileUtil.getString(cacheInfoFile)
            if (content!=null && content.isNotEmpty()){
                val infos = content.split("_")
                // "640_480_0" gives [640, 480], and "640_480_1" gives [Int.MIN_VALUE,
                // Int.MIN_VALUE]. Empty content, a single part, or an exception gives null.
                if (infos.size>=3 && MathUtil.parseInt(infos[2], 0)==1){
                    return intArrayOf(Int.MIN_VALUE, Int.MIN_VALUE)
                }else if (infos.size>=2){
                    return intArrayOf(MathUtil.parseInt(infos[0]),MathUtil.parseInt(infos[1]))
                }
            }
        }catch (e:Exception){
            log("decodeCacheInfo error:$e")
            e.printStackTrace()
        }
       return null
    }
    
    private fun encodeCacheInfo(width:Int,height:Int,isOriginalSize:Boolean,file: File):Boolean{
        try {
            // For example, width 640, height 480 and isOriginalSize false produce "640_480_0".
            val content = "${width}_${height}_${if (isOriginalSize) 1 else 0}"
            return FileUtil.writeString(content,file)
        }catch (e:Exception){
            log("encodeCacheInfo w:$width, h:$height, error:$e")
            e.printStackTrace()
            return false
        }
    }
    
    override fun log(msg: String?) {
        // A null message is logged as an empty string under the GlideCache tag.
        Toolkit.log("GlideCache",msg ?: "")
    }
}
