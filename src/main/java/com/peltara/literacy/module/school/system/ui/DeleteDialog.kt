/*
 * Shows a delete confirmation with the given tip and reports the outcome to cb as an int. Tapping
 * ivyDel passes 1, while ivExit, ivyExit and the back key pass 0. Every path calls cb first and
 * then dismisses.
 */
package com.peltara.literacy.module.school.system.ui

import android.app.Activity
import android.view.View
import com.peltara.literacy.base.IvyDialog
import com.peltara.literacy.databinding.DialogDeleteMyLikeBinding

class DeleteDialog(
    private val tip: String,
    private val cb: (Int) -> Unit,
    private val activity: Activity,
    context: Activity,
    layoutRes: Int
) : IvyDialog(context, layoutRes) {

        override fun onViewCreated(view: View) {
            val binding: DialogDeleteMyLikeBinding = getBinding(view)
            with(binding) {
                tvTip.text = this@DeleteDialog.tip
                ivExit.setOnClickListener {
                    cb.invoke(0)
                    dismiss()
                }
                ivyExit.setOnClickListener {
                    cb.invoke(0)
                    dismiss()
                }
                ivyDel.setOnClickListener {
                    cb.invoke(1)
                    dismiss()
                }
            }
        }

        override fun onBackPressed() {
            super.onBackPressed()
            cb.invoke(0)
            dismiss()
        }

    }
