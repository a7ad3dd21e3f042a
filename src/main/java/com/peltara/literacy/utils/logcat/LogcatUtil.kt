/*
 * Builds a bug report as a text file in external storage and uploads it as a zip. The report holds
 * the user's comments and URLs, a stored player error message, user info, device info and,
 * optionally, a full logcat dump. collectPastPeriodLogcat checks the top activity and asks for
 * storage permission. It then writes each section through writeInfo on Executors and passes the
 * file to upLoadLogCatFile, which zips, uploads and deletes. uploadFinishBlock receives false on
 * an IOException or upload error and true on upload success; it is not called when the activity is
 * unavailable or permission is refused.
 */
package com.peltara.literacy.utils.logcat

import android.util.Log
import com.example.platformcore.Executors
import com.example.platformcore.Toolkit
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.DateUtils
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.example.platformcore.utils.file.FileUtil
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.example.platformcore.utils.storage.RTStorage
import com.example.platformcore.utils.zip.ZipUtils
import com.peltara.literacy.R
import com.peltara.literacy.executor.RTPermission
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.network.HttpUploader
import com.peltara.literacy.network.internal.Utils
import io.reactivex.functions.Consumer
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader

class LogcatUtil {
    companion object {
        var LOG_TAG = "LogcatUtil"
        // 日志文件后缀
        private const val FILE_SUFFIX_TXT = ".txt"

        // 从logcat导出过去一段时间的日志
        fun collectPastPeriodLogcat (isCommitLog: Boolean = true, comments:String = "", file_url_list: List<String> = listOf(), uploadFinishBlock: (Boolean) -> Unit = {}) {
            Log.d(LOG_TAG, "collectPastPeriodLogcat")
            val activity = ActivityUtil.topActivity()
            if (activity == null || activity.isFinishing) {
                Log.d(LOG_TAG, "当前Activity不可用")
                return
            }

            // A null or empty string from the permission callback is treated as refusal, which
            // only shows a toast.
            RTPermission.requestStorage(activity, Consumer<String> { s ->
                if (s.isNullOrEmpty()) {
                    Toolkit.toast("需要读写手机存储权限, 才能保存数据")
                } else {
                    Executors.execute(Runnable {
                        Log.d(LOG_TAG, "execute runnable")
                        // (可读写读写数据的)日志文件地址
                        var path = RTStorage.getExternalPath(FileType.BugReport, DateUtils.formatCurrentTime() + FILE_SUFFIX_TXT)
                        // 获取当前app的进程id
                        var pid = android.os.Process.myPid()
                        var bufferedWriter: BufferedWriter? = null
                        var bufferedReader: BufferedReader? = null
                        try {
                            // The file name comes from the current time plus .txt, and FileWriter
                            // opens it in append mode, so an existing file with the same name is
                            // extended rather than replaced.
                            var file = File(path)
                            bufferedWriter = BufferedWriter(FileWriter(file, true))

                            // The comments come first, then each URL on its own line; for example,
                            // comments "crash" with URLs ["a","b"] gives "crash\na\nb\n".
                            var combineInfo = "" + comments + "\n"
                            if (file_url_list.isNotEmpty()) {
                                for (item in file_url_list) {
                                    combineInfo += item + "\n"
                                }
                            }
                            writeInfo(bufferedWriter, combineInfo, "用户提交信息")

                            // 拿到播放器错误信息
                            val playerErrorMsg = SPUtils.getInstance().getString("PLAYER_ERROR_MsG")
                            writeInfo(bufferedWriter, playerErrorMsg, "播放器异常信息")

                            val userInfo = UserInfo.getUserInfo()
                            writeInfo(bufferedWriter, userInfo, ReadToolApp.sContext.getString(R.string.logcat_user_info))

                            val deviceInfo = SystemInfo.getDeviceInfo()
                            writeInfo(bufferedWriter, deviceInfo, ReadToolApp.sContext.getString(R.string.logcat_device_info))

                            if (isCommitLog) {
                                // 调用命令,获取当前的日志信息
                                val log = Runtime.getRuntime().exec("logcat -d")
                                bufferedReader = BufferedReader(InputStreamReader(log.getInputStream()))
                                var line: String? = ""
                                // readLine's result is stored in line through also, and the loop
                                // stops at null at end of stream; each line is flushed as it is
                                // written.
                                while (bufferedReader.readLine().also { line = it } != null) {
                                    bufferedWriter.append(line)
                                    bufferedWriter.newLine()
                                    bufferedWriter.flush()
                                }
                            }

                            Toolkit.toast("正在上传")
                            // The upload starts inside the try, while the writer is still open. It
                            // relies on the flushes in writeInfo and the logcat loop so the file
                            // is complete on disk before it is zipped.
                            upLoadLogCatFile(file, comments, file_url_list, uploadFinishBlock)
                        } catch (e: IOException) {
                            Toolkit.toast(ReadToolApp.sContext.getString(R.string.logcat_fail))
                            Log.e(LOG_TAG, e.message ?: "")
                            uploadFinishBlock(false)
                        } finally {
                            // The writer and reader are closed in separate try blocks, so a
                            // failure closing one still lets the other close.
                            try {
                                bufferedWriter?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                            try {
                                bufferedReader?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    })
                }
            })
        }

        /**
         * Writes a block of the form "-------title--------", the info, then a dashed separator,
         * each on its own line. The writer is flushed at the end so the section is on disk before
         * zipping, and a null writer makes the call a no-op.
         */
        private fun writeInfo(bufferedWriter: BufferedWriter?, info: String, title: String) {
            Log.d(LOG_TAG, "writeInfo:" + title)
            bufferedWriter?.append("-------" + title + "--------")
            bufferedWriter?.newLine()
            bufferedWriter?.append(info)
            bufferedWriter?.newLine()
            bufferedWriter?.append("---------------------")
            bufferedWriter?.newLine()
            bufferedWriter?.flush()
        }

        private fun upLoadLogCatFile(file: File, comments: String = "", file_url_list: List<String> = listOf(), uploadFinishBlock: (Boolean) -> Unit = {}) {
            // The zip gets its own timestamp-based name in the same BugReport location.
            val zipPath = RTStorage.getExternalPath(FileType.BugReport, DateUtils.formatCurrentTime() + ".zip")
            val zipFile = File(zipPath)
            ZipUtils.zipFile(file, zipFile)
            // Each upload carries an 8-character random x-request-id and sends the comments and
            // the URL list as a JSON form field. Both the success path and the error path delete
            // the zip before reporting the result to uploadFinishBlock.
            HttpUploader.upload(zipFile)
                .uploadUrl(AppEnvUtil.getNetworkUrl() + "/api/audios/tools/uploadLog?x-request-id=" + Utils.getRandomString(8))
                .form("robot", "android")
                .form("comments", comments)
                .form("file_url_list", GsonHelper.toJson(file_url_list))
                .observable(false)
                .subscribe(Consumer<HttpUploader.Result> { result ->
                    FileUtil.delete(zipFile)
                    uploadFinishBlock(true)
                }, Consumer<Throwable> { throwable ->
                    FileUtil.delete(zipFile)
                    uploadFinishBlock(false)
                })
            // The text file is deleted right after the upload is subscribed, without waiting for
            // the result; only the zip made above is sent.
            FileUtil.delete(file)
        }
    }
}
