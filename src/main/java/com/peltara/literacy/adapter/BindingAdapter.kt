/*
 * ListView-style adapter that inflates a data-binding layout for each new row and rebinds recycled
 * rows through onBind. The binding is stored as the root view's tag when inflated and read back
 * from a recycled convertView, so a convertView must come from this adapter.
 */
package com.peltara.literacy.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.peltara.literacy.base.BaseKitK

abstract class BindingAdapter<T, B : ViewDataBinding>(
    c: Context, l: List<T?>, r: Int
) : android.widget.BaseAdapter(), BaseKitK {

    protected val list = l as List<T>
    protected val ctx = c
    private val resId = r

    override fun getItem(position: Int) = list[position]

    /**
     * Every item reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int) = 0L

    override fun getCount() = list.size

    abstract fun onBind(binding: B, bean: T, pos: Int, p: ViewGroup?)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        if (view == null) {
            val binding =
                DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(ctx), resId, parent, false)
            // The tag holds the binding so a recycled view can be rebound without inflating again.
            binding!!.root.setTag(binding)
            // getOrNull skips onBind for an out-of-range position or a null element, leaving the
            // view as inflated.
            list.getOrNull<Any?>(position)?.let {
                onBind(binding as B, it as T, position, parent)
            }
            view = binding.root
        } else {
            list.getOrNull<Any?>(position)?.let {
                onBind(view.tag as B, it as T, position, parent)
            }
        }
        return view
    }
}
