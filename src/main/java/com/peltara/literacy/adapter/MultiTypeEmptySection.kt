/*
 * Claims every position it is asked about and renders each as an unbound TextView whose height is
 * converted from 0 dp. Its view type is 100, so only sections with lower view types get checked
 * before it.
 */
package com.peltara.literacy.adapter

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.platformcore.utils.MathUtil
import com.peltara.literacy.adapter.holder.BaseViewHolder

class MultiTypeEmptySection : MultiTypeSection(100) {

    override fun checkViewType(position: Int): Int {
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val emptyView = TextView(parent.context)
        emptyView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MathUtil.dip2px(0f))
        return BaseViewHolder(emptyView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }


}
