/*
 * Helpers for the network layer: Gson-backed JSON parsing that returns null on failure, cache keys
 * built from a request's URL and sorted parameters, random strings and integers, and lenient
 * string-to-int conversion. Parsing goes through GsonHelper, and the URL being parsed is stored in
 * its shared currentApiUrl field first. The random-string helper reads a lazily built 62-character
 * alphabet.
 */
package com.peltara.literacy.network.internal

import android.text.TextUtils
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.encrypt.MD5Utils
import com.example.platformcore.utils.file.FileUtil
import com.example.platformcore.utils.io.IOUtils
import com.example.platformcore.utils.json.GsonHelper
import com.peltara.literacy.network.HttpBuilder
import java.io.Closeable
import java.io.File
import java.util.Random

internal object Utils {

    private val random: Random = Random()
    /**
     * Digits '0'-'9' from ASCII 48, then 'a'-'z' from 97, then 'A'-'Z' from 65, giving 62
     * characters; the lazy block runs once even when several threads read it.
     */
    private val charArray: CharArray by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        val list: MutableList<Char> = ArrayList(10 + 26 * 2)
        for (i in 0..9)
            list.add((48 + i).toChar())
        for (i in 0..25)
            list.add((97 + i).toChar())
        for (i in 0..25)
            list.add((65 + i).toChar())
        if (list.size != 10 + 26 * 2) {
            throw IllegalStateException("error")
        }
        val ret = CharArray(10 + 26 * 2)
        for ((i, c) in list.withIndex()) {
            ret[i] = c
        }
        ret
    }

    fun log(msg: String) {
        Toolkit.log("network", "$msg")
    }

    fun getMapFromBeanNotNull(o: Any): Map<String, Any> {
        return GsonHelper.getMapFromBeanNotNull(o) as Map<String, Any>
    }

    fun <T> parse(rawJson: String?, classOfT: Class<T>, url: String = ""): T? {
        // A null or empty body becomes "{}", so the parser sees an empty object instead of empty
        // input; any parse exception is printed and turned into null.
        val json: String = if (rawJson.isNullOrEmpty()) "{}" else rawJson
        return try {
            // GsonHelper.currentApiUrl is shared, so concurrent parses overwrite each other's
            // value.
            GsonHelper.currentApiUrl = url
            GsonHelper.parseObject(json, classOfT, url)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun <T> parseList(rawJson: String?, classOfT: Class<T>, url: String = ""): List<T>? {
        // Same contract as parse, but an empty body becomes "[]".
        val json: String = if (rawJson.isNullOrEmpty()) "[]" else rawJson
        return try {
            GsonHelper.currentApiUrl = url
            GsonHelper.parseListOrThrow(json, classOfT, url)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun generateKey(builder: HttpBuilder): String {
        val params: HashMap<String, Any> = builder.getParams(false)
        val ks: Array<String> = params.keys.toTypedArray()
        // Sorting makes the key independent of parameter order. For url "u" and params {b=2, a=1},
        // the joined string is "u-a-1-b-2", so the key is "ivy_cache_" + sha1 of that string +
        // "9", its length.
        ks.sort()
        val list: MutableList<String> = ArrayList()
        list.add(builder.url)
        for (k in ks) {
            list.add(k)
            list.add(params[k].toString())
        }
        val joinToString: String = TextUtils.join("-", list)
        val sha1: String = MD5Utils.sha1(joinToString)
        val length: String = joinToString.length.toString()
        val key: String = "ivy_cache_$sha1$length"
        log("generateKey rawKey:$joinToString,  key:$key")
        return key
    }

    fun deleteFile(file: String): Boolean {
        return FileUtil.delete(file)
    }

    fun deleteFile(file: File): Boolean {
        return FileUtil.delete(file)
    }

    fun close(closeable: Closeable?) {
        IOUtils.closeQuietly(closeable)
    }

    fun getRandomString(count: Int): String {
        val builder: StringBuilder = StringBuilder()
        for (i in 0 until count) {
            // Each character is picked uniformly from the 62-entry alphabet; a count of 0 or less
            // gives "".
            builder.append(charArray[random.nextInt(10 + 26 * 2)])
        }
        return builder.toString()
    }

    fun getRandomInt(startNum: Int, endNum: Int): Int {
        val random = Random()
        // The result lies in [smaller, larger), so the larger bound is never returned. With equal
        // bounds, nextInt gets 0, which Random rejects with IllegalArgumentException.
        return if (startNum < endNum) {
            random.nextInt(endNum - startNum) + startNum
        } else {
            random.nextInt(startNum - endNum) + endNum
        }
    }

    fun parseStringToInt(str: String): Int {
        // "true" maps to 1 and "false" to 0. A decimal is cut at the first '.', so "12.9" gives
        // 12. A string with '[' but no '.' gives -1. Anything else goes to toInt, which throws
        // NumberFormatException on non-numeric text.
        return when {
            str.equals("true") -> 1
            str.equals("false") -> 0
            str.contains('.') -> str.substringBefore('.', "-1").toInt()
            str.contains('[') -> -1
            else -> str.toInt()
        }
    }
}
