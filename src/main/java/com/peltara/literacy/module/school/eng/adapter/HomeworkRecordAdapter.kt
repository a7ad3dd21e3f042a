/*
 * Shows a list of picture-text records through three sections: one for type 0 rows, one for type 1
 * rows, and a trailing MultiTypeEmptySection. Each call to setData registers these sections and
 * refreshes the whole list.
 */
package com.peltara.literacy.module.school.eng.adapter

import com.peltara.literacy.adapter.MultiTypeAdapter
import com.peltara.literacy.adapter.MultiTypeEmptySection
import com.peltara.literacy.entity.school.eng.EngPictureTextRecordBean
import java.util.ArrayList

class HomeworkRecordAdapter : MultiTypeAdapter() {
    companion object{
        const val VIEW_TYPE_EMPTY = 0
        const val VIEW_TYPE_ITEM = 1
    }

    /**
     * Stays null until setData runs, so the list reports zero rows before then.
     */
    private var listMedia: MutableList<EngPictureTextRecordBean>? = null

    override fun getItemCount(): Int = listMedia?.size ?: 0

    /**
     * The callback is handed to the item section, which calls it with the row position when that
     * row's delete button is tapped.
     */
    fun setData(list: ArrayList<EngPictureTextRecordBean>, cb: (pos: Int) -> Unit){
        listMedia = list

        addSection(
            HomeworkRecordEmptySection(VIEW_TYPE_EMPTY, list)
        )

        addSection(
            HomeworkRecordItemSection(VIEW_TYPE_ITEM, list, cb)
        )

        addSection(MultiTypeEmptySection())

        notifyDataSetChanged()
    }
}
