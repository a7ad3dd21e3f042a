/*
 * Opens the group view Weex page for one group-shopping organizer when its row is clicked, passing
 * that bean's id under organizerId.
 */
package com.peltara.literacy.module.school

import android.view.View

import com.peltara.literacy.entity.school.GroupShoppingItemBean
import com.peltara.literacy.weex.bridge.WeexUtil

internal class EnglishCourseDetailGroupListClickListener(private val adapter: EnglishCourseDetailActivity.GroupListAdapter,
                                                         private val bean: GroupShoppingItemBean) : View.OnClickListener {
    override fun onClick(view: View) {
        // A fresh map is built on each click, so each launch carries only this row's organizer id.
        val ppd = HashMap<String, Any>()
        ppd["organizerId"] = bean.id
        WeexUtil.launch(adapter.activity.self, "pages/group-view/index.js", ppd)
    }

}
