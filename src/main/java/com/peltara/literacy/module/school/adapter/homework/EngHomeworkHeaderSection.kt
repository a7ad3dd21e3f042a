/*
 * Renders the header row of a homework list: its title, a deadline label, and a tip icon that
 * opens a rules dialog with the item's tips message.
 */
package com.peltara.literacy.module.school.adapter.homework

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.databinding.SectionEngHomeworkHeaderBinding
import com.peltara.literacy.entity.school.HomeWorkContentBean
import com.peltara.literacy.module.school.system.ui.DialogUtil

class EngHomeworkHeaderSection(
    val a: Activity?,
    val l: MutableList<HomeWorkContentBean>,
    val t: Int
) :
    MTS<SectionEngHomeworkHeaderBinding>(
        t,
        R.layout.section_eng_homework_header
    ) {

    override fun checkViewType(position: Int): Int {
        // Claims only in-range items of type "header"; -1 leaves the position to other sections.
        return if (l.size > position && l[position].type == "header") t else -1
    }

    override fun onBind(
        binding: SectionEngHomeworkHeaderBinding,
        pos: Int,
        holder: RecyclerView.ViewHolder
    ) {
        l.getOrNull(pos)?.let { bean ->
            binding.apply {
                // The fixed label text is prepended to end_time as stored.
                tvEndTime.text = "作业截止时间${bean.end_time}"
                tvHeaderTitle.text = bean.title
                // Passes true only when end_time is non-empty, and applies it to both the deadline
                // label and the tip icon.
                setVisibility(bean.end_time.length > 0, tvEndTime, ivHeaderTip)
                ivHeaderTip.setOnClickListener {
                    DialogUtil().showRulesDialog(a, bean.tipsMessage)
                }
            }
        }
    }
}
