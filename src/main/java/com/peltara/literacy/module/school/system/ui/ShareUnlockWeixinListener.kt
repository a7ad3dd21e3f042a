/*
 * Click listener that shares the dialog's data to "weixin" using the dialog's activity. It leaves
 * the dialog open.
 */
package com.peltara.literacy.module.school.system.ui

import android.view.View
import com.peltara.literacy.utils.UmengShareUtil

    class ShareUnlockWeixinListener(private val dialog: ShareUnlockDialogTwo) : View.OnClickListener {
        override fun onClick(v: View?) {
            UmengShareUtil.getInstance().shareToPlatform("weixin", dialog.data, dialog.activity)
        }
    }
