/*
 * Maps a playback position to the index of the word being spoken and answers per word whether to
 * highlight it; callers redraw only when onProgress or cancel returns true.
 */
package com.peltara.literacy.objects.paragragh

import android.graphics.Color
import com.peltara.literacy.entity.school.eng.HighlightWordBean

class HighlightText
    constructor() {

        //列表
        var list:List<HighlightWordBean> = listOf()

        //高亮颜色
        var color: Int = Color.parseColor("#00B097")

        //当前索引
        var current: Int = -1

        //进度更新时，
        //是否刷新界面
        fun onProgress(position: Long): Boolean {
            // The old index is kept to report a change; a position inside no word's range gives
            // -1, e.g. 500 with words spanning 0–400 and 600–900.
            val current = current
            this.current = list.indexOfFirst {
                it.timeBegin <= position && it.timeEnd > position
            }
            return current != this.current
        }

        //取消
        fun cancel(): Boolean {
            val current = current
            this.current = -1
            // True only if a word was highlighted, so clearing twice asks for one redraw.
            return current >= 0
        }

        //是否高亮来控制样式
        fun isHighlight(item: HighlightWordBean): Boolean {
            val index = current
            return index >= 0 && item == list.getOrNull(index)
        }

        //获取高亮Item
        fun getItem(index: Int = current): HighlightWordBean? {
            return list.getOrNull(index)
        }

}
