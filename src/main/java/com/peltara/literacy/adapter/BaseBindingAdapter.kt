/*
 * RecyclerView adapter over a fixed list in which every row inflates the data-binding layout
 * resId, and subclasses fill that binding in onBind. Holder creation and each bind also pass the
 * view's context to extractActivity, so the inherited Activity reference stays current.
 */
package com.peltara.literacy.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BaseKitK
import java.lang.ref.WeakReference

abstract class BaseBindingAdapter<T, B : ViewDataBinding>(
    l: List<T?>,
    val resId: Int
) : BaseAdapter<BaseBindingHolder>(), BaseKitK {

    /**
     * The cast checks no elements and wraps nothing, so later changes to the caller's list show in
     * getItemCount and binding.
     */
    protected val list = l as List<T>
    protected var activityRef: WeakReference<Activity>? = null

    protected fun getItem(position: Int): T {
        return list[position]
    }

    abstract fun onBind(binding: B, bean: T, pos: Int, holder: BaseBindingHolder)

    override fun onBindViewHolder(holder: BaseBindingHolder, position: Int) {
        onBind(holder.getBinding<B>(), list[position], position, holder)
        holder.itemView.let {
            extractActivity(it.context)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Final, so subclasses change inflation through createBindingHolder; the Activity is captured
     * from the parent before any holder exists.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        extractActivity(parent.context)
        return createBindingHolder(parent, viewType)
    }

    open fun createBindingHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val inflater = LayoutInflater.from(parent.context)
        return BaseBindingHolder(inflater, resId, parent)
    }
}
