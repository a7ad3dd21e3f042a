/*
 * Serializable data holder for one content block: its type, text and HTML, media URLs, picture
 * size and position, time strings and tip texts. Non-null fields default to an empty string, zero
 * or false.
 */
package com.peltara.literacy.entity.school

import com.peltara.literacy.entity.school.homework.HomeworkNinePatchContentBean

import java.io.Serializable

class HomeWorkContentBean : Serializable {

    /**
     * type : image
     * value :
     * text :
     * html :
     * audio_url :
     * language : en
     * video_url :
     * is_submit : 1
     * pic_position : 1
     * pic_width : 319
     * pic_height : 474
     * pic_url :
     * time:2019/02/15
     * end_time:2019/02/15
     * maxOralDuration:"90秒"
     * tipsTitle:"操作提示"
     * tipsMessage:"请敲击节奏发声"
     * showMask:Boolean
     */

    var type: String = ""
    /**
     * Defaults to true, unlike showMask, which defaults to false.
     */
    var isShowing: Boolean = true
    var value: String = ""
    var text: String = ""
    var html: String = ""
    var audio_url: String = ""
    var language: String = ""
    var maxOralDuration: String = ""
    var video_url: String = ""
    var pic_position: Int = 0
    var pic_width: Int = 0
    var pic_height: Int = 0
    var pic_url: String = ""
    var title: String = ""
    var time: String = ""
    var end_time: String = ""
    var tipsTitle: String = ""
    var tipsMessage: String = ""
    var duration: Int = 0
    var showMask: Boolean = false
    var mediaPos: Int = 0
    /**
     * These two stay null until assigned, so readers must null-check them, unlike the defaulted
     * fields above.
     */
    var list: List<HomeworkNinePatchContentBean>? = null
    var oral_evaluation: String? = null
}
