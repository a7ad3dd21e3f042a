/*
 * Loads a video cover string into the control's image view through ImageLoader, with the request
 * tied to the given PlayerControlView.
 */
package com.peltara.literacy.module.school.eng.record

import android.widget.ImageView

import com.google.android.exoplayer2.ui.PlayerControlView
import com.peltara.literacy.module.video.controller.IVideoControlCallback
import com.peltara.literacy.utils.image.ImageLoader

internal class EngDubbingVideoCallback : IVideoControlCallback {
    override fun displayCover(
        controlView: PlayerControlView,
        imageView: ImageView,
        cover: String
    ) {
        ImageLoader.with(controlView).load(cover).cancelOSS().replace(0).into(imageView)
    }
}
