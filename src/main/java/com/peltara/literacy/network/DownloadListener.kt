/*
 * Download callbacks with no-op defaults, except onExists, which returns true, and onFail, which
 * toasts the message.
 */
package com.peltara.literacy.network

import com.example.platformcore.Toolkit

import java.io.File

interface DownloadListener {

    fun onBegin() = Unit

    fun onData(file: File) = Unit

    fun onExists(file: File): Boolean = true

    fun onUpdate(now: Long, total: Long) = Unit

    fun onFail(errorMsg: String) {
        Toolkit.toast(errorMsg)
    }
}
