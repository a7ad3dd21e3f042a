/*
 * Single callback, empty by default, run when a character's audio finishes playing.
 */
package com.peltara.literacy.module.school.player

/**
 * 角色音频播放完成监听
 */
interface InteractionChildAudioEventListener {
    fun onComplete() {}
}
