/*
 * Keeps one MyVideoPlayer for each lifecycle owner and sub key in a registry, each wrapping a
 * MyPlayer obtained under the same key. get creates or reuses an entry and registers it as an
 * observer of the owner's lifecycle. On stop it pauses and remembers whether it was playing, on
 * start it resumes in that case, and on destroy it marks itself destroyed, leaves the registry and
 * releases the MyPlayer. setPlayerView moves the ExoPlayer between views, and getOrNull looks up
 * an entry without creating or attaching one.
 */
package com.peltara.literacy.module.video.controller

import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.example.platformcore.Toolkit
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoListener
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.module.player.MyPlayer

import java.util.HashMap

/**
 *
 * Lifecycle-->
 * stop:         暂停视频，标志位shouldResumePlayer=isPlaying()
 * destroyed:    销毁构造者绑定的myPlayer
 *
 * 可见性不是该类处理的范围
 *
 */
class MyVideoPlayer private constructor(val myPlayer: MyPlayer, private val autoPause: Boolean = true) :
    LifecycleObserver, BaseKitK {

    /**
     * Set once by attach, and any different owner after that is rejected.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Written only in onStop when autoPause is true, so onStart never resumes a player that was
     * already paused before the stop.
     */
    private var shouldResumePlayer: Boolean = false
    var isDestroyed: Boolean = false
        private set

    fun start(url: String, startPositionMs: Long = -1) {
        myPlayer.start(url, startPositionMs)
    }

    fun addVideoListener(videoListener: VideoListener) {
        myPlayer.exoPlayer.addVideoListener(videoListener)
    }

    fun removeVideoListener(videoListener: VideoListener) {
        myPlayer.exoPlayer.removeVideoListener(videoListener)
    }

    private fun attach(lifecycleOwner: LifecycleOwner) {
        // Repeated get calls with the same owner do nothing here, and a different owner that
        // reaches the same key throws instead of observing a second lifecycle.
        if (this.lifecycleOwner == lifecycleOwner) return
        if (this.lifecycleOwner == null) {
            lifecycleOwner.lifecycle.addObserver(this)
            this.lifecycleOwner = lifecycleOwner
        } else {
            throw IllegalStateException("MyPlayer has bean attached to ${this.lifecycleOwner}, new:$lifecycleOwner")
        }
    }


    var previousPlayerView: PlayerView? = null
        private set

    fun setPlayerView(playerView: PlayerView?) {
        if (isDestroyed) {
            return
        }
        // Reset first when released, so binding a view after a release reuses the same MyPlayer.
        if (myPlayer.isReleased) {
            myPlayer.reset()
        }
        // When the view is the same one but no longer holds this player, it is reattached directly
        // rather than through switchTargetView with the same old and new view.
        if (playerView == previousPlayerView && myPlayer.exoPlayer != playerView?.player) {
            previousPlayerView?.player = null
            playerView?.player = myPlayer.exoPlayer
        } else {
            // Otherwise the player moves from the old view to the new one, and a null playerView
            // only detaches it from the old view.
            PlayerView.switchTargetView(myPlayer.exoPlayer, previousPlayerView, playerView)
        }
        previousPlayerView = playerView

    }

    /**
     * 先解绑 previousPlayerView 的 player，再重新绑定 myPlayer.exoPlayer
     */
    internal fun resetPlayerView() {
        // Clearing first means the following setPlayer sees a change, so the view binds the player
        // again.
        previousPlayerView?.player = null
        previousPlayerView?.player = myPlayer.exoPlayer
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(lifecycleOwner: LifecycleOwner) {
        if (shouldResumePlayer) {
            myPlayer.playVideo()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(lifecycleOwner: LifecycleOwner) {
        // With autoPause false the player keeps playing while stopped, and shouldResumePlayer
        // stays false.
        if (!autoPause) return
        shouldResumePlayer = myPlayer.isPlaying()
        myPlayer.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(lifecycleOwner: LifecycleOwner) {
        // Set before release so that setPlayerView ignores any later call on this instance.
        isDestroyed = true
        release(this)
    }

    companion object {
        private const val KEY_MY_VIDEO = "KEY_MY_VIDEO"
        /**
         * Keyed by owner class, owner hash code and sub key; getByKey and release check for the
         * main thread before touching it.
         */
        private val videoPlayers: HashMap<String, MyVideoPlayer> = hashMapOf()

        /**
         * 根据owner获取视频播放器，
         */
        fun get(
            lifecycleOwner: LifecycleOwner,
            subKey: String = ""
        ): MyVideoPlayer {
            // Creation and attaching happen together, so every player returned by get observes its
            // owner's lifecycle.
            return getByKey(getKey(lifecycleOwner, subKey)).also { it.attach(lifecycleOwner) }
        }

        fun getOrNull(
            lifecycleOwner: LifecycleOwner,
            subKey: String = ""
        ): MyVideoPlayer? {
            return videoPlayers[getKey(lifecycleOwner, subKey)]
        }

        private fun getByKey(key: String): MyVideoPlayer {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw IllegalThreadStateException("must be in main thread")
            }
            // A new entry gets a MyPlayer with stopOtherVideo set and a back reference to this
            // wrapper before it is stored.
            return videoPlayers[key] ?: MyVideoPlayer(
                MyPlayer.get(key, true).apply {
                    stopOtherVideo = true
                }
            ).also {
                it.myPlayer.attachedVideoPlayer = it
                videoPlayers[key] = it
            }
        }

        private fun getKey(
            lifecycleOwner: LifecycleOwner,
            subKey: String
        ): String {
            // An owner of class Home with hash code 42 and sub key "a" gives
            // KEY_MY_VIDEO_Home_42_a.
            return "${KEY_MY_VIDEO}_${lifecycleOwner.javaClass.simpleName}_${lifecycleOwner.hashCode()}_$subKey"
        }

        private fun release(myVideoPlayer: MyVideoPlayer) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw IllegalThreadStateException("must be in main thread")
            }
            val player = myVideoPlayer.myPlayer
            Toolkit.log("MyVideoPlayer", "release key:${player.key} url:${player.url}")
            // Removed from the registry before the release, so a later get for the same key builds
            // a new player.
            videoPlayers.remove(myVideoPlayer.myPlayer.key)
            player.release()
        }
    }

}
