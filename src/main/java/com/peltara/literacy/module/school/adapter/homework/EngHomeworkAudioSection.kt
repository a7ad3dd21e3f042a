/*
 * Renders one audio row of a homework list and links its play button, seek bar and duration label
 * to a player fetched by a fixed key. Each row identifies itself with a tag string built from
 * levelTag and its position, and the player's tag and url decide which row a callback updates.
 * onBind sets up the controls and calls bindPlayerListener, which removes the holder's previous
 * listener before adding a new one; onViewRecycled removes it again. While the user drags, the
 * seek bar's own tag is set so progress callbacks do not move the thumb under their finger.
 */
package com.peltara.literacy.module.school.adapter.homework

import android.graphics.drawable.Animatable
import android.widget.SeekBar

import androidx.recyclerview.widget.RecyclerView

import com.example.platformcore.utils.MathUtil
import com.google.android.exoplayer2.C
import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.databinding.SectionEngHomeworkAudioBinding
import com.peltara.literacy.entity.school.HomeWorkContentBean
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.school.eng.homework.EngHomeworkActivity

class EngHomeworkAudioSection(
    val a: BaseActivity?,
    val l: MutableList<HomeWorkContentBean>,
    val t: Int,
    val levelTag: Int = 0
) :
    MTS<SectionEngHomeworkAudioBinding>(
        t,
        R.layout.section_eng_homework_audio
    ) {
    /**
     * Reassigned on every bind with the same key. The seek, click and listener code all read this
     * field rather than a local, so they act on whichever player the latest bind fetched.
     */
    private var mPlayer: MyPlayer? = null

    override fun checkViewType(position: Int): Int {
        // Claims a position only when it is inside the list and its item type is "audio"; -1
        // leaves it to another section, including positions past the end.
        return if (l.size > position && l[position].type == "audio") t else -1
    }

    override fun onBind(
        binding: SectionEngHomeworkAudioBinding,
        pos: Int,
        holder: RecyclerView.ViewHolder
    ) {
        // An out-of-range pos or a null activity leaves the binding untouched.
        l.getOrNull(pos)?.let { bean ->
            a?.let {
                mPlayer =
                    MyPlayer.get("eng_homework_audio_player", false)
                binding.apply {
                    tvAudioDuration.text = MathUtil.formatAudioDuration(bean.duration)
                    // Both progress values are reset because a reused holder may still show
                    // another row's playback.
                    sbProcess.progress = 0
                    sbProcess.secondaryProgress = 0
                    // The listener registered here captures this row's url and the holder's
                    // adapter position, and callbacks are filtered with them.
                    bindPlayerListener(
                        holder as BaseBindingHolder,
                        l[pos],
                        mPlayer ?: MyPlayer.get("eng_homework_audio_player", false)
                    )
                    sbProcess.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onStartTrackingTouch(seekBar: SeekBar?) {
                            if (EngHomeworkActivity.clickable_homework) {
                                // Marks the bar as being dragged; onProgress checks this flag and
                                // skips updates until the drag ends.
                                seekBar?.tag = true
                            }
                        }

                        override fun onProgressChanged(
                            seekBar: SeekBar?,
                            progress: Int,
                            fromUser: Boolean
                        ) {
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {
                            // The flag is cleared before any branch runs, so progress updates
                            // resume whichever way playback is restarted.
                            if (EngHomeworkActivity.clickable_homework) {
                                seekBar?.tag = false
                                // Starts fresh when the player holds another url or has no known
                                // duration yet (C.TIME_UNSET). The start offset scales the thumb
                                // fraction to the item's duration in milliseconds: progress 50 of
                                // max 100 with a 30 s duration gives 0.5 × 30000 = 15000 ms.
                                if (mPlayer?.url != l[pos].audio_url || (mPlayer != null && mPlayer!!.getDuration() == C.TIME_UNSET)) {
                                    mPlayer?.start(
                                        l[pos].audio_url,
                                        if (seekBar != null) (seekBar.progress.toFloat() / seekBar.max * (bean.duration * 1000L)).toLong() else 0,
                                        "EngHomeworkAudioSection_${levelTag}_$pos"
                                    )
                                } else if (mPlayer != null && mPlayer!!.tag == "EngHomeworkAudioSection_${levelTag}_$pos") {
                                    // Same url and this row already owns the player, so it seeks
                                    // in place and resumes if playback was paused.
                                    mPlayer?.seekTo(if (seekBar != null) (seekBar.progress.toFloat() / seekBar.max * (bean.duration * 1000L)).toLong() else 0)
                                    if (mPlayer?.isPlaying(l[pos].audio_url) == false) {
                                        mPlayer?.toggle()
                                    }
                                } else {
                                    // Same url but another row owns the tag, so playback restarts
                                    // under this row's tag at the dragged offset.
                                    mPlayer?.start(
                                        l[pos].audio_url,
                                        if (seekBar != null) (seekBar.progress.toFloat() / seekBar.max * (bean.duration * 1000L)).toLong() else 0,
                                        "EngHomeworkAudioSection_${levelTag}_$pos"
                                    )
                                }
                            }
                        }
                    })
                    ivPlayer.setOnClickListener {
                        // Tapping a row that does not own the player claims the tag and starts its
                        // audio from the beginning; tapping the owning row toggles play and pause.
                        if ("EngHomeworkAudioSection_${levelTag}_$pos" != mPlayer?.tag) {
                            mPlayer?.tag = "EngHomeworkAudioSection_${levelTag}_$pos"
                            mPlayer?.start(l[pos].audio_url, data = "EngHomeworkAudioSection_${levelTag}_$pos")
                        } else {
                            mPlayer?.tag = "EngHomeworkAudioSection_${levelTag}_$pos"
                            mPlayer?.toggle()
                        }
                    }
                }
            }
        }
    }

    private fun bindPlayerListener(
        holder: BaseBindingHolder,
        bean: HomeWorkContentBean,
        myPlayer: MyPlayer
    ) {
        val binding = (holder as BaseBindingHolder).getBinding() as SectionEngHomeworkAudioBinding
        // Every callback builds its tag from this adapter position, read once at bind time.
        val position = holder.adapterPosition
        val audioUrl = bean.audio_url
        val listener = object : MyPlayer.Listener {
            override fun onDuration(
                player: MyPlayer,
                progress: Long,
                bufferedProgress: Long,
                duration: Long
            ) {
                // Only the owning row with the matching url takes the player's duration, in
                // milliseconds, as the bar maximum, so later progress values map straight onto the
                // bar. Other rows fall back to the item's stored duration, in seconds.
                if ("EngHomeworkAudioSection_${levelTag}_$position" == player.tag && player.url == audioUrl) {
                    binding.apply {
                        sbProcess.max = duration.toInt()
                        sbProcess.progress = progress.toInt()
                        tvAudioDuration.text =
                            MathUtil.formatAudioDuration(duration.toInt() / 1000)
                    }
                } else {
                    binding.apply {
                        sbProcess.progress = 0
                        tvAudioDuration.text = MathUtil.formatAudioDuration(bean.duration)
                    }
                }
            }

            override fun onProgress(
                player: MyPlayer,
                progress: Long,
                bufferedProgress: Long,
                duration: Long
            ) {
                // Shows the remaining time: a duration of 30000 ms and progress of 12000 ms
                // display 18 seconds.
                if ("EngHomeworkAudioSection_${levelTag}_$position" == player.tag && player.isPlaying(
                        audioUrl
                    )
                ) {
                    if (binding.sbProcess.tag != true) {
                        binding.sbProcess.progress = progress.toInt()
                        binding.tvAudioDuration.text = MathUtil.formatAudioDuration(
                            (duration - progress).toInt() / 1000
                        )
                    }
                }
            }

            override fun onPlayStateChanged(player: MyPlayer, isPlaying: Boolean) {
                if ("EngHomeworkAudioSection_${levelTag}_$position" == player.tag && player.isPlaying(
                        audioUrl
                    )
                ) {
                    // The animated icon runs only while this row's url is playing under its tag;
                    // any other state stops the animation and shows the static icon.
                    imageLoadAnim(R.drawable.anim_eng_homework_audio_player).replace(R.drawable.iv_homework_audio_play_two).into(
                        binding.ivPlayer
                    )
                } else {
                    (binding.ivPlayer.drawable as? Animatable)?.stop()
                    imageLoad(R.drawable.iv_homework_audio_play_two).into(binding.ivPlayer)
                }
            }

            override fun onFinish(player: MyPlayer) {
                // Matches on tag alone, then resets the bar and icon and shows the full duration
                // read from the player.
                if ("EngHomeworkAudioSection_${levelTag}_$position" == player.tag) {//一次播放完成
                    binding.sbProcess.progress = 0
                    (binding.ivPlayer.drawable as? Animatable)?.stop()
                    imageLoad(R.drawable.iv_homework_audio_play_two).into(binding.ivPlayer)
                    binding.tvAudioDuration.text =
                        MathUtil.formatAudioDuration(player.getDuration().toInt() / 1000)
                }
            }
        }
        // The listener is kept on the holder so a rebind or onViewRecycled can detach it; without
        // that every rebind would add another live listener to the shared player.
        ((holder as BaseBindingHolder).tag as? MyPlayer.Listener)?.let { mPlayer?.removeListener(it) }
        mPlayer?.addListener(listener)
        (holder as BaseBindingHolder).tag = listener
    }

    /**
     * Detaches the holder's listener and resets the bar and icon, so a reused holder shows no
     * leftover progress or running animation.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? BaseBindingHolder)?.tag?.let {
            if (it is MyPlayer.Listener) {
                mPlayer?.removeListener(it)
                (holder as? BaseBindingHolder)?.apply {
                    val binding = (holder as BaseBindingHolder).getBinding() as SectionEngHomeworkAudioBinding?
                    if (binding != null) {
                        binding.sbProcess.progress = 0
                        (binding.ivPlayer.drawable as? Animatable)?.stop()
                        imageLoad(R.drawable.iv_homework_audio_play_two).into(
                            binding.ivPlayer
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "EngHomeworkAudioSection"
    }

}
