/*
 * Callback interface that receives a download's speed, progress, total size and status changes.
 */
package com.peltara.literacy.module.download.task

import com.liulishuo.okdownload.StatusUtil

interface DownloadWatcher {
    fun onSpeed(speed: Long)
    fun onProgress(current: Long)
    fun onTotal(total: Long)
    fun onStatusChanged(status: StatusUtil.Status)
}
