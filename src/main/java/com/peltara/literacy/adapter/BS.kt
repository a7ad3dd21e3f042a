/*
 * Binds each item row by taking the binding already stored on a BaseRecyclerViewHolder, plus the
 * list element at that position, and passing both to the abstract onBind.
 */
package com.peltara.literacy.adapter

import android.app.Activity
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.adapter.holder.BaseRecyclerViewHolder
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.utils.sectioned.StatelessSection

abstract class BS<T, B : ViewDataBinding>(@LayoutRes rId: Int, a: Activity, l: List<T>) :
    StatelessSection<T>(rId, a, l), BaseKitK {

    /**
     * Only reorders the arguments, forwarding resId as the primary constructor's first parameter.
     */
    constructor(a: Activity,l:List<T>,@LayoutRes resId: Int) : this(resId, a, l)


    /**
     * Final, so subclasses bind only through onBind; the cast throws for any holder that is not a
     * BaseRecyclerViewHolder.
     */
    final override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val bind = (holder as BaseRecyclerViewHolder).getBinding<B>()
        val bean = mList[position]
        onBind(bind, bean, position, holder)
    }

    abstract fun onBind(binding: B, bean: T, pos: Int, holder: RecyclerView.ViewHolder)
}
