/*
 * Holds one dubbing work record as mutable fields defaulting to zero or empty strings, and is
 * Serializable so the whole object can be passed by Java serialization.
 */
package com.peltara.literacy.entity.school.eng

import java.io.Serializable

class EngDubbingWorkDetailBean : Serializable {
    var id = 0
    var mem_id = 0
    var resource_id = 0
    var video_url: String = ""//合成后的视频地址
    var is_publish = 0
    var is_delete = 0
    var is_finish = 0
    var star_count = 0;
    var title: String = ""
    var cover: String = ""//封面图片
    var bg_img_url: String = ""
    var description: String = ""
    var share_cover_url: String = ""//分享封面图图
    var update_time: String = ""
}
