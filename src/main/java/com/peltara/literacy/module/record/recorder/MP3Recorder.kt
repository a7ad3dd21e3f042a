/*
 * Main-thread wrapper that holds at most one MP3RecordThread at a time for a single output file.
 * It creates a fresh thread on start when none exists or the last one has stopped, resumes it when
 * paused, and forwards pause, cancel and stop to it. Each new thread takes the listener set at
 * that moment.
 */
package com.peltara.literacy.module.record.recorder

import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.base.BaseKitK
import com.litesuits.common.utils.FileUtil
import java.io.File
import java.io.IOException

/**
 * MP3 录音
 */

class MP3Recorder : BaseKitK {

    private var mThread: MP3RecordThread? = null
    private var mListener: MP3RecordListener? = null

    /**
     * Shared by every recording; startL deletes it before a new thread writes into it.
     */
    private val mFile: File

    /**
     * default cache file in cache
     */
    constructor() : this(File(RTStorage.getCachePath(FileType.AUDIO, "mp3_recorder_" + System.currentTimeMillis() + ".mp3")))

    constructor(file: File) {
        this.mFile = file
    }

    /**
     * 确保在不用的时候调用
     * 在error, stop 状态下已经自行释放
     * 如果状态为started, paused可手动调用
     */
    fun release() {
        // Detaching first means a later start always builds a new thread; a running or paused
        // thread is canceled, which silences its callbacks and deletes its file.
        val thread = mThread//avoid ThreadSafe
        mThread = null
        if (thread != null && !thread.isStopped()) thread.cancel()
    }

    /**
     * 保护，重复开始
     */
    @Throws(IOException::class)
    fun start() {
        startL()
    }

    fun pause() {
        mThread?.pause(true)
    }

    /**
     * 不回调，取消当前录音
     */
    fun cancel() {
        mThread?.cancel()
    }

    fun stop() {
        stopL()
    }


    fun isStopped(): Boolean {
        return mThread?.isStopped() ?: false
    }

    fun isRecording(): Boolean {
        // True only while a thread exists that has neither stopped nor paused, including the time
        // between stop and the end of its release.
        return mThread?.let {
            if (it != null && !it.isStopped() && !it.isPaused()) {
                return true
            }
            return false
        } ?: false

    }

    fun setListener(l: MP3RecordListener?) {
        // The listener is handed over only when startL creates a thread, so a change while one
        // runs would not reach it.
        if (mThread?.let { !it.isStopped() } == true) {
            throwIfTest("setListener before start()")
        }
        mListener = l
    }

    @Throws(IOException::class)
    private fun startL() {
        assertInMainThread()
        val oldThread = mThread
        // A missing or stopped thread is replaced and onStart is called here directly, while a
        // resume relies on the thread posting onStart; a running thread is left alone.
        if (oldThread == null || oldThread.isStopped()) {
            FileUtil.deleteFile(mFile)
            log("start path:" + mFile.path)
            mThread = MP3RecordThread(mFile, mListener)
            mThread!!.start()
            mListener?.onStart()
        } else if (oldThread.isPaused()) {
            log("resume path:" + mFile.path)
            oldThread.pause(false)
        }

    }

    private fun stopL() {
        assertInMainThread()
        val oldThread = mThread
        // finish lets the thread flush and keep the file; the result arrives later through
        // onFinish or onCancel.
        if (oldThread != null) {
            oldThread.finish()
        }
    }
}
