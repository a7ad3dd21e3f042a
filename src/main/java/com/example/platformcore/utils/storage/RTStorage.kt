/*
 * Builds storage paths for app-private, external and cache directories, keyed by FileType and
 * optionally by a per-user folder, and creates each directory as it is requested. getPath places
 * files under Users/<key or guest>/<type>, while getInternalDir and getPath2 place them under
 * Files/<type>. Names derived from URLs are SHA-1 hashes from getName. put writes keyed objects as
 * JSON through putObject; get reads that JSON first and falls back to an older Base64
 * Java-serialized file, and clear deletes both. The root paths are read from BaseApp.sContext
 * once, on first access to the object, so the context must be set before any member is used.
 */
package com.example.platformcore.utils.storage

import android.app.Activity
import android.os.Environment
import android.util.Base64
import com.example.platformcore.BaseKit
import com.example.platformcore.Toolkit
import com.example.platformcore.app.AppConfig
import com.example.platformcore.app.BaseApp
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.Utils
import com.example.platformcore.utils.encrypt.MD5Utils
import com.example.platformcore.utils.file.FileUtil
import com.example.platformcore.utils.json.GsonHelper
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.Serializable
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 使用的分目录
 *
 * PATH_INTERNAL_USERS (内部存储目录)
 * 存储的路径格式为: filesDir/Users/[key]/FileType
 *
 * PATH_INTERNAL_FILES (内部存储目录)
 * 存储的路径格式为: filesDir/Files/FileType
 *
 * PATH_EXTERNAL_IVY (SD卡目录)
 *
 * getCachePath (内部存储缓存目录)
 *
 * getExternalCachePath (SD卡缓存目录)
 *
 * getNetworkCacheDir (内部存储目录)
 */


//TODO 如果使用KEY.LOGIN_RESULT来存储登陆成功的数据, 这里应该使用加密性更高的存储
@Suppress("MemberVisibilityCanBePrivate", "DEPRECATION")
object RTStorage : BaseKit {

    /**
     * App-private files root; isInternal compares other paths against it.
     */
    private val PATH_INTERNAL_ROOT = BaseApp.sContext?.filesDir

    private val PATH_INTERNAL_USERS = "${PATH_INTERNAL_ROOT?.path}/Users"
    private val PATH_INTERNAL_FILES = "${PATH_INTERNAL_ROOT?.path}/Files"

    private val PATH_EXTERNAL_ROOT = BaseApp.sContext?.getExternalFilesDir(null)
    private val PATH_EXTERNAL_IVY = Environment.getExternalStorageDirectory().path + "/Literacy"
    /**
     * Default user folder, also used by getPath whenever the given key is empty.
     */
    private var GUEST_DIR = "guest"
    fun init() {
        FileUtil.checkAndMkdirs(PATH_INTERNAL_USERS)
        BaseApp.sContext?.let {
            // The external cache directory is created only when storage is mounted or not
            // removable, but the APK folder under the external root is created whenever a context
            // exists.
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
                || !Environment.isExternalStorageRemovable()
            ) {
                if (it.externalCacheDir != null && !it.externalCacheDir!!.exists()) it.externalCacheDir!!.mkdirs()
            }
            FileUtil.checkAndMkdirs(PATH_EXTERNAL_IVY + "/" + FileType.APK)
        }
    }

    /**
     * Keys passed to put, get and clear; each becomes a file name under J_OBJECT or OBJECTS.
     */
    object KEY {
        const val PLAYER_STATE = "PLAYER_STATE"
        const val LOGIN_RESULT = "LoginResult"

        const val LOGIN_YOUZAN = "LOGIN_YOUZAN"
    }


    /**
     * 默认为游客目录
     *
     * GUEST_DIR - 游客目录
     * key - 用户目录名, 为空时使用游客目录
     */
    @JvmOverloads
    fun getPath(
        type: FileType, url: String? = null, mkdirs: Boolean = true, key: String = GUEST_DIR
    ): String {
        // An empty key falls back to the guest folder, so key = "" and the default both give
        // .../Users/guest/<type>.
        val path = "$PATH_INTERNAL_USERS/${if (Toolkit.isEmpty(key)) GUEST_DIR else key}/$type"
        // Callers such as exists and remove pass true, so even a lookup creates the type
        // directory.
        if (mkdirs) FileUtil.checkAndMkdirs(path)
        // With a non-empty url the result is .../Users/<key>/<type>/<sha1 of url>; otherwise it is
        // the directory itself.
        return if (Toolkit.isEmpty(url)) path else "$path/${getName(url!!, type)}"
    }

    @JvmStatic
    @Deprecated(message = "")
    fun getPath2(type: FileType, fileName: String? = null): String {
        // The fileName is appended as given, not hashed, and getInternalDir has already created
        // the directory.
        val path = getInternalDir(type)
        return if (fileName != null) "$path/$fileName" else path
    }

    fun getInternalDir(type: FileType, vararg paths: String): String {
        val builder = StringBuilder("$PATH_INTERNAL_FILES/$type")
        // Blank segments are skipped, so getInternalDir(type, "a", " ", "b") yields
        // .../Files/<type>/a/b.
        paths.filter { it.isNotBlank() }.forEach { s ->
            run { builder.append("/$s") }
        }
        val path = builder.toString()
        FileUtil.checkAndMkdirs(path)
        return path
    }

    fun getInternalPath(type: FileType, url: String): String {
        // Same hashed name as getPath, but in the shared Files tree rather than a user folder.
        return "${getInternalDir(type)}/${getName(url, type)}"
    }

    fun getCocosStoragePath(activity: Activity): String {
        // Debug builds use the external files root when it exists; otherwise the activity's
        // private files dir. The root is returned, not its cocos subfolder.
        val versionRoot: String =
            if (AppConfig.isDebug() && null != PATH_EXTERNAL_ROOT) PATH_EXTERNAL_ROOT.path else activity.filesDir.absolutePath
        FileUtil.checkAndMkdirs("$versionRoot/cocos")
        return versionRoot
    }

    fun concat(vararg paths: String): String {
        // Segments are joined as given with no normalisation, so concat("a/", "b") gives "a//b".
        return paths.joinToString("/")
    }

    @Deprecated(message = "")
    fun getTempPath(type: FileType, fileName: String? = null): String {
        val path = getInternalDir(type, "temp")
        return if (fileName != null) "$path/$fileName" else path
    }

    fun getCachePath(type: FileType, fileName: String? = null): String {
        return getCachePath(type.toString(), fileName)
    }

    fun getCachePath(dirName: String, fileName: String? = null): String {
        // Resolves to <cacheDir>/<dirName>, created before the optional file name is appended.
        val cachePath = getInternalCachePath(dirName)
        FileUtil.checkAndMkdirs(cachePath)
        return if (fileName != null) concat(cachePath, fileName) else cachePath
    }

    fun getExternalCachePath(type: FileType, fileName: String? = null): String {
        val path = "${BaseApp.sContext?.externalCacheDir}/$type"
        FileUtil.checkAndMkdirs(path)
        return if (fileName != null) concat(path, fileName) else path
    }

    /**
     * Recomputed on every read, and each read creates the directory.
     */
    val networkCacheDir: String get() = getInternalDir(FileType.H_CACHE)

    private fun getInternalCachePath(name: String): String = "${BaseApp.sContext?.cacheDir}/$name"

    @JvmOverloads
    fun getExternalPath(type: FileType, name: String? = null): String {
        // Under the shared external storage root, not the app-specific external dir held in
        // PATH_EXTERNAL_ROOT.
        val path = "$PATH_EXTERNAL_IVY/$type"
        FileUtil.checkAndMkdirs(path)
        return if (name != null) "$path/$name" else path
    }

    fun getName(url: String, type: FileType? = null): String {
        val crypt = MD5Utils.sha1(url)
        return crypt
    }


    /**
     * 通过文件类型和url, 和用户目录, 判定该文件是否存在
     * 默认为游客目录
     */
    fun exists(type: FileType, url: String? = null, userDir: String = GUEST_DIR): Boolean {
        // With a null url this checks the type directory itself, which getPath has just created.
        val exists = getPath(type, url, true, userDir)
        return FileUtil.exists(exists)
    }

    fun isInternal(path: String): Boolean {
        // A plain string prefix test with no path canonicalisation.
        return path.startsWith(PATH_INTERNAL_ROOT?.path ?: "")
    }

    /**
     * 通过url删除该文件
     * 默认为游客目录
     */
    fun remove(type: FileType, url: String? = null, userDir: String = GUEST_DIR) {
        // An empty url returns early, so remove never deletes a whole type directory.
        if (isEmpty(url)) return
        val exists = getPath(type, url, true, userDir)
        FileUtil.delete(exists)
    }

    /**
     * PATH_INTERNAL_USERS下面遍历所有用户目录
     */
    fun getAllUsersPath(type: FileType): List<String>? {
        // Keeps each child of Users that has a <type> subfolder; listFiles returns null when Users
        // is missing or unreadable, and the method then returns null.
        val lists = File(PATH_INTERNAL_USERS).listFiles()?.filter {
            it.path.plus("/${type}").takeIf { path -> File(path).exists() } != null
        }
        return lists?.map { it.path.plus("/${type}") }
    }

    fun cleanAllUsersDir(type: FileType) {
        log("cleanAllUserDir")
        getAllUsersPath(type)?.forEach {
            log("cleanAllUserDir : $it")
            // Each user's <type> folder is emptied by cleanDir.
            FileUtil.cleanDir(it)
        }
    }


    @JvmStatic
    private fun putObject(path: String, data: Any?, cls: Class<*>? = null) {
        // Null data or a blank path is a silent no-op.
        if (data == null || path.isBlank()) return

        // The receiver is not read; the choice depends on the captured cls.
        fun Class<*>?.getGsonData(): String {
            return if (cls == null) {
                GsonHelper.toJson(data)
            } else {
                GsonHelper.toJson(data, cls)
            }
        }

        val file = File(path)
        var w: FileWriter? = null
        try {
            // The JSON is built before the FileWriter opens, so a serialisation error leaves an
            // existing file untouched.
            val value = cls.getGsonData()
            w = FileWriter(file)
            w.write(value)
        } catch (e: IOException) {
            // An IOException is swallowed, so callers of put get no signal that the write failed.
            return
        } finally {
            Utils.close(w)
        }
    }

    private fun <T> getObject2(path: String, cls: Class<T>): T? {
        val file = File(path)
        if (!file.exists()) return null
        var r: FileReader? = null
        try {
            r = FileReader(file)
            // Any parse or read exception also ends in null, which lets get fall back to the
            // legacy file.
            return GsonHelper.parseOrNull(r, cls)
        } catch (e: Exception) {
            return null
        } finally {
            Utils.close(r)
        }
    }

    @Deprecated("getObject2",ReplaceWith("getObject2"))
    @JvmStatic
    private fun <T : Serializable> getObject(path: String): T? {
        val file = File(path)
        log("getObject file:${file.path}, exists:${file.exists()}")
        if (!file.exists()) return null
        var r: BufferedReader? = null
        var bytes: ByteArrayInputStream? = null
        var oin: ObjectInputStream? = null
        try {
            r = BufferedReader(FileReader(file))
            val content = StringBuffer()
            var line: String? = null
            // Lines are concatenated without separators before the Base64 decode.
            while (r.readLine().also { line = it } != null) {
                content.append(line)
            }

            val str = content.toString()
            if (isEmpty(str)) return null

            // Malformed Base64 throws IllegalArgumentException, which is caught below.
            val decode = str.toByteArray().let { Base64.decode(it, Base64.DEFAULT) }
            bytes = ByteArrayInputStream(decode)
            oin = ObjectInputStream(bytes)
            val obj = oin.readObject()
            log("getObject 获取对象 = null : ${obj == null}")
            @Suppress("UNCHECKED_CAST")
            return obj as? T
        } catch (e: InvalidClassException) {
            log("getObject InvalidClassException $e")
        } catch (e: ClassNotFoundException) {
            log("getObject ClassNotFoundException $e")
        } catch (e: IllegalArgumentException) {
            log("getObject IllegalArgumentException $e")
        } catch (e: IOException) {
            log("getObject IOException $e")
        } finally {
            Utils.close(r)
            Utils.close(bytes)
            Utils.close(oin)
        }
        // Each caught failure is only logged and ends here with null.
        return null
    }

    fun put(key: String, data: Any, cls: Class<*>? = null) {
        // The key is used unhashed as the file name under Files/J_OBJECT.
        val path = getPath2(FileType.J_OBJECT, key)
        putObject(path, data, cls)
    }

    fun <T> get(key: String, cls: Class<T>): T? {
        // The legacy OBJECTS file is read only when the JSON result is null, whether the JSON file
        // is missing or fails to parse.
        var t: T? = getObject2(getPath2(FileType.J_OBJECT, key), cls)
        if (t == null) {
            @Suppress("UNCHECKED_CAST")
            t = getObject<Serializable>(getPath2(FileType.OBJECTS, key)) as? T
        }
        return t
    }

    fun clear(key: String): Boolean {
        log("clear key:$key")
        val file = File(getPath2(FileType.J_OBJECT, key))
        // Both the J_OBJECT file and any older OBJECTS file with the same key are removed, so get
        // cannot fall back to stale serialized data.
        val old = File(getPath2(FileType.OBJECTS, key))
        // Computed before deleting, so the result reports whether either file existed, not whether
        // the deletion succeeded.
        val found = file.exists() || old.exists()
        if (file.exists()) FileUtil.delete(file)
        if (old.exists()) FileUtil.delete(old)
        return found
    }

    /**
     * Root of the per-user folders that getPath and getAllUsersPath use.
     */
    fun getInternalUserPath() = PATH_INTERNAL_USERS
}
