/*
 * Holds one dubbing resource's fields and turns its LRC lyric text into per-line EngDubbingSubBean
 * entries. parseLyric pairs the i-th parsed line with the i-th hivoice_lines entry for
 * highlighting and drops lines that contain {hide}. decodeVideoInfo fills videoInfo at most once
 * from a local file. lrcList stays empty until parseLyric runs with a non-empty lyric that
 * LrcParser accepts.
 */
package com.peltara.literacy.entity.school.eng

import com.example.platformcore.utils.media.MediaUtil
import com.example.platformcore.utils.media.entity.MediaBean
import com.peltara.literacy.module.player.lyric.LrcParser
import com.peltara.literacy.objects.paragragh.MyParagraph
import java.io.File
import java.util.Collections

class EngDubbingBean {

    var id: Int = 0
    var course_id: Int = 0
    var resource_id: Int = 0
    var old_id: Int = 0
    var dubbingCount: Int = 0
    var watermark_id: Int = 0
    var is_read: Int = 0
    var advance_time: Int = 0
    var is_optimized: Int = 0
    var is_delete: Int = 0
    var is_publish: Int = 0
    var audio_duration: Int = 0
    var video_duration: Int = 0
    var tag = ""
    var title = ""
    var description = ""
    var share_cover_url = ""
    var bg_img_url = ""
    var xcx_code_url = ""
    var cover = ""
    var original_video_url = ""
    var final_video_url = ""
    var audio_url = ""
    var lyric = ""
    var create_time = ""
    var update_time = ""

    var videoInfo: MediaBean? = null
    var is_highlight: Int = 1
    /**
     * Matched to parsed lyric lines by index, so lines past its size get no highlight.
     */
    var hivoice_lines: List<HighlightBean> = Collections.emptyList()
    var card_model = ""
    var isFinished: Boolean = false
    var language = ""
    var is_translate = 1
    var lrcList: List<EngDubbingSubBean> = Collections.emptyList()
    var hasHideLyc = false

    val isChinese: Boolean
        get() = language == "chinese"

    val isUpperCase: Boolean
        get() = card_model == "upper_case"

    val videoUrl: String
        get() = final_video_url

    fun isHighlightEnabled() = is_highlight == 1

    fun parseLyric() {

        // An empty lyric or a failed parse returns early and leaves lrcList and hasHideLyc
        // unchanged.
        if (lyric.isEmpty()) return

        val lrcBean = LrcParser.parseLrc(lyric) ?: return

        val tmpList = lrcBean.list

        val tmpLrcList = mutableListOf<EngDubbingSubBean>()
        for (i in tmpList.indices) {
            val lrcItem = tmpList[i]
            val highlightText =
                hivoice_lines.getOrNull(i)?.let {
                    MyParagraph.parseHighlight(lrcItem.lrc, listOf(it))
                }
            tmpLrcList.add(EngDubbingSubBean(lrcItem, highlightText, is_translate == 1))
        }

        // Lines marked with {hide} are left out of the list
        lrcList = mutableListOf<EngDubbingSubBean>().apply {
            // Filtering happens after highlights are assigned, so highlight indexes follow the
            // original line order, hidden lines included.
            for (item in tmpLrcList) {
                if (!item.content.contains("{hide}")) {
                    add(item)
                } else {
                    // Only ever set to true here, and it records that at least one line was
                    // dropped.
                    hasHideLyc = true
                }
            }
        }
    }

    fun decodeVideoInfo(file: File) {

        // Once info is decoded, later calls return here, even for a different file.
        if (videoInfo != null) return

        val mediaBean = MediaBean()
        // videoInfo is set only when decoding succeeds, so after a failure it stays null and a
        // later call tries again.
        if (MediaUtil.decodeVideoInfo(file, mediaBean)) {
            videoInfo = mediaBean
        }
    }
}
