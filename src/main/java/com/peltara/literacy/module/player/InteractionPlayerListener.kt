/*
 * Callbacks for interaction clip playback; each defaults to doing nothing.
 */
package com.peltara.literacy.module.player

interface InteractionPlayerListener {

    fun onInterupted() {}

    fun onFinished() {}

    fun onLoopAudioStart() {}

    fun onNotFound() {} // 本地文件不存在

    fun onStopAllMusic() {}
}
