/*
 * Writes a file or a whole folder tree into one zip archive. zipFile opens the output stream and
 * always closes it in its finally block. add walks the tree recursively and writes one entry per
 * file and per folder, each named by its path from the source's own name downwards.
 */
package com.example.platformcore.utils.zip

import com.example.platformcore.utils.io.IOUtils
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {

    /**
     * Packs the file, or a folder with everything under it, into the zip file; false when that
     * fails.
     */
    @JvmStatic
    fun zipFile(src: File, zipFile: File): Boolean {
        var out: ZipOutputStream? = null
        return try {
            // FileOutputStream cannot create missing parent folders.
            zipFile.parentFile?.mkdirs()
            out = ZipOutputStream(FileOutputStream(zipFile))
            add(out, src, src.name)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            IOUtils.closeQuietly(out)
        }
    }

    private fun add(out: ZipOutputStream, file: File, name: String) {
        if (file.isDirectory) {
            // An entry ending in "/" marks a folder, so empty folders survive in the zip; for src
            // "logs" holding a.txt the entries are "logs/" and "logs/a.txt".
            out.putNextEntry(ZipEntry("$name/"))
            out.closeEntry()
            file.listFiles()?.forEach { add(out, it, "$name/${it.name}") }
        } else {
            out.putNextEntry(ZipEntry(name))
            file.inputStream().use { it.copyTo(out) }
            out.closeEntry()
        }
    }
}
