/*
 * Shows the given tip text with one close button; the button and the back key both dismiss it, and
 * nothing is reported back to the caller.
 */
package com.peltara.literacy.module.school.system.ui

import android.app.Activity
import android.view.View
import com.peltara.literacy.base.IvyDialog
import com.peltara.literacy.databinding.DialogTipBinding

class TipDialog(
    private val tip: String,
    private val activity: Activity,
    context: Activity,
    layoutRes: Int
) : IvyDialog(context, layoutRes) {
    override fun onViewCreated(view: View) {
        val binding: DialogTipBinding = getBinding(view)
        binding.tvTip.text = tip
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }
}
