/*
 * Serializable record of a game video's ids, state, duration, title and URL.
 */
package com.peltara.literacy.entity.cocos

import java.io.Serializable

/**
 * 视频信息
 */
class GameVideoBean : Serializable{
    var duration = 0
    var id = 0
    var package_id = 0
    var state = 0
    var updater = 0
    var video_url = ""
    var title = ""
}
