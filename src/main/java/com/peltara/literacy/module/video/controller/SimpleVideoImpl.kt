/*
 * Holds one video's URL, metadata and display flags behind the IVideo interface. The fields are
 * filled by chained setter calls after construction, and the IVideo getters read them back. Each
 * setter writes its private field and returns the same instance.
 */
package com.peltara.literacy.module.video.controller

class SimpleVideoImpl(
    private val url: String,
    val outScreenFinish: () -> Boolean = { false },
) : IVideo {
    private var title: String = ""
    private var cover: String = ""
    // Starts at -1 until duration() or trySetDuration supplies a value; width and height start at
    // 0.
    private var duration: Long = -1
    private var width: Int = 0
    private var height: Int = 0

    override fun getUrl(): String = url
    override fun getTitle(): String = title
    override fun getCover(): String = cover
    override fun getDuration(): Long = duration
    override fun getWidth(): Int = width
    override fun getHeight(): Int = height
    // By default the output screen and full screen are shown and share is hidden, unless the
    // matching builder call changes them.
    private var shouldShowOutputScreen: Boolean = true
        get() = field
    private var shouldShowFullScreen: Boolean = true
        get() = field
    private var shouldShowShare: Boolean = false
        get() = field

    fun title(title: String): SimpleVideoImpl {
        this.title = title
        return this
    }

    fun cover(cover: String): SimpleVideoImpl {
        this.cover = cover
        return this
    }

    fun duration(duration: Long): SimpleVideoImpl {
        this.duration = duration
        return this
    }

    fun width(width: Int): SimpleVideoImpl {
        this.width = width
        return this
    }

    fun height(height: Int): SimpleVideoImpl {
        this.height = height
        return this
    }

    fun outputScreen(show: Boolean): SimpleVideoImpl {
        return this.apply {
            this.shouldShowOutputScreen = show
        }
    }

    fun fullScreen(show: Boolean): SimpleVideoImpl {
        return this.apply {
            this.shouldShowFullScreen = show
        }
    }

    fun showShare(show: Boolean): SimpleVideoImpl {
        return this.apply {
            this.shouldShowShare = show
        }
    }

    override fun shouldShowOutputScreen(): Boolean {
        return shouldShowOutputScreen
    }

    override fun shouldShowFullScreen(): Boolean {
        return shouldShowFullScreen
    }

    override fun shouldShowShare(): Boolean {
        return shouldShowShare
    }

    // Runs the constructor's lambda and ignores its Boolean result, so with the default lambda
    // nothing happens.
    override fun playNext() {
        outScreenFinish.invoke()
    }

    // Overwrites the field every time, including any value set earlier through duration().
    override fun trySetDuration(duration: Long) {
        this.duration = duration
    }
}
