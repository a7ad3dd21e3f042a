/*
 * Describes a playable video and its place in a playlist. Every member except getUrl has a
 * default, and playNext and playPrev compute a wrapped index and hand it to playIndex.
 */
package com.peltara.literacy.module.video.controller

/**
 * 播放视频的实体类接口，提供视频信息以及 下一个/上一个 等操作
 */

interface IVideo {
    fun getTitle(): String = ""

    fun getWidth(): Int = 0

    fun getHeight(): Int = 0

    fun getUrl(): String

    fun getDuration(): Long = 0

    fun getCover(): String = ""

    fun playIndex(index: Int): Boolean = false

    fun getPlayListSize(): Int = 0

    fun currentIndex(): Int = 0

    fun shouldShowFullScreen(): Boolean = true

    fun shouldShowShare(): Boolean = false

    fun shouldShowOutputScreen(): Boolean = true

    fun trySetDuration(duration: Long) {

    }

    fun playNext() {
        val size = getPlayListSize()
        if (size == 0) return
        val newIndex = (currentIndex() + 1) % size
        playIndex(newIndex)
    }

    fun playPrev() {
        val size = getPlayListSize()
        if (size == 0) return
        // Adding size keeps the value non-negative: at index 0 of 5, (5 + 0 - 1) % 5 = 4, the last
        // item.
        val newIndex = (size + currentIndex() - 1) % size
        playIndex(newIndex)
    }
}
