/*
 * Holds parsed lyric lines in order and renders them for logging as groups of index, text, start
 * time and end time.
 */
package com.peltara.literacy.module.player.lyric

import java.util.ArrayList

class LrcBean {
    var list: ArrayList<LrcItem> = arrayListOf()

    override fun toString(): String {
        var builder = StringBuffer()
        list.forEachIndexed { index, lrcItem ->
            builder.append("{$index, ${lrcItem.lrc}, ${lrcItem.startTime}, ${lrcItem.endTime}}, ")
        }
        return "LrcBean: $builder"
    }
}
