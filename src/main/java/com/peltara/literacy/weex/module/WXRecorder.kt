/*
 * Gives Weex JavaScript a way to record audio to an MP3 file. prepare asks for the microphone
 * permission, and start builds a new MP3Recorder that writes to a cache file. pause and resume act
 * on that recorder, and stop ends it. The module holds one recorder at a time, plus the callback
 * waiting on stop. The recorder's finish listener answers that callback once with the file path,
 * then clears it, so the expected order is prepare, start, optional pause/resume, stop.
 */
package com.peltara.literacy.weex.module

import android.Manifest
import com.example.platformcore.Toolkit
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.media.entity.MediaBean
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.executor.RTPermission
import com.peltara.literacy.module.record.recorder.MP3RecordListener
import com.peltara.literacy.module.record.recorder.MP3Recorder
import com.peltara.literacy.weex.provider.WXIvyModule
import com.peltara.literacy.weex.provider.invokeResult
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback

import java.io.File

/**
 * File Description: 录音
 */
class WXRecorder : WXIvyModule(), BaseKitK {

    private var path: String? = null

    private var recorder: MP3Recorder? = null

    private var finishCallback: JSCallback? = null

    @JSMethod
    fun prepare(callback: JSCallback) {
        val activity = getActivity()!!
        RTPermission.request(activity, arrayOf(Manifest.permission.RECORD_AUDIO)) {
            if (it && Toolkit.isValid(activity)) {
                callback.invokeResult()
            } else {
                callback.invokeResult(-1, "录音权限未获取")
            }
        }
    }

    /**
     * 开始录音(也用于重新录制)
     */
    @JSMethod
    fun start(name: String, callback: JSCallback) {
        doStart(name, callback)
    }

    /**
     * 恢复(用于暂停后继续录制)
     */
    @JSMethod
    fun resume() = this.recorder?.start()

    /**
     * 暂停录音
     */
    @JSMethod
    fun pause() = this.recorder?.pause()

    /**
     * 保存文件
     */
    @JSMethod
    fun stop(callback: JSCallback) {
        doStop(callback)
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        // Frees the recorder when the hosting activity goes away, so it is not left holding the
        // microphone.
        this.recorder?.release()
    }

    private fun doStart(name: String? = null, callback: JSCallback) {

        // When isEmpty reports the name empty, the file is named "temp", so every unnamed
        // recording reuses one cache path.
        val pName = if (isEmpty(name)) "temp" else name!!
        val path = getPath(pName)

        // Stopping the previous recorder before replacing it is what lets start also serve as
        // re-record.
        this.recorder?.stop()
        this.recorder = MP3Recorder(File(path))
        this.recorder!!.setListener(object : MP3RecordListener {
            override fun onFinish(file: File, media: MediaBean) {
                finishCallback?.let {
                    // Reports the path captured by this start call, not the field, and then clears
                    // the callback so it is answered only once.
                    it.invokeResult(0, "录音完成", path)
                    finishCallback = null
                }
            }
        })

        this.path = path
        this.recorder?.start()
        callback.invokeResult()
    }

    private fun doStop(callback: JSCallback) {
        // With no recorder, or one already stopped, the callback is answered at once with code -1.
        if (recorder == null || this.recorder?.isStopped() == true) {
            callback.invokeResult(-1, "未开始录音")
        } else {
            // The callback is answered later by the finish listener set in doStart, not here.
            finishCallback = callback
            recorder?.stop()
            // After this, a second stop gets the "not started" answer, and pause and resume do
            // nothing.
            recorder = null
        }
    }

    private fun getPath(name: String): String {
        return RTStorage.getCachePath(FileType.WXRecord, name)
    }

}
