/*
 * Copies bundled raw resources and assets into the file system, copies, reads and writes files,
 * deletes files and directories, and creates directories or files on demand. The two bundle copy
 * methods open their source through BaseApp.sContext and give up when it is absent. They also
 * recheck the target under a lock on this object, so concurrent callers do not write the same
 * target twice. Deletion treats null or absent files as success and otherwise recurses through
 * deleteWithNoCheck and cleanDirWithNoCheck, which empty a directory before removing it.
 * closeQuietly swallows every error on close so it can run in finally blocks.
 */
package com.example.platformcore.utils.file

import android.Manifest
import android.database.Cursor

import androidx.core.content.ContextCompat

import com.example.platformcore.Toolkit
import com.example.platformcore.app.BaseApp
import com.example.platformcore.utils.io.IOUtils
import com.example.platformcore.utils.storage.RTStorage

import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileUtil {
    /**
     * Move raw file from res/raw to file system.
     * If target exists and cover is false, do no change.
     * @param resId res id in res/raw
     * @param targetPath target path
     */
    @Throws(IOException::class)
    fun moveRes(resId: Int, targetPath: String, cover: Boolean = false): Boolean {
        val toFile = File(targetPath)
        // Fast path without the lock: an existing target is kept and reported as success unless
        // cover asks to overwrite it.
        if (!cover && toFile.exists()) {
            return true
        }

        // The same existence check is repeated under the lock, so when two threads race only the
        // first writes the file and the second falls through to return true.
        synchronized(this@FileUtil) {
            if (!(!cover && toFile.exists())) {
                // The empty target is created before the resource is opened, which is why each
                // failure path below deletes it again.
                toFile.createNewFile()
                var input: InputStream? = null
                var ous: OutputStream? = null
                try {
                    // Without a context the fresh empty file is removed and false is returned; the
                    // return inside run leaves the whole method, and finally still runs.
                    input = BaseApp.sContext?.resources?.openRawResource(resId) ?: run {
                        delete(toFile)
                        closeQuietly(input)
                        closeQuietly(ous)
                        return false
                    }
                    ous = FileOutputStream(toFile)
                    copyStream(input, ous)
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                    delete(toFile)
                    return false
                } catch (e: Throwable) {
                    delete(toFile)
                    throw e
                } finally {
                    // Closing here covers every exit, including the early return and the rethrow.
                    closeQuietly(input)
                    closeQuietly(ous)
                }
            }
            return true

        }


    }

    fun moveAssets(assetsPath: String, targetPath: String, cover: Boolean = false) {
        val toFile = File(targetPath)
        if (!cover && toFile.exists()) {
            return
        }

        synchronized(this@FileUtil) {
            // This is the negation of the fast-path test above, so a concurrent caller that
            // already wrote the target is not overwritten unless cover is set.
            if (cover || !toFile.exists()) {
                var input: InputStream? = null
                var ous: OutputStream? = null
                try {
                    // A missing context returns without writing; a failure after the target is
                    // opened deletes the partial target file.
                    input = BaseApp.sContext?.assets?.open(assetsPath) ?: return
                    ous = FileOutputStream(toFile)
                    copyStream(input, ous)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // ous is non-null only once the target has been opened, so a failure while
                    // opening the asset leaves an existing target untouched.
                    if (ous != null) {
                        closeQuietly(ous)
                        delete(toFile)
                    }
                } finally {
                    closeQuietly(input)
                    closeQuietly(ous)
                }
            }
        }
    }

    fun copyFile(oldPath: String, newPath: String): Boolean {
        // The destination is removed first, so any old file at newPath is gone even when the copy
        // later fails.
        delete(newPath)
        var `is`: InputStream? = null
        var fos: FileOutputStream? = null
        try {
            if (File(oldPath).exists()) { //文件存在时
                `is` = FileInputStream(oldPath) //输入流
                fos = FileOutputStream(newPath) //输出流
                // Copies in 1024-byte chunks; read returns -1 at the end of the stream.
                val buffer = ByteArray(1024)
                var i = `is`.read(buffer)
                while (i != -1) {
                    fos.write(buffer, 0, i)
                    i = `is`.read(buffer)
                }
                fos.flush()
            }
        } catch (e: Exception) {
            // Any exception, for example a missing destination directory, yields false, and the
            // streams are still closed by finally.
            return false
        } finally {
            IOUtils.closeQuietly(`is`)
            IOUtils.closeQuietly(fos)
        }
        return true
    }

    /**
     * Neither stream is closed here; each caller closes both in its own finally block.
     */
    @Throws(IOException::class)
    private fun copyStream(input: InputStream, output: OutputStream) {
        val buffer = ByteArray(1024)
        var len = input.read(buffer)
        while (len != -1) {
            output.write(buffer, 0, len)
            len = input.read(buffer)
        }
        output.flush()
    }

    /**
     * Read a file content into a string.
     * @param file
     * @return file content string
     */
    fun getString(file: File?): String? {
        // A null or missing file gives null, as does an IOException while reading, while an empty
        // file gives an empty string.
        if (file == null || !file.exists()) {
            return null
        }
        var reader: BufferedReader? = null
        val result = StringBuilder()
        try {
            reader = BufferedReader(FileReader(file))
            var line = reader.readLine()
            while (line != null) {
                result.append(line)
                line = reader.readLine()
            }
        } catch (e: IOException) {
            return null
        } finally {
            IOUtils.closeQuietly(reader)
        }
        return result.toString()
    }

    /**
     * Write a string to file.
     * @param str string to be written.
     * @param file
     * @return false if any exception occurred.
     */
    fun writeString(str: String, file: File): Boolean {
        var writer: FileWriter? = null
        try {
            // FileWriter replaces any existing content of the file.
            writer = FileWriter(file)
            writer.write(str)
            writer.flush()
            writer.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            closeQuietly(writer)
        }
        return false
    }

    /**
     * Check if target path exists, if not exists, make dirs for this path.
     * @param path
     */
    fun checkAndMkdirs(path: String) {
        if (Toolkit.isEmpty(path)) {
            return
        }

        val dirFile = File(path)
        if (!dirFile.exists() && !dirFile.mkdirs()) { // 创建目录失败
            // Only paths that RTStorage does not classify as internal reach the permission check,
            // and that branch needs BaseApp.sContext to be set, since !! throws on null.
            if (!RTStorage.isInternal(path)) {
                val context = BaseApp.sContext!!
                // 检查外部存储写权限，结果未使用
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }


    /**
     * Check if file exists.
     * @param path file path.
     * @return true if file exists.
     */
    fun exists(path: String?): Boolean {
        // Null or empty paths short-circuit to false before a File is built.
        return !(path == null || path.isEmpty()) && File(path).exists()
    }

    /**
     * 删除文件
     * @param path
     * @return
     */
    fun delete(path: String?) = path == null || delete(File(path))

    /**
     * 删除文件及目录
     * @param file
     * @return
     */
    fun delete(file: File?) = file == null || !file.exists() || deleteWithNoCheck(file)

    /**
     * Same as delete(file): null or an absent file counts as success, otherwise the result is that
     * of the recursive delete.
     */
    fun deleteFile(file: File?) = delete(file)

    /**
     * 清空这个目录下的所有文件
     * @param path
     */
    fun cleanDir(path: String?) {
        // A null, empty or nonexistent path is ignored; the directory itself is kept and only its
        // entries are deleted.
        if ((path == null) || (path.length == 0)) {
            return
        }

        val file = File(path)
        if (!file.exists()) {
            return
        }
        cleanDirWithNoCheck(file)
    }

    private fun cleanDirWithNoCheck(file: File) {
        // listFiles returns null for a non-directory or on an I/O error, in which case nothing is
        // deleted.
        val files = file.listFiles()
        if (files == null) {
            return
        }

        for (f in files) {
            if ((f != null) && f.exists()) {
                deleteWithNoCheck(f)
            }
        }
    }

    /**
     * Directories are emptied first because File.delete fails on a non-empty directory; child
     * results are not returned, so a child that stays behind shows up only as false from the
     * parent's delete.
     */
    private fun deleteWithNoCheck(file: File) =
        if (file.isFile) {
            file.delete()
        } else {
            cleanDirWithNoCheck(file)
            file.delete()
        }


    /**
     * Any Throwable from close is swallowed, which lets callers use this inside finally without
     * masking an earlier exception.
     */
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Same as the Closeable version: any Throwable from close is swallowed.
     */
    fun closeQuietly(cursor: Cursor?) {
        if (cursor != null) {
            try {
                cursor.close()
            } catch (rethrown: Throwable) {
            }
        }
    }

    //根据文件路径获取文件
    fun getFileByPath(filePath: String): File? = if (isSpace(filePath)) null else File(filePath)

    /**
     * True for null, the empty string and strings of only whitespace, e.g. "  " gives true and "
     * a" gives false.
     */
    private fun isSpace(s: String?): Boolean {
        if (s == null) return true
        var i = 0
        val len = s.length
        while (i < len) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
            ++i
        }
        return true
    }

    /**
     * 关闭 IO
     *
     * @param closeables
     */
    fun closeIO(vararg closeables: Closeable?) {
        // Unlike closeQuietly, only IOException is caught and printed; any other exception from
        // close propagates and skips the remaining closeables.
        for (closeable in closeables) {
            if (null != closeable) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Delegates to the path overload, so a null file gives null.
     */
    fun getFileName(file: File?): String? = if (file == null) null else getFileName(file.getPath())

    //根据文件路径获取文件名
    fun getFileName(filePath: String): String {
        // A blank path is returned as given rather than as null.
        if (isSpace(filePath)) {
            return filePath
        }
        // Everything after the last separator is the name: "/data/a/b.txt" gives "b.txt", and a
        // path with no separator is returned whole.
        val lastSep: Int = filePath.lastIndexOf(File.separator)
        return if (lastSep == -1) filePath else filePath.substring((lastSep + 1))
    }

    //判断文件目录是否存在
    fun createOrExistsDir(dirPath: String): Boolean = createOrExistsDir(getFileByPath(dirPath))


    //判断文件目录是否存在
    fun createOrExistsDir(file: File?): Boolean {
        // 如果存在，是目录就返回 true，是文件就返回 false；不存在就创建目录
        return file != null && if (file.exists()) file.isDirectory else file.mkdirs()
    }

    //判断文件是否存在
    fun createOrExistsFile(filePath: String): Boolean = createOrExistsFile(getFileByPath(filePath))


    //判断文件是否存在
    fun createOrExistsFile(file: File?): Boolean {
        // Null gives false, and an existing directory also gives false, since only a regular file
        // counts.
        if (file == null) return false
        // 如果存在，是文件则返回 true，是目录则返回 false
        if (file.exists()) return file.isFile
        // Parent directories are created first; a parent that exists as a file, or a bare name
        // with no parent, stops here with false.
        if (!createOrExistsDir(file.getParentFile())) return false
        return try {
            // createNewFile returns false if the file appeared between the exists check and this
            // call.
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
