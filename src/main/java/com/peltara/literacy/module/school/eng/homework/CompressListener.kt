/*
 * Receives the outcome of an asynchronous FFmpeg compression started by ProcessClickConsumer and
 * updates the submit fragment. Success stores the output path and goes on to submit, while cancel
 * or error hides the loading view. Each callback does nothing once the host activity is no longer
 * valid; otherwise finish, cancel and error all clear isCompress.
 */
package com.peltara.literacy.module.school.eng.homework

import android.app.Activity
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.media.entity.MediaBean
import io.microshow.rxffmpeg.RxFFmpegInvoke

/**
 * We define a custom callback where we define what to do when
 * the compress operation running in the background thread completes.
 */
class CompressListener(
    private val fragment: EngHomeworkSubmitFragment,
    private val mediaBean: MediaBean,
    private val path: String
) : RxFFmpegInvoke.IFFmpegListener {
    override fun onFinish() {
        if (!Toolkit.isValid(fragment.activity as Activity?)) {
            return
        }
        // A non-empty compressPath fails ProcessClickConsumer's empty check, so a later submit of
        // this bean skips compression.
        mediaBean.compressPath = path
        fragment.submitPictureText()
        fragment.isCompress = false
    }

    override fun onCancel() {
        if (!Toolkit.isValid(fragment.activity as Activity?)) {
            return
        }
        fragment.loadingPage?.hideLoading()
        fragment.isCompress = false
    }

    override fun onError(message: String?) {
        if (!Toolkit.isValid(fragment.activity as Activity?)) {
            return
        }
        fragment.loadingPage?.hideLoading()
        // ProcessClickConsumer's compress condition requires this flag to be false, so the next
        // attempt submits without compressing.
        fragment.isCompressError = true
        fragment.isCompress = false
        if (!message.isNullOrEmpty()) {
            fragment.toast(message)
        }
    }

    override fun onProgress(progress: Int, progressTime: Long) {}
}
