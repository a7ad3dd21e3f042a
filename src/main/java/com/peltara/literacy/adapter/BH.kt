/*
 * Binds the section's header view to a data binding of type T and passes that binding to the
 * subclass's onBind; item binding is a no-op.
 */
package com.peltara.literacy.adapter

import android.app.Activity
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.utils.sectioned.StatelessSection

// Header-only section: items use an empty layout and an empty list.
abstract class BH<T : ViewDataBinding>(a: Activity, @LayoutRes resId: Int) :
    StatelessSection<Any?>(resId, R.layout.item_empty, a, ArrayList()), BaseKitK {

    /**
     * Does nothing, since the section is built with a new empty item list.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {

    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        // The !! operators throw if the holder or the binding returned for the header view is
        // null.
        val bind=DataBindingUtil.bind<T>(holder!!.itemView)!!
        onBind(bind, holder)
    }

    abstract fun onBind(binding: T, holder: RecyclerView.ViewHolder)
}
