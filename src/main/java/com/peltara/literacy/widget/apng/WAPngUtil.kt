/*
 * Turns APNG sources into file paths under cache directories for image loading. For a drawable id,
 * it finds the resource name by reflection over R.drawable and caches it in resIdNameMap. It then
 * passes the id and the cache path named after the resource to FileUtil.moveRes. For a path, it
 * keeps only the last segment: it copies assets into an assets cache directory, or just builds a
 * path for storage files. Both getPath overloads first call clearOldAPngDir, which scans the
 * internal apng image directory for stale entries.
 */
package com.peltara.literacy.widget.apng

import android.annotation.SuppressLint
import android.util.SparseArray
import androidx.annotation.DrawableRes
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.file.FileUtil
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseKitK
import java.io.File
import java.io.IOException
import java.lang.reflect.Field

object WAPngUtil : BaseKitK {

    /**
     * Set only when cleanDir gets through a full directory scan; early returns on a missing or
     * unreadable directory leave it false.
     */
    private var cleanDirFlag = false

    private const val APNG_RES_PREFIX = "APng_Res"
    /**
     * 资源 id 与资源名的映射
     */
    private val resIdNameMap = SparseArray<String>()
    /**
     * Set by clearOldAPngDir after its first cleanDir call whatever the outcome, so later getPath
     * calls skip the scan.
     */
    private var clean = false


    @SuppressLint("ResourceType")
    @Throws(IOException::class, IllegalAccessException::class)
    fun getPath(@DrawableRes resourceId: Int): String {
        clearOldAPngDir()
        var path = RTStorage.getCachePath("APngResource")
        // Lock-free cache read; a hit skips reflection entirely.
        var name = resIdNameMap[resourceId]
        if (name.isNullOrEmpty()) {
            // 通过反射R.drawable的字段查找资源名
            val fields = R.drawable::class.java.declaredFields
            synchronized(resIdNameMap) {
                // 通过反射取出的存放R.drawable信息的fields int值一般是自增的，所以存在从小到大的顺序，可使用二分法查找
                name = resIdNameMap[resourceId]
                if (name.isNullOrEmpty()) {
                    // use dichotomy to find field info
                    var targetField: Field? = null
                    // Binary search over the fields, relying on their int values rising with array
                    // index. Example: values [10,11,12,13] and id 12 gives mid 1 (11 < 12, start
                    // 2), then mid 2, a match.
                    var start = 0
                    var end = fields.size - 1
                    while (start <= end) {
                        // Unsigned shift keeps mid non-negative even if start + end overflowed
                        // Int.
                        val mid = (start + end).ushr(1) // get middle
                        val midField: Field = fields[mid]
                        if (!midField.isAccessible) {
                            midField.isAccessible = true
                        }
                        // R fields are static, so a null receiver is enough to read the id.
                        val midValue = midField.getInt(null)
                        if (midValue < resourceId) {
                            start = mid + 1
                        } else if (midValue > resourceId) {
                            end = mid - 1
                        } else {
                            targetField = midField
                            break
                        }
                    }
                    // The binary search missed, for example because the fields were not in
                    // ascending order, so fall back to checking every field.
                    if (targetField == null) {
                        // use old method
                        for (field in fields) {
                            if (!field.isAccessible) {
                                field.isAccessible = true
                            }
                            //取得字段的值，就是R文件下的某个资源在R文件下存储的数值，资源是dimen,string,layout之类的，ID值就是整型的
                            if (field.getInt(null) == resourceId) {
                                name = field.name
                                break
                            }
                        }
                    } else {
                        name = targetField.name
                    }

                    // Only real names are cached; an id with no matching field leaves name null,
                    // and the name!! below throws.
                    if (!name.isNullOrEmpty()) {
                        resIdNameMap.put(resourceId, name)
                    }
                }
            }
        }
        // The cached file is named exactly after the resource name, with no extension added.
        path = RTStorage.concat(path, name!!)
        log("path:$path")
        FileUtil.moveRes(resourceId, path)
        return path
    }

    fun getPath(path: String, type: String): String {
        clearOldAPngDir()
        val filename: String
        // Example: "anim/a.png" gives "a.png"; "a.png" has no slash and is used unchanged.
        val index = path.lastIndexOf("/")
        filename = if (index == -1) {
            path
        } else {
            path.substring(index + 1, path.length)
        }
        when (type) {
            "asset" -> {
                val assetPath = RTStorage.getCachePath("APngAssets")
                val target = RTStorage.concat(assetPath, filename)
                FileUtil.moveAssets(path, target)
                return target
            }

            "storage" -> {
                // Storage files are not copied; only the target path under the cache directory is
                // returned.
                val storagePath = RTStorage.getCachePath("APngInternal")
                return RTStorage.concat(storagePath, filename)
            }
        }
        // Any other type yields an empty string.
        return ""
    }

    /**
     * 清理老的 APNG 资源文件
     */
    private fun clearOldAPngDir() {
        if (clean) return
        // Deletes entries that start with APNG_RES_PREFIX but not with the second prefix given
        // here.
        cleanDir(RTStorage.getInternalDir(FileType.IMAGE, "apng"), "abcdefg")
        clean = true
    }

    /**
     * Locks on the WAPngUtil object, so concurrent getPath calls cannot scan the directory twice
     * at once.
     */
    @Synchronized
    private fun cleanDir(path: String?, prefix2: String) {
        if (cleanDirFlag) {
            return
        }
        if (path.isNullOrEmpty()) {
            return
        }
        val dir = File(path)
        if (!dir.exists() || !dir.isDirectory) {
            return
        }
        // listFiles returns null on an I/O error, which ends the cleanup without setting the flag.
        val files: Array<File>? = dir.listFiles();
        if (files == null) {
            return
        }
        for (f in files) {
            if (f == null || !f.exists()) {
                continue
            }
            val name = f.name
            if (name.startsWith(APNG_RES_PREFIX) && !name.startsWith(prefix2)) {
                FileUtil.delete(f)
            }
        }
        cleanDirFlag = true
    }
}
