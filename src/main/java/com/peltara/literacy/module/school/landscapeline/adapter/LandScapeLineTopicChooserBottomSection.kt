/*
 * Chooser section that claims every position at or beyond the end of the topic list. It therefore
 * renders the single trailing row that the chooser adds when there are more than eight topics. Its
 * look comes entirely from the layout, so onBind sets nothing.
 */
package com.peltara.literacy.module.school.landscapeline.adapter

import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.databinding.LandscapeLineTopicChooseBottomSectionBinding
import com.peltara.literacy.entity.school.eng.EngTopicBean

class LandScapeLineTopicChooserBottomSection(
    val type: Int,
    val list: List<EngTopicBean>
) :
    MTS<LandscapeLineTopicChooseBottomSectionBinding>(
        type, R.layout.landscape_line_topic_choose_bottom_section
    ) {
    override fun checkViewType(position: Int): Int {
        // Returning -1 tells the host that this section does not handle the position.
        return if (position >= list.size)type else -1
    }


    override fun onBind(
        binding: LandscapeLineTopicChooseBottomSectionBinding,
        pos: Int,
        holder: RecyclerView.ViewHolder
    ) {
    }
}
