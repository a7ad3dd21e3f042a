/*
 * Shows a list of strings as a section of text rows, one row per item, with a divider under every
 * row except the last.
 */
package com.peltara.literacy.sections

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.R
import com.peltara.literacy.adapter.holder.BaseRecyclerViewHolder
import com.peltara.literacy.databinding.ItemSimpleBinding
import com.peltara.literacy.utils.sectioned.StatelessSection

class SimpleSection(val a: Activity, l: List<String>) :
    StatelessSection<String>(R.layout.item_simple, a, l) {

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // 将 ViewHolder 转型为 BaseRecyclerViewHolder
        val baseViewHolder = holder as BaseRecyclerViewHolder
        val binding = baseViewHolder.getBinding<ItemSimpleBinding>()
        // 使用 DataBinding 绑定数据
        binding.tvItem.setText(mList[position])
        // The position is used directly as an index into mList. For three items, rows 0 and 1 show
        // the divider and row 2 hides it.
        if (position != mList.lastIndex) {
            showView(binding.vDivider)
        } else {
            dismissView(binding.vDivider)
        }
    }
}
