/*
 * Draws the path segments between unit cards, flipping the line style with each row's position.
 */
package com.peltara.literacy.module.school.system.adapter

import android.app.Activity
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.databinding.ItemSysUnitLineBinding

/**
 * The Int values in the list are never read; only the list's length and each row's position decide
 * what is drawn.
 */
class SysUnitLineAdapter(override val activity: Activity, list: List<Int>) : BaseBindingAdapter<Int, ItemSysUnitLineBinding>(list, R.layout.item_sys_unit_line) {
    override fun onBind(
        binding: ItemSysUnitLineBinding,
        bean: Int,
        pos: Int,
        holder: BaseBindingHolder
    ) {
        // alternate the path line style between even and odd rows
        if(pos%2 == 0){
            binding.vPathLine.setStyle(0)
        }else{
            binding.vPathLine.setStyle(1)
        }
    }
}
