/*
 * Section that binds type 1 rows, which are audio recordings, to one MyPlayer instance held by the
 * section. Tapping a row either toggles the current playback or switches the player to that row,
 * using a tag built from the row's path. Each bind registers a listener that swaps the play icon
 * between animated and static and shows a countdown while the row plays. The listener is stored on
 * the item view so that the next bind or recycling of that view removes it before it can update a
 * view that now shows another row.
 */
package com.peltara.literacy.module.school.eng.adapter

import android.graphics.drawable.Animatable
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.utils.MathUtil
import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.databinding.HomeworkRecordItemSectionBinding
import com.peltara.literacy.entity.school.eng.EngPictureTextRecordBean
import com.peltara.literacy.module.player.MyPlayer

class HomeworkRecordItemSection(
    val type: Int,
    val list: MutableList<EngPictureTextRecordBean>,
    val cb: (pos: Int) -> Unit
) :
    MTS<HomeworkRecordItemSectionBinding>(
        type,
        R.layout.homework_record_item_section
    ) {
    companion object {
        const val TAG = "HomeworkRecordItemSection"
    }

    /**
     * Obtained once, when the section is created, and used by every row it binds.
     */
    private val player = MyPlayer.get("eng_homework_audio_player", false)

    override fun checkViewType(position: Int): Int {
        // Only rows whose record type is 1 are claimed; any other row returns -1.
        return if (list[position].type == 1) viewType else -1
    }

    override fun onBind(
        binding: HomeworkRecordItemSectionBinding,
        pos: Int,
        holder: RecyclerView.ViewHolder
    ) {
        val bean = list[pos]

        // Identifies which row owns the player; two records with the same path get the same tag.
        val tagData = "TAG-${bean.path}"
        binding.tvRecordDuration.text = MathUtil.formatAudioDuration(bean.duration)
        binding.ivRecordDelete.setOnClickListener {
            // Playback is stopped only when this row's recording is the one playing, and then the
            // delete callback runs either way.
            if (player.tag == tagData && player.isPlaying(bean.path))
                player.stop()
            cb(pos)
        }

        binding.llRecordContent.setOnClickListener {
            // Disabled records ignore taps and never take over the player.
            if (!bean.enabled){
                return@setOnClickListener
            }
            // A second tap on the row that already owns the player pauses or resumes it; a tap on
            // another row retags the player and starts that row's file.
            if (tagData == player.tag) {
                player.toggle()
            } else {
                player.tag = tagData
                player.start(url = bean.path, data = tagData)
            }
        }

        val listener = object : MyPlayer.Listener {
            override fun onPlayStateChanged(player: MyPlayer, isPlaying: Boolean) {

                // Every registered listener gets each state change, so each one checks the tag and
                // path to decide whether its own row is the one playing.
                if (player.tag == tagData && player.isPlaying(bean.path)) {
                    //图片变播放动画
                    imageLoadAnim(R.drawable.anim_eng_homework_audio_player)
                        .replace(R.drawable.iv_homework_audio_play_two)
                        .into(binding.ivRecordPlay)
                } else {
                    //图片变播放静态
                    (binding.ivRecordPlay.drawable as? Animatable)?.stop()
                    imageLoad(R.drawable.iv_homework_audio_play_two)
                        .into(binding.ivRecordPlay)
                }
            }

            // When playback ends, the row shows its stored duration again instead of the last
            // countdown value.
            override fun onFinish(player: MyPlayer) {
                if (player.tag == tagData) {
                    binding.tvRecordDuration.text =
                        MathUtil.formatAudioDuration(bean.duration)
                }
            }

            override fun onDuration(
                player: MyPlayer,
                position: Long,
                buffered: Long,
                duration: Long
            ) {
                // The player reports milliseconds, so 65000 becomes 65 seconds; rows that don't
                // own the player fall back to their stored duration.
                if (player.tag == tagData && player.url == bean.path) {
                    binding.tvRecordDuration.text =
                        MathUtil.formatAudioDuration(duration.toInt() / 1000)
                } else {
                    binding.tvRecordDuration.text =
                        MathUtil.formatAudioDuration(bean.duration)
                }
            }

            override fun onProgress(
                player: MyPlayer,
                position: Long,
                buffered: Long,
                duration: Long
            ) {
                // Shows the time left: with a duration of 30000 and a position of 12500, that is
                // 17500 / 1000 = 17 seconds, because integer division drops the fraction.
                if (player.tag == tagData && player.isPlaying(bean.path)) {
                    binding.tvRecordDuration.text =
                        MathUtil.formatAudioDuration((duration - position).toInt() / 1000)
                }
            }
        }

        (holder.itemView.tag as? MyPlayer.Listener)?.let { player.removeListener(it) }
        // The listener from the previous bind was removed just above, so a reused view never has
        // two listeners writing into it.
        player.addListener(listener)
        // The listener is kept on the item view so a rebind or onViewRecycled can remove it.
        holder.itemView.tag = listener
    }

    /**
     * Removing the listener here keeps a recycled view from receiving player events for the row it
     * used to show.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder.itemView.tag as MyPlayer.Listener?)?.let { player.removeListener(it) }
    }
}
