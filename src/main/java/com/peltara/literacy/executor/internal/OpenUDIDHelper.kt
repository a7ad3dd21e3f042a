/*
 * Starts an OpenUDID sync with the application context, then checks 5000 ms later whether the
 * manager reports itself initialized. It hands the resulting identifier, or an empty string if it
 * is not initialized, to post. post reads the ANDROID_ID setting through the content resolver.
 */
package com.peltara.literacy.executor.internal

import android.provider.Settings
import com.example.platformcore.Executors
import com.peltara.literacy.base.BaseObject
import com.peltara.literacy.global.ReadToolApp

object OpenUDIDHelper : BaseObject() {

    fun init() {
        getUDID()
    }

    private fun getUDID() {
        OpenUDID_manager.sync(ReadToolApp.sContext)
        // The check runs once, 5000 ms after sync is called, so a manager that is not initialized
        // by then still leads to post being called, with an empty string.
        Executors.postDelayed(Runnable {
            if (OpenUDID_manager.isInitialized()) {
                log("getUDID initialized")
                val udid = OpenUDID_manager.getOpenUDID()
                post(udid)
            } else {
                log("getUDID not initialized")
                post("")
            }
        }, 5000)
    }

    fun post(udid: String) {
        val androidId =
            Settings.System.getString(ReadToolApp.sContext.getContentResolver(), Settings.Secure.ANDROID_ID)
    }
}
