/*
 * Hook interface for the video controller. Every method has a default body, so implementers
 * override only the events they need. The defaults send full-screen and back clicks to
 * BaseActivity, load or clear the cover image through ImageLoader, and split visibility changes
 * into onShowControl and onHideControl.
 */
package com.peltara.literacy.module.video.controller

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.utils.image.ImageLoader

interface IVideoControlCallback {
    fun onClickFullScreen(context: Context?, exoControl: IVideoControlView) {
        // A context that is not a BaseActivity makes the click do nothing, while a BaseActivity
        // that is not a video activity throws.
        if (context is BaseActivity) {
            if (context.isVideoActivity()) {
                context.requestFullScreen(exoControl)
            } else {
                throw IllegalStateException("You Should Override isVideoActivity return true")
            }
        }
    }

    fun onClickLandscapeOpenFullScreen() {

    }

    fun onClickLandscapeCloseFullScreen() {

    }

    fun onClickBack(context: Context?) {
        (context as? BaseActivity)?.exitActivity()
    }

    fun onClickShare() {

    }

    fun onClickPlayList() {

    }

    fun onClickOutputScreen(screenController: VideoScreenController){

    }

    fun displayCover(controlView: PlayerControlView, imageView: ImageView, cover: String) {
        // The load request is tied to controlView through ImageLoader.with, and hideCover clears
        // the image through the same kind of request.
        ImageLoader.with(controlView)
            .load(cover)
            .cancelCrop()
            .replace(0)
            .into(imageView)
    }

    fun hideCover(controlView: PlayerControlView, imageView: ImageView) {
        ImageLoader.with(controlView).clear(imageView)
    }

    fun onVisibilityChange(controlView: PlayerControlView, visibility: Int) {
        // Both INVISIBLE and GONE count as hidden.
        if (visibility == View.VISIBLE) {
            onShowControl()
        } else {
            onHideControl()
        }
    }

    fun onShowControl() {

    }

    fun onHideControl() {

    }

    fun onPlayStateChanged(player: Player?, isPlaying: Boolean) {

    }

    fun onPortrait() {

    }

    fun onLandscape() {

    }

    /**
     * 暂停按钮被点击时回调，可在这里自定义操作
     */
    fun onPauseClick() {

    }
}
