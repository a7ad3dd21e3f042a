/*
 * Stores one lyric line, its optional second-language text, and its start and end times in
 * milliseconds.
 */
package com.peltara.literacy.module.player.lyric

import java.io.Serializable

class LrcItem : Serializable {
    var type = ""
    var lrc: String = ""
    var lrcCn: String = ""
    var startTime: Long = -1L
    var endTime: Long = 0L

    companion object {
        const val TYPE_HEADER = "header"
        const val TYPE_EMPTY = "empty"
    }

    /**
     * Returns both texts joined by a newline, or only the one that is non-empty.
     */
    fun getLrcMerged(): String {
        return if (lrcCn.isEmpty()) {
            lrc
        } else if (lrc.isEmpty()) {
            lrcCn
        } else {
            "$lrc\n$lrcCn"
        }
    }

}
