/*
 * Image row of the English rich-text list. It claims positions whose content item has type
 * "word_img" and loads that item's cover into the row's image view.
 */
package com.peltara.literacy.module.school.eng.adapter

import androidx.recyclerview.widget.RecyclerView

import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.databinding.ItemEngPicBinding
import com.peltara.literacy.entity.school.eng.EngMulitiMediaContentBean

class EngPicSection(val type: Int, val list: List<EngMulitiMediaContentBean>) : MTS<ItemEngPicBinding>(type, R.layout.item_eng_pic) {
    override fun onBind(binding: ItemEngPicBinding, pos: Int, holder: RecyclerView.ViewHolder) {
        val data = list.getOrNull(pos)
        // A position past the end of the list loads an empty string instead of failing.
        imageLoad(data?.cover ?: "")
            .sizeOriginal()
            .into(
                binding.ivPic
            )
    }

    override fun checkViewType(position: Int): Int {
        return if (isContentType(position)) type else -1
    }

    /**
     * 判断数据是否为正文类型
     * @param position Int
     * @return Boolean
     */
    private fun isContentType(position: Int): Boolean {
        // The bounds check comes first, so a position beyond the list yields -1 instead of an
        // exception.
        return list.size > position && list[position].type == "word_img"
    }
}
