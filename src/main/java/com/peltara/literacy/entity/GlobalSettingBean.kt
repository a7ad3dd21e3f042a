/*
 * Serializable global settings: a children lock flag plus progress bar options for dynamic games,
 * videos and interactive videos.
 */
package com.peltara.literacy.entity

import java.io.Serializable

/**
 * @describe  global setting
 */
class GlobalSettingBean: Serializable {
    var children_lock: Boolean = false
    var dynamic_game_progress_bar: Boolean = false
    var video_progress_bar: String = ""
    var interaction_video_progress_bar: String = ""
}
