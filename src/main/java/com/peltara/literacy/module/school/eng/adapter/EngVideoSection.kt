/*
 * Video row of the English rich-text list, for items of type "word_video". onBind fetches a
 * per-activity player keyed by the row position and gives the controller the item's URL, cover and
 * duration. It then stores the player in the holder tag and attaches it to the row's player view,
 * preparing it only for a new URL. onViewRecycled looks the player up again by position and
 * detaches it if it still points at the recycled view. Both methods cast the activity to
 * EngMultiMediaActivity, so it must be one.
 */
package com.peltara.literacy.module.school.eng.adapter

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.databinding.ItemEngVideoBinding
import com.peltara.literacy.entity.school.eng.EngMulitiMediaContentBean
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.school.eng.richtext.EngMultiMediaActivity
import com.peltara.literacy.module.video.MyPlayerControlView
import com.peltara.literacy.module.video.controller.IVideo
import com.peltara.literacy.module.video.controller.MyVideoPlayer

class EngVideoSection(val a: Activity, val type: Int, val list: List<EngMulitiMediaContentBean>) : MTS<ItemEngVideoBinding>(type, R.layout.item_eng_video) {
    override fun onBind(binding: ItemEngVideoBinding, pos: Int, holder: RecyclerView.ViewHolder) {
        val data = list.getOrNull(pos)
        data?.let {
            // Keyed by the position string, so the same row index gets the same player on rebind.
            val player = MyVideoPlayer.get(a as EngMultiMediaActivity, pos.toString())
            val controlView: MyPlayerControlView = binding.playerView.findViewById(R.id.exo_controller)
            controlView.setVideo(object : IVideo {
                override fun getUrl(): String {
                    return data.videoUrl
                }

                override fun getCover(): String {
                    return data.video_cover
                }

                override fun getDuration(): Long {
                    // Converts seconds to milliseconds: 90 gives 90000, and zero or a negative
                    // value gives 0.
                    return if (data.video_duration > 0) data.video_duration * 1000L else 0L
                }

                override fun getTitle(): String {
                    return ""
                }

                override fun shouldShowFullScreen(): Boolean {
                    return false
                }

                override fun shouldShowOutputScreen(): Boolean {
                    return false
                }

                override fun shouldShowShare(): Boolean {
                    return false
                }

            })
            binding.playerView.setControllerHideOnTouch(false)
            (holder as BaseBindingHolder).tag = player
            // The controller stays on screen while the video is paused or finished and hides on
            // touch only during playback.
            player.myPlayer.setListener(object : MyPlayer.Listener {
                override fun onPause(player: MyPlayer) {
                    super.onPause(player)
                    binding.playerView.setControllerHideOnTouch(false)
                }

                override fun onPlay(player: MyPlayer) {
                    super.onPlay(player)
                    binding.playerView.setControllerHideOnTouch(true)
                }

                override fun onFinish(player: MyPlayer) {
                    super.onFinish(player)
                    binding.playerView.setControllerHideOnTouch(false)
                }
            })
            player.setPlayerView(binding.playerView)
            // Skips prepare when the player already holds this URL, so rebinding a row does not
            // reload the video.
            if (player.myPlayer.url != data.videoUrl) {
                player.myPlayer.prepare(data.videoUrl)
            }
        }

    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        holder as BaseBindingHolder
        holder.getBinding() as ItemEngVideoBinding
        // Uses getOrNull, so recycling a row whose player was never fetched does nothing.
        val player = MyVideoPlayer.getOrNull(a as EngMultiMediaActivity, holder.adapterPosition.toString())
        // Detaches only if this view is still the player's last view, so a player that has moved
        // to another row keeps its new view.
        if (player != null && player.previousPlayerView == holder.getBinding<ItemEngVideoBinding>().playerView) {
            player.setPlayerView(null)
        }
    }

    override fun checkViewType(position: Int): Int {
        return if (isContentType(position)) type else -1
    }

    /**
     * 判断数据是否为正文类型
     * @param position Int
     * @return Boolean
     */
    private fun isContentType(position: Int): Boolean {
        return list.size > position && list[position].type == "word_video"
    }
}
