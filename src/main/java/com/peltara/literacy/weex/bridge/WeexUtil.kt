/*
 * Sets up the Weex runtime for the app and keeps its downloaded JS bundle current. init and
 * initInBackground register fonts, modules and components, while sendWXEvent and launch let native
 * code signal and open Weex pages. checkUpdateJs must run at startup: it settles the bundle state
 * kept in SPUtils, asks the server once, then polls every minute through updateRunnable.
 * checkWeexUpdate downloads a newer bundle with downloadZip, unZipFile extracts it into a folder
 * named after its uuid, and onWeexUpdate records it either as the current bundle or as a staged
 * one that the next checkUpdateJs promotes.
 */
package com.peltara.literacy.weex.bridge

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.text.TextUtils
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.executor.RTPermission
import com.peltara.literacy.executor.RTVersion
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.network.Http
import com.peltara.literacy.network.HttpDownloader
import com.peltara.literacy.weex.module.WXRecorder
import com.peltara.literacy.weex.module.WXUploader
import com.peltara.literacy.weex.provider.WeexHelloActivity
import com.peltara.literacy.weex.widget.WXIvyScroller
import com.peltara.literacy.weex.widget.WXLabel
import com.peltara.literacy.weex.widget.WXNestedScrollWebView
import com.peltara.literacy.weex.widget.WXProgressBarHorizontal
import com.peltara.literacy.weex.widget.WXProgressView
import com.peltara.literacy.weex.widget.WXTCWebView
import com.peltara.literacy.weex.widget.WXVideoView
import com.peltara.literacy.weex.widget.group.WXIvySlider
import com.peltara.literacy.weex.widget.group.WXPrintScreenView
import com.peltara.literacy.weex.widget.image.WXAPngView2
import com.peltara.literacy.weex.widget.image.WXBlurImage
import com.taobao.weex.WXEnvironment
import com.taobao.weex.WXSDKEngine
import com.taobao.weex.WXSDKManager
import com.taobao.weex.utils.WXLogUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

object WeexUtil {

    /**
     * Set from the last server reply in checkWeexUpdate and read again by onWeexUpdate, so these
     * four fields always describe the most recent answer.
     */
    private var weexUpdateApp = false
    /**
     * Read once when the object is first used and sent as the app version on every update check.
     */
    private val appVersion = RTVersion.getVersionName()
    private var weexVersion = ""
    private var downloadUrl = ""
    private var weexUpdateDescription = ""
    /**
     * The bundle uuid reported to the server; starts as OLD_WEEX_VERSION_UUID in checkUpdateJs and
     * moves to the new uuid after each successful download.
     */
    var versionWeex = ""
    /**
     * A no-argument Handler binds to the Looper of the thread that first initializes this object,
     * so updateRunnable always runs on that thread.
     */
    private var mHandler = Handler()

    /**
     * Registers the module and the two global font families that pages need first; the family
     * names are the names pages use in their styles, each mapped to a font file loaded from the
     * app's assets.
     */
    fun init() {
        WXSDKEngine.registerModule("ivyModule", IvyModule::class.java)

        WXEnvironment.setGlobalFontFamily(
            "OPPOSans-Mi", Typeface.createFromAsset(
                ReadToolApp.sContext.assets,
                "fonts/OPPOSans-Mi.ttf"
            )
        )

        WXEnvironment.setGlobalFontFamily(
            "FZKTJW--GB1-0", Typeface.createFromAsset(
                ReadToolApp.sContext.assets,
                "fonts/Regular.ttf"
            )
        )
    }

    /**
     * Registers the remaining custom modules by name and the components by the tag names pages use
     * for them; until this has run, pages that use these names cannot resolve them.
     */
    fun initInBackground() {
        WXSDKEngine.registerModule("ivyImage", WXImageModule::class.java)
        WXSDKEngine.registerModule("ivyPlayer", WXPlayer::class.java)
        WXSDKEngine.registerModule("ivyScreenCast", WXScreen::class.java)
        WXSDKEngine.registerModule("ivyRecorder", WXRecorder::class.java)
        WXSDKEngine.registerModule("ivyUploader", WXUploader::class.java)
        WXSDKEngine.registerModule("ivyJump", WXJump::class.java)
        WXSDKEngine.registerModule("ivyShare", WXShare::class.java)

        WXSDKEngine.registerComponent("ivy-scroller", WXIvyScroller::class.java)
        WXSDKEngine.registerComponent("ivy-image", WXAPngView2::class.java)
        WXSDKEngine.registerComponent("ivy-label", WXLabel::class.java)
        WXSDKEngine.registerComponent("ivy-blur-image", WXBlurImage::class.java)
        WXSDKEngine.registerComponent("ivy-slider", WXProgressBarHorizontal::class.java)
        WXSDKEngine.registerComponent("ivy-ep-slider", WXIvySlider::class.java)
        WXSDKEngine.registerComponent("ivy-shareView", WXPrintScreenView::class.java)
        WXSDKEngine.registerComponent("ivy-video", WXVideoView::class.java)
        WXSDKEngine.registerComponent("ivy-progress", WXProgressView::class.java)
        WXSDKEngine.registerComponent("ivy-web", WXTCWebView::class.java)
        WXSDKEngine.registerComponent("ivy-nested-scroll-web", WXNestedScrollWebView::class.java)
    }

    /**
     * Broadcasts a global event to every live Weex instance; each link in the chain is
     * null-checked, so with no manager, render manager or instances nothing is sent and nothing
     * fails.
     */
    fun sendWXEvent(name: String, params: Map<String, Any?>) {
        WXSDKManager.getInstance()?.wxRenderManager?.allInstances?.forEach { instance ->
            instance.fireGlobalEventCallback(name, params)
        }
    }

    /**
     * Convenience form: the pairs become a map, and a repeated key keeps its last value.
     */
    fun sendWXEvent(name: String, vararg params: Pair<String, Any?>) {
        sendWXEvent(name, params.toMap())
    }

    /**
     * Pages listening for the global event named globalError receive the text under the key msg.
     */
    fun sendError(msg: String) {
        sendWXEvent("globalError", "msg" to msg)
    }

    /**
     * Both maps may be null; they reach the page as empty maps.
     */
    fun launch(
        activity: Activity?,
        path: String,
        weexMap: Map<String, Any?>? = null,
        nativeMap: Map<String, Any?>? = null
    ) {
        WeexHelloActivity.launch(activity, path, weexMap.toAnyMap(), nativeMap.toAnyMap())
    }

    /**
     * Same as the other launch, but the native map always holds exactly one entry, the page name
     * under openedPageName.
     */
    fun launch(
        activity: Activity?,
        path: String,
        weexMap: Map<String, Any?>? = null,
        pageName: String
    ) {
        WeexHelloActivity.launch(
            activity,
            path,
            weexMap.toAnyMap(), hashMapOf<String, Any>("openedPageName" to pageName)
        )
    }

    // The pages get only the entries that have a value.
    private fun Map<String, Any?>?.toAnyMap(): HashMap<String, Any> =
        HashMap<String, Any>().also { m -> this?.forEach { (k, v) -> if (v != null) m[k] = v } }

    /**
     * Polls for a new bundle once a minute (1 * 60 * 1000 = 60000 ms) without the first-launch
     * flag.
     */
    private val updateRunnable: Runnable =
        object : Runnable {
            override fun run() {
                // With no BaseActivity on top, run returns before reposting itself, so polling
                // stops until checkUpdateJs posts it again.
                checkWeexUpdate(ActivityUtil.topActivity(BaseActivity::class.java) ?: return, false)
                mHandler.postDelayed(this, 1 * 60 * 1000L)
            }
        }

    /**
     * Must run once at startup, before pages load the bundle: it reconciles the stored flags with
     * what is on disk, then starts the update check and the polling.
     */
    fun checkUpdateJs(activity: BaseActivity) {
        // On first start every bundle flag is reset and OLD_WEEX_VERSION_UUID gets the sentinel
        // -1, meaning no downloaded bundle is recorded.
        if (RTVersion.firstStart()) {
            SPUtils.getInstance().put(SPUtils.APP_VERSION_NAME, RTVersion.getVersionName())
            SPUtils.getInstance().put(SPUtils.USE_NEXT, false)
            SPUtils.getInstance().put(SPUtils.USE_ZIP_JS, false)
            SPUtils.getInstance().put(SPUtils.USE_OLD_JS, false)
            SPUtils.getInstance().put(SPUtils.OLD_WEEX_VERSION_UUID, "-1")
            SPUtils.getInstance().put(SPUtils.NEW_WEEX_VERSION_UUID, "")
        }

        // Bundle downloads are not in use: any leftover JS folder is removed and all flags go back
        // to their first-start values.
        if (!SPUtils.getInstance().getBoolean(SPUtils.USE_ZIP_JS, false)) {
            if (SPUtils.getInstance().getString(SPUtils.OLD_WEEX_VERSION_UUID, "-1") != "-1") {
                val file = File(RTStorage.getPath2(FileType.JS))
                if (file.exists()) {
                    deleteFile(file)
                    SPUtils.getInstance().put(SPUtils.OLD_WEEX_VERSION_UUID, "-1")
                    SPUtils.getInstance().put(SPUtils.NEW_WEEX_VERSION_UUID, "")
                    SPUtils.getInstance().put(SPUtils.USE_NEXT, false)
                    SPUtils.getInstance().put(SPUtils.USE_ZIP_JS, false)
                    SPUtils.getInstance().put(SPUtils.USE_OLD_JS, false)
                }
            }
        } else {
            // A staged bundle exists: it replaces the current one. Example: OLD is a1 and NEW is
            // b2, so folder a1 is deleted, OLD becomes b2 and NEW is cleared. If NEW equals OLD,
            // the folder is kept.
            if (SPUtils.getInstance().getString(SPUtils.NEW_WEEX_VERSION_UUID, "") != "") {
                val file = File(
                    RTStorage.getPath2(FileType.JS) + "/" + SPUtils.getInstance()
                        .getString(SPUtils.OLD_WEEX_VERSION_UUID)
                )
                if (file.exists() && SPUtils.getInstance().getString(SPUtils.NEW_WEEX_VERSION_UUID) != SPUtils.getInstance().getString(
                        SPUtils.OLD_WEEX_VERSION_UUID
                    )
                ) {
                    deleteFile(file)
                }
                SPUtils.getInstance().put(
                    SPUtils.OLD_WEEX_VERSION_UUID,
                    SPUtils.getInstance().getString(SPUtils.NEW_WEEX_VERSION_UUID)
                )
                SPUtils.getInstance().put(SPUtils.NEW_WEEX_VERSION_UUID, "")
                SPUtils.getInstance().put(SPUtils.USE_NEXT, false)
            } else {
                SPUtils.getInstance().put(SPUtils.USE_NEXT, false)
            }

            // USE_OLD_JS is true exactly when some downloaded bundle uuid is recorded.
            if (SPUtils.getInstance().getString(SPUtils.OLD_WEEX_VERSION_UUID, "-1") != "-1") {
                SPUtils.getInstance().put(SPUtils.USE_OLD_JS, true)
            } else {
                SPUtils.getInstance().put(SPUtils.USE_OLD_JS, false)
            }
        }

        // Sends the settled uuid, so the server compares against the bundle actually in use.
        versionWeex = SPUtils.getInstance().getString(SPUtils.OLD_WEEX_VERSION_UUID, "-1")
        checkWeexUpdate(activity, true)

        mHandler.postDelayed(updateRunnable, 1 * 60 * 1000L)
    }

    /**
     * Asks the server for the latest bundle uuid and, if it differs from OLD_WEEX_VERSION_UUID,
     * downloads and unpacks it after storage permission is granted; the reply fields are stored
     * first so that onWeexUpdate can read them.
     */
    fun checkWeexUpdate(activity: BaseActivity, tipCondition: Boolean = false) {
        Http.get("api/core/other/setting/checkoutWeexToUpdate")
            .form("version", appVersion)
            .form("app_name", "peltara_literacy")
            .form("latest", 0)
            .form("weex_uuid", versionWeex)
            .result()
            .subscribe {
                weexVersion = it.optString("weex_uuid")
                downloadUrl = it.optString("weex_download_url")
                weexUpdateApp = it.optBoolean("weex_update_app")
                weexUpdateDescription = it.optString("weex_update_description")

                if (weexUpdateApp && weexUpdateDescription.isNotEmpty() && tipCondition) {
                }

                // An empty weex_uuid in the reply means no bundle is offered, and nothing is
                // downloaded.
                if (it.optString("weex_uuid").isNotEmpty()) {
                    RTPermission.request(
                        activity,
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        val tempDownloadPath = RTStorage.getExternalPath(FileType.WEEX)

                        val file = File(RTStorage.getPath2(FileType.JS) + "/" + weexVersion)

                        // When the offered uuid equals the current one nothing happens; otherwise
                        // any partial folder for that uuid is cleared first so the archive unpacks
                        // into an empty place.
                        if (weexVersion != SPUtils.getInstance()
                                .getString(SPUtils.OLD_WEEX_VERSION_UUID)
                        ) {
                            if (file.exists()) {
                                deleteFile(file)
                            }

                            val dir = File(tempDownloadPath)
                            if (!dir.exists() || !dir.isDirectory) {
                                dir.mkdirs()
                            }
                            // The archive always goes to weex.zip in the temporary folder,
                            // overwriting an earlier one, and is unpacked into the JS folder named
                            // after the uuid; the callback gets 1 on success and 0 on download or
                            // unzip failure.
                            downloadZip(
                                "$tempDownloadPath/weex.zip", downloadUrl,
                                RTStorage.getPath2(FileType.JS) + "/" + weexVersion
                            ) { success ->
                                if (success == 1) onWeexUpdate()
                                else {
                                    RTBug.postDefinedError(
                                        activity,
                                        167549,
                                        "WeexUtil checkWeexUpdate \u4e0b\u8f7d\u5931\u8d25\u6216\u89e3\u538b\u5931\u8d25"
                                    )
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * Despite the name, this reads a plain file path rather than an app asset; it returns the
     * whole text, or an empty string for an empty path or any read error, which is also reported.
     */
    fun loadAssets(path: String, context: Context): String {
        if (TextUtils.isEmpty(path)) {
            return ""
        }
        var inputStream: InputStream? = null
        var bufferReader: BufferedReader? = null
        try {
            val file = File(path)
            inputStream = FileInputStream(file)
            // Presizes the builder from the bytes the stream reports as available; this only
            // reduces resizing, and the loop still appends every character read.
            val outByteBuffer = StringBuilder(inputStream!!.available() + 10)
            bufferReader = BufferedReader(InputStreamReader(inputStream))
            val buf = CharArray(1024 * 4)
            var ch = 0
            // read returns -1 at the end of the stream, which ends the loop; each chunk holds at
            // most 4096 chars.
            while ((bufferReader!!.read(buf).also { ch = it }) > 0) {
                outByteBuffer.append(buf, 0, ch)
            }
            return outByteBuffer.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            WXLogUtils.e("", e)
            RTBug.postDefinedError(
                ActivityUtil.topActivity(),
                167549,
                "WeexUtil loadAssets path: $path error msg: ${e.message} cause: ${e.cause?.message}"
            )
        } finally {
            // Each close has its own try so that a failure closing the reader still lets the
            // stream close.
            try {
                bufferReader?.close()
            } catch (e: IOException) {
                WXLogUtils.e("loadAssets bufferReader", e)
                RTBug.postDefinedError(
                    ActivityUtil.topActivity(),
                    167549,
                    "WeexUtil loadAssets close reader error: ${e.message} cause: ${e.cause?.message}"
                )
            }
            try {
                inputStream?.close()
            } catch (e: IOException) {
                WXLogUtils.e("loadAssets inputStream", e)
                RTBug.postDefinedError(
                    ActivityUtil.topActivity(),
                    167549,
                    "WeexUtil loadAssets close "
                )
            }
        }
        return ""
    }

    /**
     * The callback receives 0 if the download fails; otherwise the result of unZipFile decides it.
     */
    internal fun downloadZip(
        zipFilePath: String,
        downloadUrl: String,
        decompressDir: String,
        cb: (Int) -> Unit
    ) {
        Http.download2(downloadUrl).file(zipFilePath)
            .start(object : HttpDownloader.Listener {
                override fun onTaskFail(task: HttpDownloader.Task, msg: String, e: Exception?) {
                    cb(0)
                }

                override fun onTaskSuccess(task: HttpDownloader.Task, file: File) {
                    unZipFile(file.absolutePath, decompressDir, cb)
                }
            })
    }

    /**
     * Extracts every entry under decompressDir, creating folders as needed, and calls cb(1) when
     * all are written or cb(0) on any exception; on failure, entries already written stay on disk.
     */
    fun unZipFile(archive: String, decompressDir: String, cb: (Int) -> Unit) {
        try {
            val zipFile = ZipFile(archive)
            val baseDir = File("$decompressDir/").canonicalFile
            val mEntries = zipFile.entries()
            while (mEntries.hasMoreElements()) {
                val entry = mEntries.nextElement() as ZipEntry
                val entryName = entry.name
                val targetPath = decompressDir + "/" + entryName
                // Rejects entries whose path leaves the target folder. Example: with target
                // /x/js/b2, the entry ../a.js resolves to /x/js/a.js, so an IOException is thrown
                // and cb(0) follows.
                if (!isInsideDir(baseDir, File(targetPath))) {
                    zipFile.close()
                    throw IOException("Zip entry outside target directory: $entryName")
                }
                if (entry.isDirectory) {
                    val targetFile = File(targetPath)
                    if (!targetFile.exists()) {
                        targetFile.mkdirs()
                    }
                } else {
                    // Zip entry names use forward slashes, so the text before the last slash is
                    // the parent folder, which is created before writing the file.
                    val index = targetPath.lastIndexOf("/")
                    val targetDirPath = targetPath.substring(0, index)
                    val targetDir = File(targetDirPath)
                    if (!targetDir.exists()) {
                        targetDir.mkdirs()
                    }
                    val bos = BufferedOutputStream(FileOutputStream(decompressDir + "/" + entryName))
                    val bis = BufferedInputStream(zipFile.getInputStream(entry))
                    var read: Int
                    val buffer = ByteArray(1024)
                    while ((bis.read(buffer).also { read = it }) != -1) {
                        bos.write(buffer, 0, read)
                    }
                    bos.close()
                }
            }
            zipFile.close()
            cb(1)
        } catch (e: Exception) {
            e.printStackTrace()
            cb(0)
        }

    }

    /**
     * baseDir must already be canonical; the target is canonicalized here so that .. segments and
     * links are resolved before comparing.
     */
    private fun isInsideDir(baseDir: File, target: File): Boolean {
        val basePath = baseDir.path
        // Adding the separator keeps a sibling such as /x/js/b2x from passing as inside /x/js/b2.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        val targetPath = target.canonicalFile.path
        return targetPath == basePath || targetPath.startsWith(prefix)
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty folder; errors are printed and
     * swallowed, so the caller cannot tell whether everything was removed.
     */
    fun deleteFile(delFile: File) {
        try {
            if (delFile.isDirectory) {
                for (childFile in delFile.listFiles()) {
                    deleteFile(childFile)
                }
                delFile.delete()
            } else if (delFile.exists()) {
                delFile.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With no current bundle (-1), the new uuid becomes current right away; otherwise it is staged
     * in NEW_WEEX_VERSION_UUID and promoted by the next checkUpdateJs, so the running pages keep
     * their folder until then.
     */
    internal fun onWeexUpdate() {
        if (SPUtils.getInstance().getString(SPUtils.OLD_WEEX_VERSION_UUID, "-1") == "-1") {
            SPUtils.getInstance().put(SPUtils.USE_ZIP_JS, true)
            SPUtils.getInstance().put(SPUtils.OLD_WEEX_VERSION_UUID, weexVersion)
            SPUtils.getInstance().put(SPUtils.USE_NEXT, true)
        } else {
            SPUtils.getInstance().put(SPUtils.NEW_WEEX_VERSION_UUID, weexVersion)
            SPUtils.getInstance().put(SPUtils.USE_ZIP_JS, true)
            SPUtils.getInstance().put(SPUtils.USE_NEXT, true)
        }
        if (!weexUpdateApp && weexUpdateDescription.isNotEmpty()) {
        }
        // Later polls now report the new uuid, so the same bundle is not offered and fetched
        // again.
        versionWeex = weexVersion

        // The downloaded archive has been unpacked by now, so its temporary folder is removed.
        val file = File(RTStorage.getExternalPath(FileType.WEEX))
        if (file.exists()) deleteFile(file)

    }

    fun onPlayingStateChanged() {
    }
}
