/*
 * Shows the given rules text and closes when the background view behind it is tapped or back is
 * pressed.
 */
package com.peltara.literacy.module.school.system.ui

import android.app.Activity
import android.view.View
import com.peltara.literacy.base.IvyDialog
import com.peltara.literacy.databinding.DialogRulesBinding

class RulesDialog(
    private val rules: String,
    private val activity: Activity,
    context: Activity,
    layoutRes: Int
) : IvyDialog(context, layoutRes) {
    override fun onViewCreated(view: View) {
        val binding: DialogRulesBinding = getBinding(view)
        binding.tvRules.text = rules
        binding.vBackground.setOnClickListener {
            dismiss()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Dismisses explicitly after the base back handling, so closing does not rely on what the
        // base class does with back.
        dismiss()
    }
}
