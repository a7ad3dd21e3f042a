/*
 * Shows a homework item of type "audio" as a play button with a time label, all rows sharing one
 * MyPlayer fetched by a fixed key. Each row builds a key from TAG, parentTag and its position. A
 * click either starts that row's audio or toggles the playback already running under the same key.
 * A per-holder listener reacts to player callbacks only when the player's tag equals the row's
 * key, and it is kept in holder.tag so rebinding and recycling can detach it.
 */
package com.peltara.literacy.module.school.adapter.homework

import android.app.Activity
import android.graphics.drawable.Animatable
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.utils.MathUtil
import com.peltara.literacy.R
import com.peltara.literacy.adapter.MTS
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.databinding.SectionMyHomeworkAudioBinding
import com.peltara.literacy.entity.school.HomeWorkContentBean
import com.peltara.literacy.module.player.MyPlayer

class EngMyHomeworkAudioSection(
    override val activity: Activity?, val contents: List<HomeWorkContentBean>,
    override val viewType: Int,
    val parentTag: String = "ENG_HOMEWORK_AUDIO_PLAYER") :
    MTS<SectionMyHomeworkAudioBinding>(viewType, R.layout.section_my_homework_audio) {

    private var mPlayer: MyPlayer? = null

    companion object {
        const val TAG = "EngMyHomeworkAudioSection"
    }

    override fun checkViewType(position: Int): Int {
        // Returns -1 when the position is out of range, e.g. with 3 contents, position 3 gives -1
        // even if the type would match.
        return if (contents.size > position && contents[position].type == "audio") viewType else -1
    }

    override fun onBind(binding: SectionMyHomeworkAudioBinding, pos: Int, holder: RecyclerView.ViewHolder) {
        contents.getOrNull(pos)?.let { contentBean ->
            binding.apply {
                // Shows the bean's stored duration until the player reports one; the listener
                // passes player milliseconds divided by 1000 to the same formatter.
                tvDuration.text = MathUtil.formatAudioDuration(contentBean.duration)
                // Reassigned on every bind, so every row of this section reads and writes the same
                // shared player instance.
                mPlayer = MyPlayer.get("eng_homework_audio_player", false)
                bindPlayerListener(holder as BaseBindingHolder, contentBean, mPlayer ?: MyPlayer.get(
                    "eng_homework_audio_player", false))
                ivMyHomeworkPlay.setOnClickListener {
                    // For pos 2 the key is
                    // "EngMyHomeworkAudioSection_ENG_HOMEWORK_AUDIO_PLAYER_2". If the player's
                    // data differs, playback starts from 0 with the key as data; a second click on
                    // the same row toggles instead. The tag is set in both branches so the
                    // listeners' tag checks pick this row.
                    if ("${TAG}_${parentTag}_$pos" != mPlayer?.data) {
                        mPlayer?.tag = "${TAG}_${parentTag}_$pos"
                        mPlayer?.start(contentBean.audio_url, 0, "${TAG}_${parentTag}_$pos")
                    } else {
                        mPlayer?.tag = "${TAG}_${parentTag}_$pos"
                        mPlayer?.toggle()
                    }
                }
            }
        }
    }

    private fun bindPlayerListener(holder: BaseBindingHolder, bean: HomeWorkContentBean, myPlayer: MyPlayer) {
        val binding = holder.getBinding() as SectionMyHomeworkAudioBinding
        // Captured once at bind time, so the listener's key matches the click key only while
        // adapterPosition still equals the bound pos.
        val itemPosition = holder.adapterPosition
        val url = bean.audio_url

        val listener = object : MyPlayer.Listener {
            override fun onDuration(player: MyPlayer, position: Long, cacheProgress: Long, duration: Long) {
                // On a match, a 65000 ms duration is shown as 65; any other row falls back to its
                // bean's duration.
                if (player.tag == "${TAG}_${parentTag}_$itemPosition" && player.url == url) {
                    binding.tvDuration.text = MathUtil.formatAudioDuration(duration.toInt() / 1000)
                } else {
                    binding.tvDuration.text = MathUtil.formatAudioDuration(bean.duration)
                }
            }

            override fun onProgress(player: MyPlayer, position: Long, cacheProgress: Long, duration: Long) {
                if (player.tag == "${TAG}_${parentTag}_$itemPosition" && player.isPlaying(url)) {
                    // Shows remaining time, e.g. duration 65000 and position 20000 give 45.
                    binding.tvDuration.text = MathUtil.formatAudioDuration((duration - position).toInt() / 1000)
                }
            }

            override fun onPlayStateChanged(player: MyPlayer, isPlaying: Boolean) {
                // Only the row whose key and URL are playing gets the animated icon; every other
                // row stops any running animation and shows the static icon.
                if (player.tag == "${TAG}_${parentTag}_$itemPosition" && player.isPlaying(url)) {
                    imageLoadAnim(R.drawable.anim_eng_homework_audio_player)
                        .replace(R.drawable.iv_homework_audio_play_two)
                        .into(binding.ivMyHomeworkPlay)
                } else {
                    (binding.ivMyHomeworkPlay.drawable as? Animatable)?.stop()
                    imageLoad(R.drawable.iv_homework_audio_play_two)
                        .into(binding.ivMyHomeworkPlay)
                }
            }

            override fun onFinish(player: MyPlayer) {
                // Matches on the tag alone and restores the full length as the label, e.g. 65000
                // ms shows 65.
                if (player.tag == "${TAG}_${parentTag}_$itemPosition") {
                    // 结束后状态恢复
                    (binding.ivMyHomeworkPlay.drawable as? Animatable)?.stop()
                    imageLoad(R.drawable.iv_homework_audio_play_two)
                        .into(binding.ivMyHomeworkPlay)
                    binding.tvDuration.text = MathUtil.formatAudioDuration(player.getDuration().toInt() / 1000)
                }
            }
        }

        // The listener is kept on the holder so a rebind or a recycled view removes it; otherwise
        // recycled holders keep receiving callbacks for stale rows.
        (holder.tag as? MyPlayer.Listener)?.let { mPlayer?.removeListener(it) }
        // The new listener's matching depends on the tag that the click handler in onBind sets.
        mPlayer?.addListener(listener)
        holder.tag = listener
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val baseHolder = holder as? BaseBindingHolder
        // Holders that never got a listener in their tag are left untouched.
        val listener = baseHolder?.tag as? MyPlayer.Listener
        listener?.let {
            // 移除 MyPlayer 监听
            mPlayer?.removeListener(it)
            // 停止动画
            val iv = (baseHolder?.getBinding() as SectionMyHomeworkAudioBinding?)?.ivMyHomeworkPlay
            if (iv != null) {
                (iv.drawable as? Animatable)?.stop()
                // Resets the icon so a reused view does not keep showing the playing animation.
                imageLoad(R.drawable.iv_homework_audio_play_two).into(iv)
            }
        }

    }
}
