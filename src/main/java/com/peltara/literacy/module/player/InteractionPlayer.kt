/*
 * Plays scene interaction audio clips, each identified by a cid. Exclusive clips all share one
 * player under the key "preground-player", and non-exclusive clips get a player keyed by their own
 * cid. An empty URL and the string "stopAllMusic" act as stop commands instead of sources. A
 * cached file named by the MD5 of the URL is played in place of the URL when it exists.
 * currentPlayCid records the active exclusive clip; the listener callbacks read it to detect
 * interruptions, and playerKey reads it to route pause, resume and stop calls to the shared
 * player. Every call does nothing when GameActivity has no lifecycle.
 */
package com.peltara.literacy.module.player

import androidx.lifecycle.LifecycleOwner
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.encrypt.MD5Utils
import com.example.platformcore.utils.storage.RTStorage
import com.google.android.exoplayer2.ExoPlaybackException
import org.cocos2dx.ivy.GameActivity
import java.io.File

/**
 * 场景互动音频播放器
 */
object InteractionPlayer {

    /**
     * Empty means no exclusive clip is active. It is set only when an exclusive clip starts, and
     * cleared by an empty URL or when the owning clip finishes.
     */
    private var currentPlayCid = ""


    /**
     * 音频播放
     * @param exclusive 是否独占播放
     */
    fun playAudio(
        cid: String,
        audioUrl: String,
        exclusive: Boolean,
        isLoop:Boolean,
        cb: InteractionPlayerListener? = null
    ) {
        val lifeCycle: LifecycleOwner? = GameActivity.getLifeCycle()
        lifeCycle?.let {
            // Because all exclusive clips share one key, starting exclusive clip B reuses the
            // player that exclusive clip A was on.
            val mPlayer: MyPlayer = if (exclusive) {
                MyPlayer.get(lifeCycle, "preground-player",true)
            } else {
                MyPlayer.get(lifeCycle, cid, true)
            }
            mPlayer.exclusive = exclusive
            // The player is fetched even for these stop commands. An empty URL also drops
            // exclusive ownership and reports onFinished.
            if (audioUrl.isEmpty()){ // url为空时停止当前音频播放
                currentPlayCid = ""
                MyPlayer.stopAllForeAudio(null)
                cb?.onFinished()
                return
            }
            if (audioUrl == "stopAllMusic"){ // 停止所有音频播放
                MyPlayer.stopAllAudio(null)
                cb?.onStopAllMusic()
                return
            }
            // Remote URLs pass unchecked. A local path that does not exist reports onNotFound and
            // plays nothing.
            if (!audioUrl.startsWith("http") && !audioUrl.startsWith("https") && !File(audioUrl).exists()) {
                cb?.onNotFound()
                return
            }
            if (exclusive) {
                currentPlayCid = cid
            }
            // The tag lets onFinish on the shared player tell clips apart. If A starts and then B
            // starts, the tag becomes B, so A's still-attached listener ignores B's finish.
            mPlayer.tag = cid
            mPlayer.exclusive = exclusive
            if (!exclusive){
                mPlayer.autoRelease = true
            }
            // 优先使用本地缓存的音频文件
            val path =
                "${RTStorage.getExternalPath(FileType.COCOSAUDIO)}/${MD5Utils.md5(audioUrl)}"
            // The cache check runs only after the existence check above, so a missing local path
            // never reaches it.
            val localPath = if (File(path).exists()) path else audioUrl
            mPlayer.start(localPath, isLoop = isLoop)
            // The listener is added after start. On the shared exclusive player it leaves once its
            // clip is over (finished, failed or cut off), so it sees no later clip's events.
            mPlayer.addListener(object : MyPlayer.Listener {

                override fun onPlayStateChanged(player: MyPlayer, isPlaying: Boolean) {
                    // With no exclusive clip active, any stop but the natural end (which releases a
                    // non-exclusive player before this call) counts as an interruption.
                    if(currentPlayCid =="" && !isPlaying && !player.isReleased){ //没有前台音频，也没有在播后台音频
                        cb?.onInterupted()
                    }
                    // Another exclusive clip has taken ownership and this one stopped. Only the
                    // exclusive listener detaches here; a non-exclusive one stays attached.
                    if (currentPlayCid != "" && currentPlayCid != cid && !isPlaying) {
                        cb?.onInterupted()
                        if (exclusive) player.removeListener(this)
                    }
                }

                override fun onStart(player: MyPlayer) {
                    // Non-looping clips report nothing on start.
                    if(isLoop){
                        cb?.onLoopAudioStart()
                    }
                }

                override fun onFinish(player: MyPlayer) {
                    if (player.tag == cid) {
                        // Ownership is cleared only if this clip still holds it, so a newer
                        // exclusive clip's cid is not wiped.
                        if (currentPlayCid == cid) {
                            currentPlayCid = ""
                        }
                        cb?.onFinished()
                        player.removeListener(this)
                        // The shared exclusive player is kept for reuse; a non-exclusive player is
                        // released once its clip ends.
                        if (!mPlayer.isReleased && !exclusive) {
                            mPlayer.release()
                        }
                    }
                }

                override fun onPlayerError(player: MyPlayer, error: ExoPlaybackException?) {
                    // Errors are reported as onFinished, and currentPlayCid is left unchanged.
                    cb?.onFinished()
                    player.removeListener(this)
                    if (!mPlayer.isReleased && !exclusive) {
                        MyPlayer.stopAllForeAudio(player)
                    }
                }

            })
        }
    }

    fun stopAudioByCid(cid: String) {
        val lifeCycle: LifecycleOwner? = GameActivity.getLifeCycle()
        lifeCycle?.let {
            // Stop followed by release. currentPlayCid is not cleared here.
            val player: MyPlayer = MyPlayer.get(lifeCycle, playerKey(cid), false)
            player.stop()
            player.release()
        }
    }

    fun pauseAudioByCid(cid: String) {
        val lifeCycle: LifecycleOwner = GameActivity.getLifeCycle() ?: return
        // getOrNull creates no player, so an unknown cid is ignored.
        MyPlayer.getOrNull(lifeCycle, playerKey(cid))?.pause()
    }

    fun resumeAudioByCid(cid: String) {
        val lifeCycle: LifecycleOwner = GameActivity.getLifeCycle() ?: return
        MyPlayer.getOrNull(lifeCycle, playerKey(cid))?.run {
            play()
        }
    }

    /**
     * With currentPlayCid "c1", "c1" maps to "preground-player" and "c2" stays "c2". An empty cid
     * never maps to the shared key.
     */
    private fun playerKey(cid: String): String =
        if (cid.isNotEmpty() && cid == currentPlayCid) "preground-player" else cid


}
