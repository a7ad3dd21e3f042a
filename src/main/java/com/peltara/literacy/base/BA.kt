/*
 * An activity base class that casts the inflated binding to T in beforeInit and routes the untyped
 * initView and initListener hooks to typed overloads.
 */
package com.peltara.literacy.base

import androidx.databinding.ViewDataBinding

abstract class BA<T : ViewDataBinding>(layoutRes: Int) :
    BaseActivity(layoutRes) {

    var mBinding: T? = null
        protected set

    override fun beforeInit() {
        super.beforeInit()
        mBinding = mViewDataBinding as T
    }

    open fun initView(binding: T) {

    }

    open fun initListener(binding: T) {

    }

    /**
     * mBinding stays null until beforeInit runs, so calling this earlier makes !! throw.
     */
    final override fun initView() {
        initView(mBinding!!)
    }

    final override fun initListener() {
        initListener(mBinding!!)
    }

}
