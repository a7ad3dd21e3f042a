/*
 * Stores serializable media URLs and picture size, and converts to and from MediaBean for images
 * and videos. The image pair maps pic_url to path; the video pair maps video_url to path and
 * pic_url to thumbnail.
 */
package com.peltara.literacy.entity.school.homework

import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.media.entity.MediaBean
import java.io.Serializable

class HomeworkMediaBean : Serializable {
    var pic_url: String = ""
    var video_url: String = ""
    var audio_url: String = ""
    var pic_width: Int = 0
    var pic_height: Int = 0
    var duration: Int = 0
    var size: Int = 0

    /**
     * Serializes the whole bean to JSON with GsonHelper.
     */
    override fun toString(): String {
        return GsonHelper.toJson(this)
    }

    fun convertToImage(): MediaBean {
        return MediaBean()
            .apply {
                path = pic_url
                width = pic_width
                height = pic_height
            }
    }

    fun convertToVideo(): MediaBean {
        return MediaBean().apply {
            path = video_url
            thumbnail = pic_url
            width = pic_width
            height = pic_height
        }
    }

    /**
     * Overwrites this instance's fields and returns the same instance for chaining; audio_url,
     * duration and size stay as they were.
     */
    fun fromVideo(media: MediaBean): HomeworkMediaBean {
        video_url = media.path
        pic_url = media.thumbnail
        pic_width = media.width
        pic_height = media.height
        return this
    }

    fun fromImage(media: MediaBean): HomeworkMediaBean {
        pic_url = media.path
        pic_width = media.width
        pic_height = media.height
        return this
    }
}
