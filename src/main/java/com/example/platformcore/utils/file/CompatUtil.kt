/*
 * Turns a file into a Uri for sharing. On Android N and above it goes through FileProvider with a
 * fixed authority. Before N, or when BaseApp has no context, it gives a plain file Uri.
 */
package com.example.platformcore.utils.file

import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import com.example.platformcore.app.BaseApp

import java.io.File

object CompatUtil {

    fun getUriForFile(file: File): Uri {
        val context = BaseApp.sContext
        if (context == null) {
            return Uri.fromFile(file)
        }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, "com.peltara.literacy.fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
    }

}
