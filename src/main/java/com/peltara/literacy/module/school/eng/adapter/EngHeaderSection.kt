/*
 * Supplies the header row for an English lesson list. It claims only positions whose entry type is
 * "word_header", and its back button finishes the activity.
 */
package com.peltara.literacy.module.school.eng.adapter

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.databinding.ItemEngHeaderBinding
import com.peltara.literacy.entity.school.eng.EngMulitiMediaContentBean

/**
 * @ Deascription：语英课程词卡adapter provider
 */
class EngHeaderSection(val a: Activity, val type: Int, val list: List<EngMulitiMediaContentBean>) : MTS<ItemEngHeaderBinding>(type, R.layout.item_eng_header) {

    override fun onBind(binding: ItemEngHeaderBinding, pos: Int, holder: RecyclerView.ViewHolder) {
        // Tapping back closes the whole hosting activity.
        binding.ivBack.setOnClickListener {   a.finish() }
    }

    override fun checkViewType(position: Int): Int {
        return if (isContentType(position)) type else -1
    }

    private fun isContentType(position: Int): Boolean {
        // Positions beyond the list size are rejected before the list is read.
        return  list.size > position && list[position].type == "word_header"
    }


}
