/*
 * Dismisses the given ChangeUrlPrefixDialog whenever the view it is attached to is clicked.
 */
package com.peltara.literacy.module.school.system.ui

import android.view.View

class ChangeUrlPrefixCloseListener(private val dialog: ChangeUrlPrefixDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }

}
