/*
 * Click listener that shares the data of its ShareUnlockDialogTwo to "wx_circle" with that
 * dialog's activity. It does not dismiss the dialog.
 */
package com.peltara.literacy.module.school.system.ui

import android.view.View
import com.peltara.literacy.utils.UmengShareUtil

    class ShareUnlockCircleListener(private val dialog: ShareUnlockDialogTwo) : View.OnClickListener {
        override fun onClick(v: View?) {
            UmengShareUtil.getInstance().shareToPlatform("wx_circle", dialog.data, dialog.activity)
        }
    }
