/*
 * Downloads a URL into the WXObject storage directory through OkDownload, answers a Weex
 * JSCallback and also broadcasts Weex events. download enqueues a task with a MyListener, which
 * learns the total length in infoReady and then relays throttled progress with code 1. When the
 * task ends, the listener answers code 0 with the local path or -1 with a message. cancel and stop
 * rebuild the task from the url instead of keeping a reference, so they rely on getTask producing
 * the same url, directory and file name that download used.
 */
package com.peltara.literacy.weex.module

import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.base.BaseObject
import com.peltara.literacy.weex.bridge.WeexUtil
import com.peltara.literacy.weex.provider.invokeResult
import com.peltara.literacy.weex.provider.invokeResultAndKeep
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.taobao.weex.bridge.JSCallback

import java.io.File
import kotlin.math.min

object WXDownload : BaseObject() {
    fun download(url: String, jsCallback: JSCallback) {
        // Without a connection the caller gets -1 with "unconnected" at once, and nothing is
        // enqueued.
        if (!isConnected()) {
            onError(url, "unconnected", jsCallback)
            return
        }
        // A null directory or file name throws here instead of reaching the callback.
        val parentFile = RTStorage.getPath2(FileType.WXObject)!!
        val filename = RTStorage.getName(url)!!
        val task = getTask(url, parentFile, filename)
        task.enqueue(MyListener(parentFile + "/" + filename, jsCallback))
    }

    fun cancel(url: String) {
        val task = getTask(url)
        task.cancel()
    }

    fun stop(url: String) {
        val parentFile = RTStorage.getPath2(FileType.WXObject)!!
        val filename = RTStorage.getName(url)!!
        val task = getTask(url, parentFile, filename)
        // The breakpoint record is dropped before the file is deleted, so a later download of this
        // url starts from the beginning instead of resuming.
        OkDownload.with().breakpointStore().remove(task.id)
        val file = File(parentFile, filename)
        if (file.exists()) {
            file.delete()
        }
    }


    private fun getTask(url: String, d: String? = null, n: String? = null): DownloadTask {
        val parentFile = d ?: RTStorage.getPath2(FileType.WXObject)!!
        val filename = n ?: RTStorage.getName(url)!!
        // Progress callbacks come at most once every 50 ms, and a single connection keeps the file
        // in one block.
        val task = DownloadTask.Builder(url, File(parentFile))
                .setFilename(filename)
                .setMinIntervalMillisCallbackProcess(50)
                .setConnectionCount(1)
                .build()
        return task
    }

    private class MyListener(val path: String, val jsCallback: JSCallback) : DownloadListener4WithSpeed() {
        /**
         * Stays 0 until infoReady reports the length from the breakpoint info.
         */
        private var totalLength: Long = 0

        override fun infoReady(task: DownloadTask, info: BreakpointInfo, fromBreakpoint: Boolean, model: Listener4SpeedAssistExtend.Listener4SpeedModel) {
            totalLength = info.totalLength
        }

        override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {
            // Progress that arrives before the total is known is dropped, so nothing is sent
            // against a zero total.
            if (totalLength == 0L) {
                return
            }
            // Clamps so that complete never exceeds total: an offset of 1,050 against a total of
            // 1,000 reports 1,000.
            val offset = min(currentOffset, totalLength)
            onProgress(task, totalLength, offset, taskSpeed.bytesPerSecondAndFlush, jsCallback)
        }

        override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {

        }

        override fun taskStart(task: DownloadTask) {

        }

        override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {

        }

        override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {
            // An HTTP status of 400 or more is reported as an error; the task then ends with an
            // error cause.
            if (responseCode >= 400) {
                onError(task.url, "code:${responseCode}, headers:${responseHeaderFields}", jsCallback)
            }
        }

        override fun progressBlock(task: DownloadTask, blockIndex: Int, currentBlockOffset: Long, blockSpeed: SpeedCalculator) {

        }

        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
            // Only a completed task answers code 0 and the path; errors and cancels answer an error.
            if (cause == EndCause.COMPLETED) onTaskEnd(task, path, jsCallback)
            else onError(task.url, realCause?.message ?: cause.name, jsCallback)
        }

    }

    private fun onError(url: String, msg: String, jsCallback: JSCallback) {
        // Every error both broadcasts DownloadErrorWeex and answers the callback with -1, the
        // message and the url.
        WeexUtil.sendWXEvent("DownloadErrorWeex", "url" to url, "msg" to msg)
        jsCallback.invokeResult(-1, msg, url)
    }

    private fun onTaskEnd(task: DownloadTask, path: String, jsCallback: JSCallback) {
        val url = task.url
        WeexUtil.sendWXEvent("DownloadFinishWeex", "url" to url, "path" to path)
        val map = HashMap<String, Any>()
        map.put("path", path)
        jsCallback.invokeResult(0, "", map)
    }

    private fun onProgress(task: DownloadTask, total: Long, complete: Long, speed: Long, jsCallback: JSCallback) {
        val url = task.url
        WeexUtil.sendWXEvent("DownloadFinishWeex", "url" to url, "total" to total, "complete" to complete, "speed" to speed)
        val map = HashMap<String, Any>()
        map.put("total", total)
        map.put("complete", complete)
        map.put("speed", speed)
        // Uses the keep variant so the callback can still receive further progress and the final
        // result, which success and error send with plain invokeResult.
        jsCallback.invokeResultAndKeep(1, "", map)
    }


}
