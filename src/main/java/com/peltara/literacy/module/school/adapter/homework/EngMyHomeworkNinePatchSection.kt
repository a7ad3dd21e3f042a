/*
 * Shows a homework item of type "sudoku" as a three-column grid by filling a nested RecyclerView
 * with the item's own list.
 */
package com.peltara.literacy.module.school.adapter.homework

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.utils.MathUtil
import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.base.extension.setItemDecoration
import com.peltara.literacy.databinding.SectionEngMyHomeworkNinePatchBinding
import com.peltara.literacy.entity.school.HomeWorkContentBean
import com.peltara.literacy.objects.decoration.SimpleGridDivider

class EngMyHomeworkNinePatchSection(override val activity: Activity?, val contents: List<HomeWorkContentBean>,
                                    override val viewType: Int) :
    MTS<SectionEngMyHomeworkNinePatchBinding>(viewType, R.layout.section_eng_my_homework_nine_patch) {

    /**
     * Gives -1 for positions beyond the list or any other type, so another section handles those
     * rows.
     */
    override fun checkViewType(position: Int): Int =
        if (contents.size > position && contents[position].type == "sudoku") viewType else -1

    override fun onBind(binding: SectionEngMyHomeworkNinePatchBinding, pos: Int, holder: RecyclerView.ViewHolder) {
        contents.getOrNull(pos)?.let { bean ->
            activity?.let {
                binding.rvNinePatch.apply {
                    // A new layout manager and adapter are set on every bind; a null list becomes
                    // an empty grid.
                    layoutManager = GridLayoutManager(activity, 3)
                    adapter = EngHomeworkNinePatchContentAdapter(activity, bean.list ?: arrayListOf())
                    // Spacing is 9dp converted to pixels for both directions, with a span count
                    // matching the layout manager's 3.
                    setItemDecoration(SimpleGridDivider(3, MathUtil.dip2px(9f), MathUtil.dip2px(9f)))
                }
            }
        }
    }
}
