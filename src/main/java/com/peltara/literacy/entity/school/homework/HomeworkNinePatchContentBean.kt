/*
 * Holds one grid item: its type, picture URL, video URL and duration.
 */
package com.peltara.literacy.entity.school.homework

import java.io.Serializable

class HomeworkNinePatchContentBean : Serializable {
    var type: String = ""           //图片是：image 视频是:video
    var pic_url: String = ""
    var video_url: String = ""
    var duration = 0
}
