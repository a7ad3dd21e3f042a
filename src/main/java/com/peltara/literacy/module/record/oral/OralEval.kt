/*
 * Wraps the oral evaluation engine for one subdirectory: it creates that directory, asks for
 * storage and recording permissions, and records against a reference text. Starts are refused when
 * they come within 500 ms of the last accepted start or while a recording runs. The engine reports
 * back to this object, which passes each event to the listener from the latest start. For the
 * listed error codes it uploads the recorded file to a server scoring endpoint and builds a result
 * from the reply. Call prepare and then start on the main thread.
 */
package com.peltara.literacy.module.record.oral

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import com.example.platformcore.Executors
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.global.ReadToolApp
import com.peltara.literacy.network.Http
import com.peltara.oral.eval.OralEval as OralEvalAlias
import com.peltara.oral.eval.listener.IOralEvalListener
import com.peltara.oral.eval.model.OralEvalResult
import io.reactivex.functions.Consumer
import org.json.JSONObject
import java.io.File

/**
 * 口语评测
 */
class OralEval(private val dir:String) : BaseKitK, IOralEvalListener {
    private var mode = ""    //评测模式

    private var isChinese = false       //默认英语评测

    private var localAudioFilePath = ""

    private var text = ""

    private var mCurrentOralListener:IOralEvalListener? = null

    /**
     * Creates the directory when the object is built; prepare checks again in case it was removed
     * since.
     */
    init {
        val file = File(getDirPath())
        if(!file.exists()){
            file.mkdirs()
        }
    }

    fun setMode(mode:String) {
        this.mode = mode
    }

    fun setChinese(b:Boolean) {
        isChinese = b
    }

    private fun getDirPath() = OralEvalAlias.dirPath + dir

    fun getFilePath(name:String) = getDirPath() + "/$name"

    // 在MainThread调用
    fun prepare(ba:Activity, msg1:String?=null, msg2:String?=null, cb:(Int, String) -> Unit) {
        assertInMainThread()
        val file = File(getDirPath())
        if(!file.exists()){
            file.mkdirs()
        }
        OralEvalPermission.requestPermissions(ba,
                msg1?:"您需要允许读写手机存储的权限", msg2?:"需要录音权限", cb)
    }

    private var lastStartTime = 0L
    /**
     * A start is allowed only when more than 500 ms have passed; e.g. last accepted start at 1000,
     * a call at 1300 is refused and leaves the time unchanged, a call at 1600 is allowed and
     * stores 1600.
     */
    private fun isTimeLimitAvailable():Boolean{
        val curTime = SystemClock.uptimeMillis()
        if(curTime - lastStartTime > startInterval){
            lastStartTime = curTime
            return true
        }
        return false
    }

    // 在MainThread调用. Returns false when the start is refused, so nothing records.
    fun start(text:String, fileName:String, oralEvalListener:IOralEvalListener): Boolean {
        assertInMainThread()
        // Throws rather than asking, so prepare must have succeeded before this.
        if(!OralEvalPermission.isPermissionGranted()){
            throw IllegalStateException("请先申请存储权限和录音权限")
        }
        // The time window is used up here, even if the recording check below then refuses the
        // start.
        if(!isTimeLimitAvailable()){
            oralEvalListener.onError("操作太频繁了")
            return false
        }
        // An empty name becomes defaultAudioName, giving OralEvalAlias.dirPath + dir +
        // "/ivyOralEval.mp3".
        val name = fileName.ifEmpty {
            defaultAudioName
        }
        (ReadToolApp.sContext?:ReadToolApp.instance?.applicationContext)?.let { context ->
            if(isRecording()){
                toast("当前正在评测中...")
                return false
            }
            // These fields are read later by onError's upload path, so they are set before the
            // engine starts.
            this.localAudioFilePath = getFilePath(name)
            this.text = text
            this.mCurrentOralListener = oralEvalListener
            // Passing this as the listener routes every engine callback through the overrides
            // below to mCurrentOralListener; offline mixing is on only for English.
            OralEvalAlias.OralBuilder()
                    .dir(dir)
                    .fileName(name)
                    .isChinese(isChinese)
                    .mode(mode)
                    .listener(this)
                    .mixWithOffline(!isChinese)
                    .start(context, text)
            return true
        }
        // Reached when neither application context is available.
        return false
    }

    override fun onStart() {
        mCurrentOralListener?.onStart()
    }

    override fun onCancel(msg: String?) {
        mCurrentOralListener?.onCancel(msg)
    }

    override fun onError(msg: String?, errorCode:Int) {
        when(errorCode){
            57345,
            8193,
            8198,
            61443,
            49153 -> {
                //use backup net eval, error start
                //此处是错误处理
                val localAudioFile = File(this@OralEval.localAudioFilePath)
                // The recorded file and the stored text are re-scored by the server, with the
                // language sent as "cn" or "en".
                RTBug.postDefinedError(ActivityUtil.topActivity(), 166918, "OralEval: $msg")
                Http.upload2(localAudioFile)
                        .uploadUrl("${AppEnvUtil.getNetworkUrl()}/api/audios/tools/voiceScore")
                        .form("text", text)
                        .form("language", (if(isChinese) "cn" else "en"))
                        .observable(false)
                        .subscribe(Consumer {
                            val json = it.originJson?:""
                            val jobj = JSONObject(json)
                            val score = jobj.optInt("score")
                            val url = jobj.optString("audio_url")
                            val duration = jobj.optLong("duration")
                            //如果进行回调，需要对评测结果重新赋值
                            mCurrentOralListener?.onResult(OralEvalResult().apply {
                                this.filePath = localAudioFile.absolutePath
                                this.score = score.toDouble()
                                this.rawJson = json
                                this.url = url
                                // The reply's duration is multiplied by 1000 for durationMills, so
                                // 3 becomes 3000.
                                this.durationMills = duration * 1000
                            })
                        }, Consumer {
                            // If the upload fails, the listener gets the engine's original
                            // message, not the upload error.
                            mCurrentOralListener?.onError(msg)
                            uploadLog(msg?:"")
                        })
                //use backup net eval, error end
            }
            else -> {
                // Other codes are passed on at once and reported with their code.
                mCurrentOralListener?.onError(msg)
                RTBug.postDefinedError(ActivityUtil.topActivity(), 166918, "errorCode: $errorCode detail: $msg")
                uploadLog(msg?:"")
            }
        }
    }

    private fun uploadLog(errorMsg:String? = ""){
        // A null or empty message is never posted.
        if(errorMsg?.isNotEmpty() == true){
            Executors.execute(Runnable {
                Http.post("api/mobile/tool/recordLogOralEvalError2")
                        .form("err_id", -80)
                        .form("err_lifecycle", "log")
                        .form("err_detail", errorMsg)
                        .resultQuietly()
            })
        }
    }

    override fun onResult(result: OralEvalResult) {
        mCurrentOralListener?.onResult(result)
    }

    /**
     * These build a fresh builder each time and leave mCurrentOralListener set, so later callbacks
     * still reach the last listener.
     */
    fun cancel(){
        OralEvalAlias.OralBuilder().cancel()
    }

    fun stop(){
        OralEvalAlias.OralBuilder().stop()
    }

    fun release(context: Context){
        OralEvalAlias.OralBuilder().release(context)
    }

    companion object {
        private const val defaultAudioName = "ivyOralEval.mp3"

        /**
         * Reads OralEvalAlias.isRecording rather than per-instance state.
         */
        fun isRecording() = OralEvalAlias.isRecording

        private const val startInterval = 500L
    }
}
