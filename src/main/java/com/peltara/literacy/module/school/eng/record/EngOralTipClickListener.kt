/*
 * Hides the bound oral tip layout's root on any click, using GONE so it no longer takes layout
 * space.
 */
package com.peltara.literacy.module.school.eng.record

import android.view.View

import com.peltara.literacy.databinding.EngOralTipLayoutBinding

internal class EngOralTipClickListener(
    private val stubBinding: EngOralTipLayoutBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        stubBinding.root.visibility = View.GONE
    }
}
