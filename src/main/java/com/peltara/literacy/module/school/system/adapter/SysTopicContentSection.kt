/*
 * Draws rows whose topicType is "content": the topic's picture and title, a row of its units, and
 * a row of connector lines between those units. The list is shared with the other sections, so
 * positions here are positions in the whole list. The first content row hides its link line to the
 * row above.
 */
package com.peltara.literacy.module.school.system.adapter

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.databinding.SysTopicContentBinding
import com.peltara.literacy.entity.school.eng.EngTopicBean
import com.peltara.literacy.entity.school.sys.SysContentBean

/**
 * 体系课话题内容
 */
class SysTopicContentSection(
    val a: Activity,
    val type: Int,
    val list: List<EngTopicBean>,
    val detail: SysContentBean
    ) : MTS<SysTopicContentBinding>(type, R.layout.sys_topic_content) {


    override fun checkViewType(position: Int): Int {
        // Returning -1 leaves this position unclaimed, so the other sections can claim it.
        return if (isContentType(position)){
            type
        }else{
            -1
        }
    }

    private fun isContentType(position: Int): Boolean {
        return list.size > position && list[position].topicType == "content"
    }

    override fun onBind(binding: SysTopicContentBinding, pos: Int, holder: RecyclerView.ViewHolder) {
        list.getOrNull(pos)?.run {
            imageLoad(cover)
                .into(binding.ivTopicPic)
            // If the list starts with a "preTopicTip" row, the first content row is at index 1;
            // otherwise it is at 0.
            val firstPos = if (list.getOrNull(0)?.topicType == "preTopicTip") 1 else 0
            // 第一个内容项不显示连线
            binding.ivContentLine.visibility = if (pos == firstPos) View.INVISIBLE else View.VISIBLE
            binding.tvTopicTitle.text = title
            binding.rvUnits.layoutManager = LinearLayoutManager(a).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            // Each content row builds a new unit adapter, passing this topic along with the shared
            // detail.
            binding.rvUnits.adapter = SysUnitAdapter(a,children,detail,this)

            // 单元之间的连线，比单元少一个
            binding.rvUnitLine.layoutManager = LinearLayoutManager(a).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            // There is one line for each gap between units. For example, 4 children give a list of
            // 3 zeros, while 0 or 1 children give an empty list.
            binding.rvUnitLine.adapter = SysUnitLineAdapter(a, (IntArray(if (children.isNotEmpty()) children.size -1 else 0 )).toList())

        }
    }
}
