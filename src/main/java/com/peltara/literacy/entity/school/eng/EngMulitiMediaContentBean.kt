/*
 * Holds one multimedia content item as mutable fields, with word_ids kept as a single string and
 * videoUrl stored next to video_id.
 */
package com.peltara.literacy.entity.school.eng

class EngMulitiMediaContentBean {
    var id = 0
    var rich_text_id = 0
    var type: String = ""
    var title: String = ""
    var cover: String = ""
    var video_id = 0
    var word_ids: String = ""
    var video_cover: String = ""
    var video_duration = 0
    var videoUrl: String = ""
    var content:String = ""
}
