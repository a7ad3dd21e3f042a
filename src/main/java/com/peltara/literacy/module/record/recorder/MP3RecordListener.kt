/*
 * Recording lifecycle callbacks with empty default bodies, so implementers override only the
 * events they need.
 */
package com.peltara.literacy.module.record.recorder

import com.example.platformcore.utils.media.entity.MediaBean
import java.io.File

interface MP3RecordListener {
    fun onStart() {

    }

    fun onPause() {

    }

    fun onFinish(file: File, media: MediaBean) {

    }

    fun onCancel(e: Throwable?) {

    }

}
