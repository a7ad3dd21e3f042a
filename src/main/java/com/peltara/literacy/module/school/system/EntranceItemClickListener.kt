/*
 * On each click, passes the bean's app_url, together with the adapter's a, to RTRouter.launchUri.
 */
package com.peltara.literacy.module.school.system

import android.view.View
import com.peltara.literacy.entity.common.JumpBean
import com.peltara.literacy.executor.RTRouter

internal class EntranceItemClickListener(private val adapter: SysList1Activity.EntranceAdapter, private val bean: JumpBean) : View.OnClickListener {
    override fun onClick(view: View) {
        RTRouter.launchUri(adapter.a, bean.app_url)
    }
}
