/*
 * Declares what a screen hosting an ExoPlayer view exposes. Only currentUrl and currentUri must be
 * implemented; the title, player view, player and click handlers fall back to empty, null or no-op
 * defaults.
 */
package com.peltara.literacy.module.video.screen

import android.view.View
import com.google.android.exoplayer2.ui.PlayerView
import com.peltara.literacy.module.player.GoogleExoPlayer

@Deprecated(message = "")
interface IExoPlayerActivity {
    fun getSourceTitle(): String {
        return "";
    }

    val currentUrl: String;
    val currentUri: String

    fun getPlayerView(): PlayerView? {
        return null;
    }

    fun getGooglePlayer(): GoogleExoPlayer.RealPlayer? {
        return null;
    }

    fun onBackClick(view: View) {}

    fun onFullScreenClick(view: View) {}

    fun onShareClick(view: View) {}
}
