/*
 * Playback event hooks with empty default bodies, so implementers override only the events they
 * need.
 */
package com.peltara.literacy.module.school.player

/**
 * 互动播放器播放回调
 */
interface InteractionEventListener {
    fun onPLayChild() {}
    fun onPlayOrginal() {}
    fun onPlayRecord() {}
    fun onPlayFinish() {}
    fun onComplete() {}
    fun onPlayStarAnimFinish() {}
}
