/*
 * Stores network response strings as files named by the strategy key and merges cached and network
 * results into one Observable according to the strategy's flags. put writes only when the ST flag
 * is set and both data and key are non-empty. putCache writes to a per-thread temp file and then
 * renames it over the key file. get and wrap read back through getCache, which yields null when
 * the file is missing or unreadable. init is a separate cleanup pass guarded by a
 * shared-preference flag.
 */
package com.peltara.literacy.network.internal

import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.file.FileUtil
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.network.CacheStrategy
import io.reactivex.Observable
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

object RTCache : BaseKitK {

    /**
     * Runs only when isFirstTime reports true for the key. It wipes the H_CACHE folders of all
     * users and then deletes aged top-level files in the network cache directory, leaving
     * subdirectories alone.
     */
    fun init() {
        val key = "CLEAR_HTTP_CACHE"
        if (!SPUtils.getInstance().isFirstTime(key)) {
            return
        }
        val timeNow = System.currentTimeMillis()
        log("clear cache")
        RTStorage.cleanAllUsersDir(FileType.H_CACHE)

        val dir = File(RTStorage.networkCacheDir)
        if (!dir.exists()) {
            return
        }
        // cached files older than seven days are removed
        val toDeletedFiles = dir
                .listFiles()
                ?.filterNot { it.isDirectory }
                ?.filter { it.exists() }
                ?.filter {
                    timeNow - it.lastModified() > 604_800_000L
                }
        toDeletedFiles?.forEach {
            try {
                log("delete cache:${it.path}")
                FileUtil.delete(it)
            } catch (e: Exception) {
                // a file that cannot be deleted is skipped
            }
        }
    }

    /**
     * Empty data, an empty key or a missing ST flag each mean nothing is written.
     */
    fun put(strategy: CacheStrategy, data: String) {
        if (data.isEmpty()) {
            return
        }
        // ST: the response may be written to the cache
        if (strategy.contains(CacheStrategy.ST)) {
            if (strategy.key.isEmpty()) {
                return
            }
            putCache(strategy, data)
        }
    }

    fun get(strategy: CacheStrategy): String? {
        return getCache(strategy)

    }

    /**
     * Without US the network Observable is returned untouched. With BT the cache is emitted before
     * the network. With FR, take(1) stops at the first non-empty item, so the network is
     * subscribed only when the cache yields nothing usable. Otherwise the network is tried first
     * and the cache is read only if the network completes without a non-empty result.
     */
    fun wrap(network: Observable<ResponseResult>, strategy: CacheStrategy): Observable<ResponseResult> {
        // US: the cache may be read
        if (!strategy.contains(CacheStrategy.US)) {
            return network
        }
        // defer reads the file at each subscription, not when wrap is called. A missing file gives
        // an empty stream, so concat moves on instead of failing.
        val cache = Observable.defer<ResponseResult> {
            get(strategy)?.let {
                return@defer Observable.just(ResponseResult(it, null, ResponseResult.FROM_CACHE))
            }
            return@defer Observable.empty<ResponseResult>()
        }

        // BT emits both, cache first, so a subscriber can receive two results; empty results
        // are dropped.
        return if (strategy.contains(CacheStrategy.BT)) {
            // emit the cached result and then the network result
            Observable.concat(cache, network).filter { it.result.isNotEmpty() }
        } else if (strategy.contains(CacheStrategy.FR)) {
            // prefer the cached result, fall back to the network
            cache.concatWith(network).filter { it.result.isNotEmpty() }.take(1)
        } else {
            // prefer the network result, fall back to the cache
            Observable.concat(network, cache).filter { it.result.isNotEmpty() }.take(1)
        }
    }

    private fun putCache(strategy: CacheStrategy, data: String) {
        val networkCacheDir = RTStorage.networkCacheDir
        // The key is used directly as the file name, so equal keys share one cache file.
        val file = File("$networkCacheDir/${strategy.key}")

        // Adding the thread name keeps writers on different threads from sharing a temp file.
        val tempFile = File("$networkCacheDir/${strategy.key}${Thread.currentThread().name}")
        if (tempFile.exists()) {
            Utils.deleteFile(tempFile)
        }
        var bw: FileWriter? = null;
        try {
            bw = FileWriter(tempFile)
            bw.write(data)
            // The temp file replaces the key file only after deleteFile reports success for the
            // old one; otherwise the temp file stays and nothing is logged.
            if (Utils.deleteFile(file)) {
                tempFile.renameTo(file)
                Utils.log("putCache, key:${strategy.key} , url:${strategy.url}, data:$data")
                log("putCache, key:${strategy.key} , url:${strategy.url}, data:$data")
            }

        } catch (e: IOException) {
        } finally {
            // Runs on success and on IOException alike, so the writer is released either way.
            Utils.close(bw)
        }
    }

    /**
     * Returns null for a missing file or a read error, otherwise the whole file content as one
     * string.
     */
    private fun getCache(strategy: CacheStrategy): String? {
        Utils.log("getCache start, key:${strategy.key} , url:${strategy.url}")
        val networkCacheDir = RTStorage.networkCacheDir
        val file = File("$networkCacheDir/${strategy.key}")
        log("getCache key:${strategy.key}, url:${strategy.url}, path: ${file}, exists:${file.exists()}")
        var br: BufferedReader? = null;
        if (!file.exists()) {
            return null
        }
        val builder = StringBuffer()
        var line: String? = null
        try {
            br = BufferedReader(FileReader(file))
            while (true) {
                // readLine strips line terminators and lines are joined with nothing between them,
                // so a file holding "a\nb" reads back as "ab".
                line = br.readLine() ?: break
                builder.append(line)
            }
        } catch (e: IOException) {
            log("error:  $e")
            return null
        } finally {
            Utils.close(br)
        }
        Utils.log("getCache, key:${strategy.key}, data:$builder ")
        return builder.toString()

    }


}
