/*
 * Shows two fields pre-filled with name and path. The open button trims both values. An empty name
 * brings up a toast and leaves the dialog open; otherwise name and path go to
 * IvyModule.launchWXMiniProgram and the dialog closes.
 */
package com.peltara.literacy.module.school.system.ui

import android.app.Activity
import android.view.View
import com.peltara.literacy.base.IvyDialog
import com.peltara.literacy.databinding.DialogMiniProgramTestBinding
import com.peltara.literacy.weex.bridge.IvyModule

/**
 * Test page (debug settings): opens the WeChat mini program whose user name and path are typed in.
 */
class MiniProgramTestDialog(
    private val name: String,
    private val path: String,
    private val activity: Activity,
    context: Activity,
    layoutRes: Int
) : IvyDialog(context, layoutRes) {

    override fun onViewCreated(view: View) {
        val binding: DialogMiniProgramTestBinding = getBinding(view)
        binding.etName.setText(name)
        binding.etPath.setText(path)
        binding.btnOpen.setOnClickListener {
            // A null text counts as empty, so the check below catches it.
            val userName = binding.etName.text?.toString()?.trim() ?: ""
            if (userName.isEmpty()) {
                toastEmpty()
                return@setOnClickListener
            }
            IvyModule().launchWXMiniProgram(userName, binding.etPath.text?.toString()?.trim() ?: "", "", false)
            // The dialog is dismissed only after the launch call has been made.
            dismiss()
        }
    }

    private fun toastEmpty() {
        android.widget.Toast.makeText(activity, "请输入小程序原始ID", android.widget.Toast.LENGTH_SHORT).show()
    }
}
