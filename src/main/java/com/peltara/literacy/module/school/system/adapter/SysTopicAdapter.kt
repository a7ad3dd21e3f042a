/*
 * Shows a topic list in which each row is one of three kinds (a tip before the content, a content
 * topic, or a tip for the next level) and one section draws each kind. All three sections are
 * given the same list instance, so they read the topics that setData fills in. Nothing is shown
 * until setData has run.
 */
package com.peltara.literacy.module.school.system.adapter

import android.app.Activity
import com.example.platformcore.BaseKit
import com.peltara.literacy.adapter.MultiTypeAdapter
import com.peltara.literacy.entity.school.eng.EngTopicBean
import com.peltara.literacy.entity.school.sys.SysContentBean

class SysTopicAdapter(override val activity: Activity) : MultiTypeAdapter(), BaseKit {

    private var topics = arrayListOf<EngTopicBean>()

    companion object {
        const val VIEW_TYPE_PRE_LEVEL = 0
        const val VIEW_TYPE_CONTENT = 1
        const val VIEW_TYPE_NEXT_LEVEL = 2
    }

    override fun getItemCount(): Int {
        return topics.size
    }


    fun setData(content: ArrayList<EngTopicBean>, detail: SysContentBean){
        topics.clear()
        // Sections are cleared before the new ones are added, so calling setData again replaces
        // the list's sections instead of stacking a second set.
        removeAllSections()
        topics.addAll(content)
        addSection(SysTopicPreTipSection(activity,VIEW_TYPE_PRE_LEVEL, topics))
        addSection(
            SysTopicContentSection(
                activity,
                VIEW_TYPE_CONTENT,
                topics,
                detail
            )
        )
        addSection(SysTopicNextTipSection(activity,VIEW_TYPE_NEXT_LEVEL, topics))
    }
}
