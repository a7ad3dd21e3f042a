/*
 * A fragment shell that inflates test_fragment2 through BF with TestFragment2Binding. launch opens
 * it through PageLauncher with a null first argument, and initView is empty.
 */
package com.peltara.literacy.weex.module.test

import com.peltara.literacy.R
import com.peltara.literacy.base.BF
import com.peltara.literacy.databinding.TestFragment2Binding
import com.peltara.literacy.executor.PageLauncher

class TestFragment2 : BF<TestFragment2Binding>(R.layout.test_fragment2) {
    companion object {
        fun launch() {
            PageLauncher.toFragment(null, TestFragment2::class.java)
        }
    }

    override fun initView(binding: TestFragment2Binding) {
    }
}
