/*
 * On click, opens the bean's app_url through RTRouter, passing the adapter's a as the first
 * argument.
 */
package com.peltara.literacy.module.school.landscapeline

import android.view.View
import com.peltara.literacy.entity.common.JumpBean
import com.peltara.literacy.executor.RTRouter

class EntranceJumpClickListener(private val adapter: LandScapeLineActivity.EntranceAdapter, private val bean: JumpBean): View.OnClickListener{
    override fun onClick(view: View) {
        RTRouter.launchUri(adapter.a, bean.app_url)
    }
}
