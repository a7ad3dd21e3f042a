/*
 * Wraps the Unisound oral evaluation SDK for one session at a time, acting as the SDK's own
 * callback. start turns an OralEvalConfig into an SDK StartConfig and launches a session. The SDK
 * then streams recorded audio into onAudioData, which appends it to a file under the SDK working
 * directory plus the constructor's subfolder. onStop parses the result into an OralEvalResult and
 * forwards it, while invalid results and SDK failures both go through onError. mOral and fos are
 * shared session state that closeStream clears on stop, cancel or error, and that clearing is what
 * lets the next start proceed.
 */
package com.peltara.oral.eval.yunzhisheng

import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.peltara.oral.eval.listener.IOralEvalCallback
import com.peltara.oral.eval.model.OralEvalConfig
import com.peltara.oral.eval.model.OralEvalError
import com.peltara.oral.eval.model.OralEvalResult
import com.unisound.edu.oraleval.sdk.sep15.IOralEvalSDK
import com.unisound.edu.oraleval.sdk.sep15.OralEvalSDKFactory
import com.unisound.edu.oraleval.sdk.sep15.SDKError
import com.unisound.edu.oraleval.sdk.sep15.utils.OralEvalEnum
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class YZSOralEvalImplInternal(private val dir: String) : IOralEvalSDK.ICallback {

    private var fileName = "ivyOralEval.mp3"
    private var oralCallback: IOralEvalCallback? = null
    /**
     * Non-null while a session runs; start ignores new calls until closeStream resets this to
     * null.
     */
    private var mOral: IOralEvalSDK? = null
    /**
     * Opened lazily on the first audio chunk and closed by closeStream.
     */
    private var fos: FileOutputStream? = null
    private var config: OralEvalConfig? = null
    private var startTimeMills: Long = 0
    /**
     * Copy of the evaluated text, used only to enrich error messages.
     */
    private var content = ""
    /**
     * Makes offline initialization run once, until release resets the flag.
     */
    private var initOfflineSDK = false

    init {
        // Creates the working directory and the subfolder up front, so the file opened in
        // onAudioData has an existing parent.
        val dir = File(getDirPath(), this.dir)
        if (!dir.exists()) dir.mkdirs()
    }

    private fun initOfflineSDK(context: Context) {
        if (initOfflineSDK) return
        initOfflineSDK = true
        Log.d(TAG, "initOfflineSDK")
        val code: IOralEvalSDK.OfflineSDKError =
            OralEvalSDKFactory.initOfflineSDK(
                context,
                File(getDirPath()).getAbsolutePath()
            )
        if (code != IOralEvalSDK.OfflineSDKError.NOERROR) Log.e(
            TAG,
            "initOfflineSDK ERROR"
        ) else Log.d(TAG, "initOfflineSDK SUCCESS")
    }

    /**
     * Working dir, then the constructor's dir, then the file name. The init block creates both
     * directories.
     */
    private fun getFilePath(name: String): String {
        return getDirPath() + "/" + dir + "/" + name
    }

    fun start(context: Context, name: String, config: OralEvalConfig, callback: IOralEvalCallback) {
        // This runs before the active-session check, so offline initialization can happen even
        // when the start itself is dropped.
        if (config.mixWithOffline) {
            initOfflineSDK(context)
        }
        // A second start during a session is ignored silently, and the first session's config,
        // file name and callback stay in use.
        if (mOral != null) {
            return
        }
        this.config = config
        this.fileName = name
        Log.d(TAG, "start fileName: $fileName")
        oralCallback = callback
        // Passing this object registers the callbacks below; mOral becomes non-null, which marks
        // the session as active.
        mOral = OralEvalSDKFactory.start(context, getYZSOralConfig(config), this)
    }

    //取消会回调onCancel
    fun cancel() {
        // With no session, mOral is null and nothing happens; otherwise the SDK's onCancel closes
        // the stream.
        mOral?.cancel()
    }

    //中止需要监听onStop
    fun stop() {
        mOral?.stop()
    }

    //释放资源
    fun release(context: Context) {
        // Resetting the flag lets the next mixWithOffline start initialize the offline engine
        // again; an active session is not touched.
        OralEvalSDKFactory.cleanupOfflineSDK(context)
        initOfflineSDK = false
    }

    private fun getYZSOralConfig(config: OralEvalConfig): OralEvalSDKFactory.StartConfig {
        // Side effect: the text is remembered for the error strings built in onStop and onError.
        content = config.content
        val rtnConfig = OralEvalSDKFactory.StartConfig(config.content)
        rtnConfig.setVadEnable(config.isVadEnable) //是否开启打静音检测
        rtnConfig.setBufferLog(true)
        rtnConfig.setVolumeReport(false)
        rtnConfig.setMp3Audio(true)
        rtnConfig.setServiceType(config.mode) //服务类型
        rtnConfig.setScoreAdjuest(1.0f) // 评分倍率
        rtnConfig.setOralEvalMode(if (config.isChinese) OralEvalEnum.OnlineCH else OralEvalEnum.OnlineUS)
        rtnConfig.setVadBeforeMs(config.vadBeforeMs) // 前静音时长
        rtnConfig.setVadAfterMs(config.vadAfterMs) // 后静音时长
        // Uses the same flag that made start call initOfflineSDK, so the offline engine is ready
        // before the SDK might fall back to it.
        rtnConfig.set_useOfflineWhenFailedToConnectToServer(config.mixWithOffline)
        return rtnConfig
    }

    private fun closeStream() {
        // A failure to close is only printed; both fields are cleared regardless, so a later start
        // is accepted.
        fos?.apply {
            try {
                close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        fos = null
        mOral = null
    }

    companion object {
        fun getDirPath(): String {
            return OralEvalSDKFactory.WORKINGDIR
        }

        private const val TAG = "YZSOralEvalImplInternal"
    }

    override fun onStart(sdk: IOralEvalSDK?, audioDataSize: Int) {
        oralCallback?.onStart(audioDataSize, sdk?.log)
        // Duration is measured from here; uptimeMillis does not follow wall-clock changes, but it
        // pauses during deep sleep.
        startTimeMills = SystemClock.uptimeMillis()
    }

    override fun onStartOralEval() {

    }

    override fun onVolume(sdk: IOralEvalSDK?, volume: Int) {
    }

    override fun onAudioData(sdk: IOralEvalSDK?, data: ByteArray?, start: Int, len: Int) {
        // Empty chunks are skipped. The first non-empty chunk creates the file, and
        // FileOutputStream truncates any older file with the same name.
        if (data == null || data.isEmpty()) return
        try {
            if (null == fos) {
                Log.e(TAG, "onAudioData fileName: $fileName")
                fos = FileOutputStream(getFilePath(fileName))
            }
            fos?.write(data, start, len)
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    override fun onOpusData(sdk: IOralEvalSDK?, data: ByteArray?, offset: Int, len: Int) {

    }

    override fun onCancel() {
        closeStream()
        oralCallback?.onCancel()
    }

    override fun onStop(
        sdk: IOralEvalSDK?,
        result: String?,
        finished: Boolean,
        url: String?,
        reason: IOralEvalSDK.EndReason?
    ) {
        Log.d(TAG, "onStop")
        val evalResult = OralEvalResult()
        evalResult.rawJson = result
        println("YZSOralEvalImplInternal onStop url: $url rawJson: ${evalResult.rawJson}")
        // Missing, unparsable or scoreless results are reported through onError instead of onStop,
        // which also closes the stream.
        if (!evalResult.isValid()) {
            Log.e(
                TAG, "rawJson: ${evalResult.rawJson} score: ${evalResult.score} " +
                        "log: ${sdk?.log} p3 url: $url endReason: ${reason?.name}"
            )
            val err = SDKError()
            err.httpErrorMessage = "url: $url content: $content rawJson: ${evalResult.rawJson} score: ${evalResult.score} log: ${sdk?.log} endReason: ${reason?.name}, 评测结果为空"
            onError(sdk, err, null)
            return
        }
        // This is the same file onAudioData wrote to, named by the start call.
        evalResult.filePath = getFilePath(fileName)
        evalResult.url = url
        // Example: onStart at 10000 ms and onStop at 13500 ms give 3500.
        evalResult.durationMills = SystemClock.uptimeMillis() - startTimeMills
        Log.d(TAG, "onStop filePath: ${evalResult.filePath} url: ${evalResult.url}")
        // The stream is closed before the listener is notified, so the file is complete and a new
        // start is accepted inside the callback.
        closeStream()
        oralCallback?.onStop(evalResult, reason?.name ?: "")
    }

    override fun onAsyncResult(sdk: IOralEvalSDK?, url: String?) {

    }

    override fun onError(
        sdk: IOralEvalSDK?,
        error: SDKError?,
        offlineError: IOralEvalSDK.OfflineSDKError?
    ) {
        Log.e(TAG, "onError")
        // Session state is cleared first, so the listener may start a new evaluation from onError.
        closeStream()
        val oralError = OralEvalError()
        // Mapping as written: category receives the exception's message, while errorMessage below
        // receives the SDK's category name.
        oralError.category = error?.exp?.message ?: ""
        oralError.httpResponseCode = error?.httpResponseCode ?: 0
        oralError.errno = error?.errno ?: 0
        oralError.httpErrorMessage =
            "content: $content msg: ${error?.httpErrorMessage} offline name: ${offlineError?.name} code: ${offlineError?.code}"
        oralError.errorMessage = error?.category?.name ?: ""
        println("YZSOralEvalImplInternal onError")
        // The second argument is empty when no offline error is passed, as in the invalid-result
        // path from onStop.
        oralCallback?.onError(oralError,
            if (offlineError == null) "" else offlineError.name,
            sdk?.log)
    }
}
