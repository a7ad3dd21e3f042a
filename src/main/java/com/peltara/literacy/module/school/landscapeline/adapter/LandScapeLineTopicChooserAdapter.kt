/*
 * Feeds the topic chooser list from three sections that claim positions by index. The item section
 * takes positions below the topic count. The bottom section takes any position from the count
 * upward. getItemCount adds that extra position only when there are more than eight topics. For
 * example, ten topics give positions 0–9 as items and 10 as the bottom row, while eight topics
 * give no bottom row.
 */
package com.peltara.literacy.module.school.landscapeline.adapter

import com.peltara.literacy.adapter.MultiTypeAdapter
import com.peltara.literacy.adapter.MultiTypeEmptySection
import com.peltara.literacy.entity.school.eng.EngTopicBean

class LandScapeLineTopicChooserAdapter :MultiTypeAdapter() {


    companion object{
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_BOTTOM = 1
    }

    private var listTopic: List<EngTopicBean>? = null

    override fun getItemCount(): Int {
        listTopic?.let {
            val size = it.size
            if(size>8){
               return size + 1
            }else{
                return size
            }
        }
        return 0
    }

    fun setData(content: ArrayList<EngTopicBean>,cb:(pos: Int) -> Unit){
        listTopic = content
        // Sections are rebuilt on every setData, so a repeated call does not stack duplicates.
        removeAllSections()
        addSection(LandScapeLineTopicChooserItemSection(VIEW_TYPE_ITEM,content,cb))
        addSection(LandScapeLineTopicChooserBottomSection(VIEW_TYPE_BOTTOM,content))
        addSection(MultiTypeEmptySection())
        notifyDataSetChanged()

    }

}
