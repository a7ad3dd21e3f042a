/*
 * Click listener that only dismisses the ShareUnlockDialogTwo it was constructed with.
 */
package com.peltara.literacy.module.school.system.ui

import android.view.View

    class ShareUnlockCloseListener(private val dialog: ShareUnlockDialogTwo) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }
