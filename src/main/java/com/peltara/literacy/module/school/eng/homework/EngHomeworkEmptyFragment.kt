/*
 * Shows the fixed empty-homework layout with no view setup, and returns false from
 * isAutoProcessPlayAnim; newInstance builds it without arguments.
 */
package com.peltara.literacy.module.school.eng.homework

import android.view.View
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseFragment2

class EngHomeworkEmptyFragment : BaseFragment2() {

    companion object {
        @JvmStatic
        fun newInstance(): EngHomeworkEmptyFragment = EngHomeworkEmptyFragment()
    }

    override fun getLayoutId() = R.layout.fragment_empty_homework

    override fun isAutoProcessPlayAnim() = false

    override fun initView(view: View?) {
    }

}
