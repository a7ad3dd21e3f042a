/*
 * Lists a student's own homework entries through three type-based sections and an empty section.
 * setData copies the given values into contents and rebuilds the sections around that one list.
 * The item count follows contents.
 */
package com.peltara.literacy.module.school.adapter.homework

import android.app.Activity

import com.example.platformcore.BaseKit
import com.peltara.literacy.adapter.MultiTypeAdapter
import com.peltara.literacy.adapter.MultiTypeEmptySection
import com.peltara.literacy.entity.school.HomeWorkContentBean

class EngMyHomeworkAdapter(
    val a: Activity?
    , private val parentTag: String = "ENG_HOMEWORK"
) : MultiTypeAdapter(), BaseKit {

    companion object {

        const val VIEW_TYPE_TEXT = 0
        const val VIEW_TYPE_AUDIO = 1
        const val VIEW_TYPE_NINE_PATCH = 2
    }

    private var contents = ArrayList<HomeWorkContentBean>()

    fun setData(values: List<HomeWorkContentBean>) {
        // The list is copied rather than kept, so later changes to values do not reach the
        // sections.
        contents.clear()
        contents.addAll(values)

        // The old sections are removed before the new ones are added, so repeated calls do not
        // duplicate them.
        removeAllSections()
        addSection(EngMyHomeworkTextSection(a, contents, VIEW_TYPE_TEXT))
        addSection(EngMyHomeworkAudioSection(a, contents, VIEW_TYPE_AUDIO, parentTag))
        addSection(EngMyHomeworkNinePatchSection(a, contents, VIEW_TYPE_NINE_PATCH))
        addSection(MultiTypeEmptySection())
    }

    override fun getItemCount(): Int {
        return contents.size
    }

}
