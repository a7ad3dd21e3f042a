/*
 * Collects version and device facts for the app and runs the update check. update() calls the
 * update endpoint, writes the result into Client's static fields, and then either starts a
 * VersionUpdateTask at once or queues one through HomePopupManager. init() appends each new
 * versionCode to a delimited history in SPUtils, and getPreviousVersion() reads that history back.
 * installStart() and updateStart() compare the stored APP_VERSION_NAME with the current name. The
 * device ID comes from the serial, ANDROID_ID or a Build-derived UUID, and the first result is
 * cached for the process.
 */
package com.peltara.literacy.executor

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.example.platformcore.Toolkit
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.StringUtils
import com.example.platformcore.utils.file.FileUtil
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.entity.common.CheckUpdateBean
import com.peltara.literacy.executor.download.VersionUpdateTask
import com.peltara.literacy.global.Client
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.module.home.HomePopupManager
import com.peltara.umeng.util.statistic.UStatisticUtil
import io.reactivex.functions.Consumer
import java.util.UUID

/**
 *
 * 终端版本信息Executor
 */
object RTVersion: BaseNet, BaseKitK {


    /**
     * 检查应用更新
     * @param activity BaseActivity
     * @param isLatest Boolean
     * @param isSilent Boolean
     * @param forceUpdate Boolean
     * @param callback Consumer<String>?
     */
    @kotlin.jvm.JvmOverloads
    @kotlin.jvm.JvmStatic
    fun update(
        activity: BaseActivity,
        isLatest: Boolean = false,
        isSilent: Boolean = false,
        forceUpdate: Boolean = true,
        callback: Consumer<String>? = null
    ) {
        // The latest form field is sent only when isLatest is true, so by default the request
        // carries no such parameter.
        httpGet("api/core/other/setting/checkAppUpdate")
                .apply { if (isLatest) form("latest", 1) }
                .result(CheckUpdateBean::class.java)
                .subscribe {
                    // A reply counts as an update only when hasNew is set and both url and name
                    // are non-empty. Any other reply marks the app as newest and passes an empty
                    // string to the callback.
                    if (it.hasNew && !it.url.isEmpty() && !it.name.isEmpty()) {
                        Client.sCurrVersionIsNewest = false
                        Client.sNewestVersionName = it.name
                        // The Client fields above are already written when this returns, so an
                        // invalid activity skips only the callback and the download.
                        if (!Toolkit.isValid(activity)) return@subscribe
                        callback?.accept(it.name)
                        // 此文件夹可能为不存在时执行文件下载时会导致异常，这里需要保证该文件存在
                        FileUtil.checkAndMkdirs(RTStorage.getExternalPath(FileType.APK))
                        // The server's forceUpdate survives only if the caller allows it. A server
                        // value of true with forceUpdate=false gives false.
                        it.forceUpdate = it.forceUpdate && forceUpdate
                        if (isSilent) {
                            // Silent mode starts the task directly and bypasses the popup queue.
                            VersionUpdateTask(activity, it).start(true)
                        } else {
                            // At most one VersionUpdateTask waits in the queue, so a second check
                            // while one is pending adds nothing.
                            if (!HomePopupManager.contain(VersionUpdateTask::class.java)) {
                                HomePopupManager.add(
                                    VersionUpdateTask(activity, it)
                                )
                            }
                        }
                    } else {
                        Client.sCurrVersionIsNewest = true
                        callback?.accept("")
                    }
                }
    }

    /**
     * 首次进入应用（安装或者更新）
     */
    @kotlin.jvm.JvmStatic
    fun firstStart() = installStart() || updateStart()

    /**
     * 更新启动
     */
    @kotlin.jvm.JvmStatic
    fun updateStart(): Boolean {
        // A fresh install never counts as an update start. Otherwise a stored name that differs
        // from the current one, such as 3.1.0 stored with 3.2.0 running, marks the first start
        // after an update.
        return if (installStart()) false
        else SPUtils.getInstance().getString(SPUtils.APP_VERSION_NAME, "") != getVersionName()
    }

    /**
     * 安装启动
     */
    @kotlin.jvm.JvmStatic
    fun installStart(): Boolean {
        // Once set, isFirstInstall stays true for the process, so the answer holds even if
        // APP_VERSION_NAME gets stored later in the same run.
        if (isFirstInstall) return true
        if (SPUtils.getInstance().getString(SPUtils.APP_VERSION_NAME, "").isEmpty()) {
            isFirstInstall = true
        }
        return isFirstInstall
    }

    /**
     * Latched in memory only; it resets on each process start.
     */
    private var isFirstInstall = false

    private const val delimiter = "_"

    /**
     * Appends to the history only when the current code differs from LAST_VERSION. With history
     * 100_105 and current code 110, VERSION_CODES becomes 100_105_110 and LAST_VERSION becomes
     * 110.
     */
    fun init() {
        val currentVersion = getVersionCode()
        val lastVersion = SPUtils.getInstance().getInt(SPUtils.LAST_VERSION, 0)
        if (currentVersion == lastVersion) return
        val versionCodes = SPUtils.getInstance().getString(SPUtils.VERSION_CODES, "")
        // When there is no history, the list starts with the current code alone and has no leading
        // delimiter.
        if (Toolkit.isEmpty(versionCodes)) {
            SPUtils.getInstance().putInt(SPUtils.LAST_VERSION, currentVersion)
            SPUtils.getInstance().put(SPUtils.VERSION_CODES, currentVersion.toString())
        } else {
            SPUtils.getInstance().putInt(SPUtils.LAST_VERSION, currentVersion)
            SPUtils.getInstance().put(SPUtils.VERSION_CODES, "$versionCodes$delimiter$currentVersion")
        }
    }

    /**
     * 获 取 当 前 应 用 versionCode
     */
    fun  getVersionCode() = getVersionCodeInternal()

    /**
     * 获取当前机型
     *
     * @return
     */
    fun  getDeviceName() = android.os.Build.MODEL

    /**
     * 获 取 当 前 应 用 versionName
     */
    fun  getVersionName() = getVersionNameWithoutEnvSuffix()

    /**
     * 终端系统版本
     * @return String
     */
    fun  getSystemVersion() = android.os.Build.VERSION.RELEASE

    /**
     * 终端唯一ID
     * @return String
     */
    fun  getDeviceID() = getUniqueID()

    /**
     * 终端唯一ID
     * @return String
     */
    fun  getUniqueID() = uniqueIDInternal

    /**
     * 终端唯一ID（旧）
     * @return String
     */
    fun  getUUID() = uniqueIDInternalOld

    /**
     * Read fresh on every access, not cached.
     */
    val uMengChannel: String get() = UStatisticUtil.getUMChannel(ReadToolApp.sContext)

    /**
     * 获取 ANDROID_ID，获取失败时返回 null
     * @return String?
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(): String? {
        // Any exception from the settings lookup gives null, and uniqueIDInternal then falls back
        // to getUUID().
        return try {
            Settings.Secure.getString(
                    ReadToolApp.sContext.contentResolver,
                    Settings.Secure.ANDROID_ID
            )
        }catch (e: Exception) {
            null
        }

    }

    /**
     * 获取上一次启动时的版本号
     */
    fun getPreviousVersion(): Int {
        val current = getVersionCode()
        val versionCodes = SPUtils.getInstance().getString(SPUtils.VERSION_CODES, "")
        // With no recorded history there is no previous version, and the method reports 0.
        if (Toolkit.isEmpty(versionCodes)) return 0
        val codes = versionCodes.split(delimiter)
        return when {
            codes.isEmpty() -> 0
            // A single entry equal to the current code means no earlier version was recorded, so
            // the result is 0.
            codes.size == 1 -> {
                val temp = MathUtil.parseInt(codes.last())
                if (current == temp) 0
                else temp
            }
            else -> {
                // With history 100_105_110 this returns 105, the entry before the last one that
                // init() appended.
                MathUtil.parseInt(codes[codes.size - 2])
            }
        }
    }

    /**
     * 获 取 当 前 应 用 versionCode Internal
     */
    private fun getVersionCodeInternal(): Int {
        var versionCode = 0
        try {
            // If the package lookup fails the result stays 0, and init() would store that 0 like
            // any other code.
            versionCode = ReadToolApp.sContext.packageManager.getPackageInfo(ReadToolApp.sContext.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return versionCode
    }

    /**
     * 获 取 当 前 应 用 versionName 去除 环境标识后的
     */
    private fun getVersionNameWithoutEnvSuffix(): String {
        // With no context set, the result is an empty string.
        if (ReadToolApp.sContext == null) return ""
        var versionName = versionNameInternal
        // 版本名中带空格时只取空格前的部分
        if (!StringUtils.isNull(versionName) && versionName.contains(" ")) {
            // A name like "2.3.1 beta" becomes "2.3.1".
            val parts = versionName.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (parts.isNotEmpty()) {
                versionName = parts[0]
            }
        }
        return versionName
    }

    /**
     * 获 取 当 前 应 用 versionName Internal
     */
    private val versionNameInternal: String
        get() {
            var versionName = ""
            try {
                // A null versionName becomes an empty string so callers always get a non-null
                // String.
                versionName = ReadToolApp.sContext.packageManager.getPackageInfo(ReadToolApp.sContext.packageName, 0).versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return versionName
        }


    /**
     * Holds the first computed ID for the rest of the process; it is not persisted.
     */
    private var uniqueId: String? = null //无需每次获取

    /**
     * 获取唯一ID
     */
    private val uniqueIDInternal: String
        get() {
            if (uniqueId != null) return uniqueId!!

            var serial: String? = null


            try {
                // SERIAL is read by reflection only up to API level 28. Any failure leaves serial
                // null.
                if (Build.VERSION.SDK_INT <= 28) {
                    serial = Build::class.java.getField("SERIAL").get(null).toString()
                }
            } catch (exception: Exception) {

            }

            // The literal "unknown" counts as having no serial.
            serial = if (serial == "unknown") null else serial


            // The fallback order is serial, then ANDROID_ID, then the Build-derived UUID from
            // getUUID().
            if (serial == null || serial == "") {
                serial = getAndroidId()
                if (serial == null) {
                    serial = getUUID()
                }
            }


            uniqueId = serial
            return uniqueId!!
        }

    /**
     * 获取 唯一ID（旧）
     */
    private val uniqueIDInternalOld: String
        get() {
            var serial = "serial"
            try {
                serial = Build::class.java.getField("SERIAL").get(null).toString()
            } catch (exception: Exception) {

            }
            // Each of the 13 Build strings adds its length modulo 10 as one digit after the
            // literal prefix.
            val m_szDevIDShort = "35" +
                    Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                    Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 +
                    Build.DISPLAY.length % 10 + Build.HOST.length % 10 +
                    Build.ID.length % 10 + Build.MANUFACTURER.length % 10 +
                    Build.MODEL.length % 10 + Build.PRODUCT.length % 10 +
                    Build.TAGS.length % 10 + Build.TYPE.length % 10 +
                    Build.USER.length % 10
            // The two hash codes become the UUID's high and low bits, so the same device fields
            // give the same string on every call. If reflection fails, serial keeps its
            // placeholder value "serial".
            return UUID(m_szDevIDShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
        }

    /**
     * 返回大的版本
     */
    fun  compareVersion(versionWeex: String, versionZip: String): String {
        // Only the shared leading segments are compared, and the first argument wins a tie. So
        // "1.2" against "1.2.5" returns "1.2".
        val weexArray = versionWeex.split(".")
        val zipArray = versionZip.split(".")
        val loop = if (weexArray.size > zipArray.size) zipArray.size else weexArray.size
        for (i in 0 until loop) {
            if (MathUtil.parseInt(weexArray[i]) < MathUtil.parseInt(zipArray[i])) {
                return versionZip
            } else if (MathUtil.parseInt(weexArray[i]) > MathUtil.parseInt(zipArray[i])) {
                return versionWeex
            }
        }

        return versionWeex
    }

    /**
     * 比较版本号的大小,前者大则返回一个正数,后者大返回一个负数,相等则返回0
     */
    fun compareVersion2(version1: String, version2: String): Int {
        val versionList1 = version1.split(".")
        val versionList2 = version2.split(".")
        val loop = Math.max(versionList1.size, versionList2.size)
        // A segment missing from one list is parsed with a default of -1, so any present segment,
        // even 0, outranks it. For example, "1.2" against "1.2.0" returns -1.
        for (cell in 0..loop) {
            val current1 = MathUtil.parseInt(versionList1.getOrNull(cell), -1)
            val current2 = MathUtil.parseInt(versionList2.getOrNull(cell), -1)
            if (current1 > current2) return 1
            if (current1 < current2) return -1
        }
        return 0
    }

}
