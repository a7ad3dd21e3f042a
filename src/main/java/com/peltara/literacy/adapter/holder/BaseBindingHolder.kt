/*
 * A RecyclerView holder built around a data-binding object. The secondary constructors inflate the
 * layout without attaching it to the parent, then hand the binding to the primary constructor,
 * which passes the binding's root view up.
 */
package com.peltara.literacy.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class BaseBindingHolder(protected val mBinding: ViewDataBinding) :
    BaseViewHolder(
        mBinding.root
    ) {
    constructor(
        inflater: LayoutInflater,
        @LayoutRes resId: Int,
        parent: ViewGroup?
    ) : this(
        DataBindingUtil.inflate<ViewDataBinding>(
            inflater, resId, parent, false
        )
    )

    constructor(parent: ViewGroup, @LayoutRes resId: Int) : this(
        LayoutInflater.from(parent.context),
        resId,
        parent
    )

    /**
     * The caller picks T. If it differs from the inflated binding class, a ClassCastException is
     * thrown where the result is used.
     */
    fun <T : ViewDataBinding> getBinding(): T {
        return mBinding as T
    }
}
