/*
 * A fragment shell that inflates test2 through BF with Test2Binding. launch opens it via
 * PageLauncher with a null first argument, and initView does nothing.
 */
package com.peltara.literacy.weex.module.test

import com.peltara.literacy.R
import com.peltara.literacy.base.BF
import com.peltara.literacy.databinding.Test2Binding
import com.peltara.literacy.executor.PageLauncher

class TestFragment : BF<Test2Binding>(R.layout.test2) {
    companion object {
        fun launch() {
            PageLauncher.toFragment(null, TestFragment::class.java)
        }
    }

    override fun initView(binding: Test2Binding) {

    }
}
