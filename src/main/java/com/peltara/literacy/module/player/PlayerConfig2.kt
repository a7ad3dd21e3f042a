/*
 * Holds constants shared by the player code: log switches, ratio thresholds, player tags and
 * types, action strings and remote-control codes. It also maps a repeat mode to its icon resource.
 */
package com.peltara.literacy.module.player

import androidx.annotation.DrawableRes
import com.peltara.literacy.R

object PlayerConfig2 {

    const val TAG = "Player2"


    const val SOURCE_TAG_DOWNLOAD = "download" //下载源

    // 开关日志
    val final_player_log_on = true
    val final_processor_log_on = true

       const val PLAY_OVER_RATIO = 0.85f
    const val AUTO_BUFFER_RATIO = 0.1f

    // 视频播放器
    const val LESSON_VIDEO_TAG = "ivy_lesson_video_tag"

    const val LESSON_PLAYER_TAG = "ivy_lesson_player_tag"

    // 音频播放器
    const val RADIO_PLAYER_TAG = "ivy_radio_player_tag"

    // 缓冲播放器
    const val BUFFER_PLAYER_TAG = "ivy_buffer_player_tag"


    // 课程播放器(音视频)
    const val PLAYER_TYPE_LESSON = "player_lesson"

    // 电台播放器(音频)
    const val PLAYER_TYPE_RADIO = "player_radio"

    // 普通播放器(音视频)
    const val PLAYER_TYPE_NORMAL = "player_normal"

    /**
     * 切换播放模式
     */
    @DrawableRes
    fun getRepeatModeRes(repeatMode: Int): Int =
        if (repeatMode == 0) {
            // Only repeatMode 0 gives the all-repeat icon; every other value, negatives included,
            // gives single-repeat.
            R.drawable.play_mode_all_repeat
        } else {
            R.drawable.play_mode_single_repeat

        }

    // 切换播放模式(白色图标)
    fun getRepeatModeResWhite(repeatMode: Int): Int =
        if (repeatMode == 0) {
            // Uses the same mapping as getRepeatModeRes, with white icons.
            R.drawable.play_mode_all_repeat_white
        } else {
            R.drawable.play_mode_single_repeat_white

        }


    // 后台播放
    const val ACTION_AUDIO_PAGE = 4
    const val ACTION_AUDIO_REMOTE = "com.peltara.literacy.action_audio_remote"
    const val ACTION_AUDIO_EXTRA = "audio_player_extra"

    // 远程控制
    const val ACTION_AUDIO_PLAY = 0
    /**
     * The control codes 0 to 3 do not overlap ACTION_AUDIO_PAGE, which is 4.
     */
    const val ACTION_AUDIO_PREV = 1
    const val ACTION_AUDIO_NEXT = 2
    const val ACTION_AUDIO_STOP = 3

    // 状态更新
    const val ACTION_AUDIO_STATE = "com.peltara.literacy.action_audio_state"
}
