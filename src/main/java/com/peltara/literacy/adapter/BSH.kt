/*
 * Handles header and item binding for one section: the header view gets a binding of type H
 * created by DataBindingUtil, and each item reuses the type-B binding on its holder together with
 * its mList element, both handed to abstract callbacks.
 */
package com.peltara.literacy.adapter

import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.adapter.holder.BaseRecyclerViewHolder
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.utils.sectioned.StatelessSection

abstract class BSH<T, H : ViewDataBinding, B : ViewDataBinding>(
    headerResId: Int,
    itemResId: Int,
    a: Activity,
    l: List<T>
) :
    StatelessSection<T>(headerResId, itemResId, a, l), BaseKitK {
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        // Unlike items, the header binds its view directly instead of reading a binding stored on
        // a BaseRecyclerViewHolder.
        val binder = DataBindingUtil.bind<H>(holder!!.itemView)!!
        onBinderHeader(binder, holder)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val binding = (holder as BaseRecyclerViewHolder).getBinding<B>()
        val bean = mList[position]
        onBind(binding, bean, position, holder)
    }

    abstract fun onBinderHeader(binding:H,holder: RecyclerView.ViewHolder)

    abstract fun onBind(binding: B, bean: T, pos: Int, holder: RecyclerView.ViewHolder)

}
