/*
 * Binds a section's items through data binding: holders are BaseBindingHolder instances inflated
 * from resId, and each bind fetches the holder's binding as B and hands it to onBind with the
 * position.
 */
package com.peltara.literacy.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BaseKitK

abstract class MTS<B : ViewDataBinding>(viewType: Int, @LayoutRes val resId: Int) : MultiTypeSection(viewType), BaseKitK {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BaseBindingHolder(inflater, resId, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because this section's onCreateViewHolder creates each of its holders as
        // BaseBindingHolder.
        val binding = (holder as BaseBindingHolder).getBinding<B>()
        onBind(binding, position, holder)
    }

    abstract fun onBind(binding: B, pos: Int, holder: RecyclerView.ViewHolder)
}
