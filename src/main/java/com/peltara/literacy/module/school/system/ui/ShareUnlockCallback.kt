/*
 * Handles the share result for ShareUnlockDialogTwo. On success it dismisses the dialog and posts
 * courseId to the shareCourse endpoint through the dialog's util. When the result emits, it
 * broadcasts a home-list refresh intent.
 */
package com.peltara.literacy.module.school.system.ui

import com.example.platformcore.Executors
import com.peltara.umeng.listener.share.UMShareResultCallback
import android.content.Intent

class ShareUnlockCallback(private val dialog: ShareUnlockDialogTwo) : UMShareResultCallback {
        override fun onSuccess(type: String) {
            dialog.dismiss()
            dialog.util.httpPost("api/m-course/shareCourse/shareCourse")
                .form("courseId", dialog.courseId)
                .result()
                .subscribe {
                    Executors.sendBroadcast(Intent("com.peltara.literacy.REFRESH_SYS_HOME_LIST"))
                }
        }

        /**
         * Errors are ignored, so the dialog stays open and no request is sent.
         */
        override fun onError(type: String, msg: String, error: Throwable) {

        }
    }
