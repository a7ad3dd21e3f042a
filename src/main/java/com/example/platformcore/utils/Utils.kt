/*
 * Shared helpers for the app's network and UI code: JSON parsing that returns null instead of
 * throwing, file deletion and quiet closing, random strings and numbers, string-to-int conversion,
 * storage paths, installed-app lookup and showing the soft keyboard. Both parse methods first
 * store the request url in GsonHelper.currentApiUrl and then hand the text to GsonHelper, so that
 * shared field holds the url of the most recent parse. Random strings draw from a 62-character
 * table that is built once, on first use.
 */
package com.example.platformcore.utils

import android.content.Context
import android.os.Environment
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.example.platformcore.Toolkit
import com.example.platformcore.app.BaseApp
import com.example.platformcore.utils.file.FileUtil
import com.example.platformcore.utils.io.IOUtils
import com.example.platformcore.utils.json.GsonHelper
import java.io.Closeable
import java.io.File
import java.util.Random

object Utils {
    fun log(msg: String) {
        Toolkit.log("network", "" + msg)
    }

    fun getMapFromBeanNotNull(o: Any): MutableMap<String, Any> {
        return GsonHelper.getMapFromBeanNotNull(o) as MutableMap<String, Any>
    }


    /**
     * 将json串解析成对象，解析失败时返回null
     *
     * @param rawJson json串，为空时按"{}"解析
     * @param classOfT 对象类型
     * @param url 当前接口地址
     */
    @JvmOverloads
    fun <T> parse(rawJson: String?, classOfT: Class<T>, url: String = ""): T? {
        var rawJson = rawJson
        var `object`: T? = null
        try {
            // Null or empty input becomes an empty object, so a blank response parses without
            // throwing; any exception from parsing is printed and leaves the result null.
            if (null == rawJson || rawJson.isEmpty()) {
                rawJson = "{}"
            }
            // This is a shared static field, so parses running at the same time on different
            // threads overwrite each other's url.
            GsonHelper.currentApiUrl = url
            `object` = GsonHelper.parseObject(rawJson, classOfT, url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return `object`
    }


    /**
     * 将json串解析成对象列表，解析失败时返回null
     *
     * @param rawJson json串，为空时按"[]"解析
     * @param classOfT 对象类型
     * @param url 当前接口地址
     */
    @JvmOverloads
    fun <T> parseList(
        rawJson: String?,
        classOfT: Class<T>,
        url: String = ""
    ): List<T>? {
        var rawJson: String? = rawJson
        var list: List<T>? = null
        try {
            // Null or empty input becomes an empty array; a parse failure is printed and the
            // method returns null rather than an empty list.
            if (null == rawJson || rawJson.isEmpty()) {
                rawJson = "[]"
            }

            GsonHelper.currentApiUrl = url

            list = GsonHelper.parseListOrThrow(rawJson, classOfT, url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * 删除文件
     */
    fun deleteFile(file: String): Boolean {
        return FileUtil.delete(file)
    }

    fun deleteFile(file: File): Boolean {
        return FileUtil.delete(file)
    }

    fun close(closeable: Closeable?) {
        IOUtils.closeQuietly(closeable)
    }

    // 0-9、a-z、A-Z 共62个字符，首次使用时初始化
    private var charArray: CharArray? = null
        get() {
            if (field == null) {
                // Double-checked locking: the inner null check stops two threads that both saw
                // null from building the table twice.
                synchronized(Utils::class) {
                    if (field == null) {
                        // The table order is digits, then lowercase, then uppercase: 10 + 26 + 26
                        // = 62, so index 0 is '0', index 10 is 'a' and index 36 is 'A'.
                        val list = ArrayList<Char>(62)
                        for (i in 0..9) {
                            list.add('0' + i)
                        }
                        for (i in 0..25) {
                            list.add('a' + i)
                        }
                        for (i in 0..25) {
                            list.add('A' + i)
                        }
                        if (list.size != 62) {
                            throw IllegalStateException("error")
                        }
                        field = CharArray(62)
                        var i = 0
                        for (c in list) {
                            field!![i++] = c
                        }
                    }
                }
            }
            return field
        }
    private val random = Random()

    /**
     * 生成随机字符串
     */
    fun getRandomString(count: Int): String {
        val sb = StringBuilder()
        var i = 0
        // The post-increment runs the body exactly count times; a count of zero or less returns an
        // empty string.
        while (i++ < count) {
            // The index is in 0..61, which always falls inside the 62-entry table.
            val index = random.nextInt(62)
            val c = charArray!![index]
            sb.append(c)
        }
        return sb.toString()
    }

    /**
     * 返回随机数
     * @return 两数之间的随机值，包含较小值，不包含较大值
     */
    fun getRandomInt(startNum: Int, endNum: Int): Int {
        val rand = Random()
        // The smaller bound is the base and the gap is the range, so bound order does not matter:
        // (10, 3) gives base 3, gap 7, and a result from 3 to 9.
        val i = if (startNum < endNum) startNum else endNum
        val n = Math.abs(endNum - startNum)
        // Equal bounds make the gap zero, and Random.nextInt rejects a bound that is not positive.
        val value = rand.nextInt(n)
        return i + value
    }

    fun parseStringToInt(str: String): Int {
        return if (str == "true") {
            1
        } else if (str == "false") {
            0
        } else if (str.contains(".")) {
            str.substringBefore(".", "-1").toInt() // 强转 Int
        } else if (str.contains("[")) {
            -1
        } else {
            // Any other text that is not a plain integer makes toInt throw NumberFormatException.
            str.toInt()
        }
    }

    /**
     * 获取SD卡路径，未挂载时返回下载缓存目录路径
     */
    val sDCard: String?
        get() {
            val sdcard_exists = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
            // When external storage is not mounted, the path of the download cache directory is
            // returned instead.
            if (!sdcard_exists) {
                val file = Environment.getDownloadCacheDirectory()
                return file.path
            }
            val file = Environment.getExternalStorageDirectory()
            return file.path
        }

    /**
     * 判断应用是否已经安装
     */
    fun checkAppAvailable(context: Context, packageName: String): Boolean {
        // Flag 0 asks only for basic package info; the loop is a linear scan that stops at the
        // first matching package name.
        val pinfo = context.packageManager.getInstalledPackages(0)
        if (pinfo != null) {
            for (i in pinfo.indices) {
                if (pinfo[i].packageName == packageName) return true
            }
        }
        return false
    }

    fun setSoftKeyBoardUp(
        editText: EditText
    ) {
        // The field gets focus first, because showSoftInput acts on the focused view.
        editText.requestFocus()
        val mInputMgr = BaseApp.sContext
            ?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        mInputMgr?.showSoftInput(
            editText,
            InputMethodManager.SHOW_IMPLICIT
        )
    }
}
