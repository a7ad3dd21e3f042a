/*
 * Lets callers switch a control view between landscape and portrait and set its visibility
 * listener.
 */
package com.peltara.literacy.module.video.controller

import com.google.android.exoplayer2.ui.PlayerControlView

interface IVideoControlView {

    /**
     * 切换为横屏
     */
    fun toLandscape()

    fun toPortrait()

    fun setControlVisibilityListener(listener: PlayerControlView.VisibilityListener?)

}
