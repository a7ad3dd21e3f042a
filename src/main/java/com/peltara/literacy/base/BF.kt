/*
 * A fragment base class that casts the inflated binding to T inside the final initView(View?) and
 * passes it to the typed overload; mBinding is null until then.
 */
package com.peltara.literacy.base

import android.view.View
import androidx.databinding.ViewDataBinding

abstract class BF<T : ViewDataBinding>(layoutRes: Int) :
    BaseFragment2(layoutRes) {
    protected var mBinding: T? = null
    final override fun initView(view: View?) {
        mBinding = mViewDataBinding as T
        initView(mBinding!!)
    }

    open fun initView(binding: T) {

    }


}
