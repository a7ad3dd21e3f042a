/*
 * Holds one shared evaluation engine, creating it on the first start and dropping it on release,
 * and acts as that engine's callback so events reach the app listener. Each callback first updates
 * the recording flag on the calling thread, then posts the listener call to the main thread. The
 * listener is replaced on every start and read when each posted task runs.
 */
package com.peltara.oral.eval

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.peltara.oral.eval.listener.IOralEvalCallback
import com.peltara.oral.eval.listener.IOralEvalListener
import com.peltara.oral.eval.model.OralEvalConfig
import com.peltara.oral.eval.model.OralEvalError
import com.peltara.oral.eval.model.OralEvalResult
import com.peltara.oral.eval.yunzhisheng.YZSOralEvalImplInternal

object OralEvalImpl : IOralEvalCallback {
    private var listener: IOralEvalListener? = null
    private var oral: YZSOralEvalImplInternal? = null
    private var defaultFileName: String = "ivyOralEval.mp3"
    private var oralState: Boolean = false
    private var audioDuration: Long = 0L
    /**
     * The handler binds to the main looper, and every listener callback is posted there.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun start(
        context: Context, info: OralEvalConfig, listener: IOralEvalListener?
    ) {
        OralEvalImpl.listener = listener
        val name = info.fileName.ifEmpty { defaultFileName }
        // The directory is taken only when the engine is created; later starts reuse the engine
        // with its first dir until release clears it.
        if (oral == null) {
            oral = YZSOralEvalImplInternal(info.dir)
        }
        oral?.start(context, name, info, this)
    }

    fun cancel() {
        oral?.cancel()
    }

    fun release(context: Context) {
        oral?.release(context)
        oral = null
    }

    fun stop() {
        oral?.stop()
    }

    val isRecording: Boolean
        get() {
            return oralState
        }

    val dirPath:String
         get() {
            return YZSOralEvalImplInternal.getDirPath()
        }

    override fun onStart(code: Int, log: String?) {
        oralState = true
        mainHandler.post {
            listener?.onStart()
        }
    }

    override fun onStop(result: OralEvalResult, log: String?) {
        oralState = false
        Log.d("OralEvalImpl", "onStop endReason: $log")
        // A null log becomes an empty endReason, so the result never carries null here.
        result.endReason = log ?: ""
        mainHandler.post {
            listener?.onResult(result)
        }
    }

    override fun onError(
        errorDetail: OralEvalError, errorType: String, log: String?
    ) {
        oralState = false
        mainHandler.post {
            // Flattens the error fields into one message and passes the HTTP response code as the
            // listener's error code.
            listener?.onError("category: ${errorDetail.category} errorMessage: ${errorDetail.errorMessage} and ${errorDetail.httpErrorMessage} code: ${errorDetail.httpResponseCode} errorType: $errorType log: $log",errorDetail.httpResponseCode)
        }
    }

    override fun onCancel() {
        oralState = false
        mainHandler.post {
            listener?.onCancel("")
        }
    }
}
