/*
 * Shows an attention message and reports the choice to an optional callback: true for ivySure,
 * false for ivyCancel or the back key. Because cb may be null, each call uses ?.invoke, so a
 * dialog without a callback just closes.
 */
package com.peltara.literacy.module.school.system.ui

import android.app.Activity
import android.view.View
import com.peltara.literacy.base.IvyDialog
import com.peltara.literacy.databinding.DialogLandscapeAttentionBinding

class LandscapeAttentionDialog(
    private val tip: String,
    private val cb: ((Boolean) -> Unit)?,
    private val activity: Activity,
    context: Activity,
    layoutRes: Int
) : IvyDialog(context, layoutRes) {

        override fun onViewCreated(view: View) {
            val binding: DialogLandscapeAttentionBinding = getBinding(view)
            with(binding) {
                tvAttention.text = this@LandscapeAttentionDialog.tip
                ivyCancel.setOnClickListener {
                    cb?.invoke(false)
                    dismiss()
                }
                ivySure.setOnClickListener {
                    cb?.invoke(true)
                    dismiss()
                }
            }
        }

        override fun onBackPressed() {
            super.onBackPressed()
            cb?.invoke(false)
            dismiss()
        }

    }
