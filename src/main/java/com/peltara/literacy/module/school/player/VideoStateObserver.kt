/*
 * Ties the given player to a lifecycle. It pauses the player on stop and resumes it on start only
 * if it was playing at the last stop and canPlay does not say no. It detaches the listener and
 * releases the player on destroy.
 */
package com.peltara.literacy.module.school.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.example.platformcore.Toolkit
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.module.player.GoogleExoPlayer

class VideoStateObserver(
    val activity: BaseActivity,
    var player: GoogleExoPlayer.RealPlayer,
    private val canPlay: (() -> Boolean)? = null,
) : LifecycleObserver {
    private var isForeground = false
    private var shouldResumePlayer = false

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        Toolkit.log("VideoStateObserver", "onStart")
        isForeground = true
        // A null canPlay counts as allowed, and only an explicit false blocks resuming.
        // shouldResumePlayer starts false, so the first ON_START never starts playback.
        if ((canPlay?.invoke() != false) && shouldResumePlayer) {
            player.start()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        Toolkit.log("VideoStateObserver", "onDestroy")
        player.setPlayerListener(null)
        player.release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        Toolkit.log("VideoStateObserver", "onStop")
        isForeground = false
        // shouldResumePlayer reflects whether the player was playing at this stop.
        shouldResumePlayer = player.isPlaying()
        player.pause()
    }
}
