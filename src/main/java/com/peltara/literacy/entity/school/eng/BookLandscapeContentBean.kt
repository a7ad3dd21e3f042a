/*
 * Serializable page of landscape book content with text, translation, highlight and media fields,
 * plus detail beans in newContent.
 */
package com.peltara.literacy.entity.school.eng

import java.io.Serializable

class BookLandscapeContentBean : Serializable {
    var id: Int = 0;
    var show_content: Int = 0;
    var content: String = "";
    var link_content: String = "";
    var translation: String = "";
    var highllight_letter: String = "";
    var highlight_position: String = "";
    var cover: String = "";
    var audio_url: String = "";
    var language: String = "";
    var selectedPosition: Int = 0;

    var isLastPage: Boolean = false//是否是最后一页练习，内部逻辑

    /**
     * Starts as an empty list rather than null.
     */
    var newContent = arrayListOf<BookLandscapeDetailBean>()
}
