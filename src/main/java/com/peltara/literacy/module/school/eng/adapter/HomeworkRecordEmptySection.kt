/*
 * Section that claims the rows whose record type is 0 and draws their empty placeholder. It reads
 * the same list the adapter counts, so each position maps directly to one record.
 */
package com.peltara.literacy.module.school.eng.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.databinding.HomeworkRecordEmptySectionBinding
import com.peltara.literacy.entity.school.eng.EngPictureTextRecordBean

class HomeworkRecordEmptySection(
    val type: Int,
    val list: MutableList<EngPictureTextRecordBean>
) :
    MTS<HomeworkRecordEmptySectionBinding>(
        type,
        R.layout.homework_record_empty_section
    ) {
    override fun checkViewType(position: Int): Int {
        // For a list with types [0, 1], position 0 returns this section's viewType and position 1
        // returns -1.
        return if (list[position].type == 0) viewType else -1
    }

    override fun onBind(
        binding: HomeworkRecordEmptySectionBinding,
        pos: Int,
        holder: RecyclerView.ViewHolder
    ) {
        // The placeholder shows only for enabled records; both branches set visibility so reused
        // views don't keep a stale state.
        if (list[pos].enabled) {
            binding.llRecordEmpty.visibility = View.VISIBLE
        } else {
            binding.llRecordEmpty.visibility = View.GONE
        }
    }
}
