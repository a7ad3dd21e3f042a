/*
 * Builds the English lesson's rich-text list from one shared content list. setData copies the
 * items into mContent and registers five sections; each holds that same list and its own view
 * type, and its checkViewType decides which positions it renders. Only the footer also receives
 * the detail, the lesson and the finish listener.
 */
package com.peltara.literacy.module.school.eng.adapter

import android.app.Activity

import com.example.platformcore.BaseKit
import com.peltara.literacy.adapter.MultiTypeAdapter
import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngLessonBean
import com.peltara.literacy.entity.school.eng.EngMulitiMediaContentBean

class EngRichTextAdapter(private val a: Activity) : MultiTypeAdapter(), BaseKit {
    companion object {
        /**
         * 头部视图类型
         */
        const val VIEW_TYPE_HEADER = 0

        /**
         * 文字视图类型
         */
        const val VIEW_TYPE_TEXT = 1

        /**
         * 图片视图类型
         */
        const val VIEW_TYPE_PIC = 2


        const val VIEW_TYPE_VIDEO = 3
        /**
         * 底部视图类型
         */
        const val VIEW_TYPE_FOOTER = 4
    }

    /**
     * Shared by reference with every section, so the clear and addAll in setData change what the
     * sections read.
     */
    private var mContent = arrayListOf<EngMulitiMediaContentBean>()

    /**
     * Rows come only from mContent; the header and footer add no extra rows, so every row is an
     * index into the content list.
     */
    override fun getItemCount(): Int {
        return mContent.size
    }

    fun setData(list: List<EngMulitiMediaContentBean>, detail: EngDetailBean, lesson: EngLessonBean, listener: FinishEventListener) {
        mContent.clear()
        mContent.addAll(list)
        addSection(
            EngHeaderSection(
                a, VIEW_TYPE_HEADER, mContent
            )
        )
        addSection(
            EngTextSection(

                VIEW_TYPE_TEXT, mContent
            )
        )
        addSection(
            EngPicSection(

                VIEW_TYPE_PIC, mContent
            )
        )
        addSection(
            EngVideoSection(
                a, VIEW_TYPE_VIDEO, mContent
            )
        )
        addSection(
            EngFooterSection(
                a, VIEW_TYPE_FOOTER, mContent, detail, lesson, listener
            )
        )
    }
}
