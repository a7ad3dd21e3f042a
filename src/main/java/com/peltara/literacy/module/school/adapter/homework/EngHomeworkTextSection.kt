/*
 * Renders the "text" entries of the shared homework content list. A position is claimed only when
 * its entry's type is "text", and binding copies that entry's text into tvContent.
 */
package com.peltara.literacy.module.school.adapter.homework

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.databinding.SectionEngHomeworkTextBinding
import com.peltara.literacy.entity.school.HomeWorkContentBean

class EngHomeworkTextSection(
    val a: Activity?
    , val l: List<HomeWorkContentBean>
    , val t: Int
) : MTS<SectionEngHomeworkTextBinding>(t, R.layout.section_eng_homework_text) {

    // -1: this section does not handle the position
    override fun checkViewType(position: Int): Int {
        // Bounds check first, so a position past the list end returns -1 instead of throwing.
        return if (l.size > position && l[position].type == "text") t else -1
    }

    override fun onBind(
        binding: SectionEngHomeworkTextBinding,
        pos: Int,
        holder: RecyclerView.ViewHolder
    ) {
        // getOrNull leaves the view untouched for an out-of-range position.
        l.getOrNull(pos)?.let { bean ->
            binding.tvContent.text = bean.text
        }
    }

}
