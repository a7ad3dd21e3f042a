/*
 * Supplies the footer row for an English lesson list. It claims a position only when the entry
 * there has type "word_footer", and its finish button reports study completion.
 */
package com.peltara.literacy.module.school.eng.adapter

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.databinding.ItemEngFooterBinding
import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngLessonBean
import com.peltara.literacy.entity.school.eng.EngMulitiMediaContentBean

/**
 * @ Deascription：语英课程词卡adapter provider
 */
class EngFooterSection(val a: Activity, val type: Int, val list: List<EngMulitiMediaContentBean>,val detail: EngDetailBean, val lesson: EngLessonBean,val listener: FinishEventListener) : MTS<ItemEngFooterBinding>(type, R.layout.item_eng_footer) {

    /**
     * Each bind sets a new click listener that calls onStudyFinish with true.
     */
    override fun onBind(binding: ItemEngFooterBinding, pos: Int, holder: RecyclerView.ViewHolder) {
        binding.ivyFinishBtn.setOnClickListener {listener.onStudyFinish(true)  }

    }

    override fun checkViewType(position: Int): Int {
        // Returns -1 when the position is not this footer.
        return if (isContentType(position)) type else -1
    }

    private fun isContentType(position: Int): Boolean {
        // The size check makes a position past the list's end return false instead of reading out
        // of range.
        return  list.size > position && list[position].type == "word_footer"
    }


}
