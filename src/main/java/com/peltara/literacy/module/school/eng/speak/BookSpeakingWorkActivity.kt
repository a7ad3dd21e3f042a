/*
 * Builds the page once from intent extras: the work itself, passed as a Serializable, plus a title
 * and cover urls. The star row shows the mean of the recordings' stars. The controller button
 * toggles playback. playIndex holds the recording now playing, or -1 when stopped, and a single
 * MyPlayer, created on the first play, moves on to the next recording each time one finishes,
 * until the list ends.
 */
package com.peltara.literacy.module.school.eng.speak

import android.app.Activity
import android.view.View
import com.peltara.literacy.R
import com.peltara.literacy.base.BA
import com.peltara.literacy.databinding.ActivityBookSpeakingWorkBinding
import com.peltara.literacy.entity.school.eng.BookMySpeakingBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.utils.image.ImageLoader

/**
 * The child's follow-read work of a picture book: the book's cover and title, the stars and the
 * recordings, which play one after the other.
 */
class BookSpeakingWorkActivity : BA<ActivityBookSpeakingWorkBinding>(R.layout.activity_book_speaking_work) {

    private var work: BookMySpeakingBean? = null
    private var player: MyPlayer? = null
    /**
     * -1 means stopped; 0 or more is the index of the recording now playing.
     */
    private var playIndex = -1

    override fun isFullScreen() = true

    override fun initView(binding: ActivityBookSpeakingWorkBinding) {
        // The field stays null when the extra is missing or of another type. The page then shows
        // an empty work, and playNext does nothing.
        work = intent.getSerializableExtra(KEY_WORK) as? BookMySpeakingBean
        val work = work ?: BookMySpeakingBean()
        binding.tvUserName.text = ClientN.babyNick()
        binding.tvUpdateTime.text = work.updateTime
        binding.tvContent.text = intent.getStringExtra(KEY_UNIT_TITLE) ?: ""
        ImageLoader.with(this).load(ClientN.babyAvatar()).into(binding.ivUserPic)
        ImageLoader.with(this).load(intent.getStringExtra(KEY_CENTER_COVER) ?: "").into(binding.ivContentPic)
        ImageLoader.with(this).load(intent.getStringExtra(KEY_COVER) ?: "").into(binding.ivyContentCover)
        // Stars: the mean of the recordings' stars, 0 to 3.
        val stars = if (work.userAudios.isEmpty()) 0 else work.userAudios.sumOf { it.stars } / work.userAudios.size
        // Integer division rounds down: stars of 3, 2 and 2 give 7 / 3 = 2, so two stars show, and
        // a mean above 3 still shows three. INVISIBLE keeps the space of the hidden stars.
        listOf(binding.ivStar1, binding.ivStar2, binding.ivStar3).forEachIndexed { i, v ->
            v.visibility = if (i < stars) View.VISIBLE else View.INVISIBLE
        }
        setListeners(binding.ivBack, binding.ivController)
    }

    override fun processClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> exitActivity()
            // One button does both jobs: it stops while playing and otherwise starts from the
            // first recording.
            R.id.ivController -> if (playIndex >= 0) stopPlaying() else playNext(0)
        }
    }

    private fun playNext(index: Int) {
        val audios = work?.userAudios ?: return
        // Past the last recording, playback stops and playIndex goes back to -1.
        val audio = audios.getOrNull(index) ?: return stopPlaying()
        playIndex = index
        // The listener is added only when the player is made, so it is never added twice. onFinish
        // moves on only while playIndex is 0 or more, so setting it to -1 ends the chain.
        val p = player ?: MyPlayer.get(this, "book_speaking_work").also {
            player = it
            it.addListener(object : MyPlayer.Listener {
                override fun onFinish(player: MyPlayer) {
                    if (playIndex >= 0) playNext(playIndex + 1)
                }
            })
        }
        // The user's own recording plays; when it is empty, audio_url plays instead.
        p.prepare(audio.userAudio.ifEmpty { audio.audio_url })
        p.play()
    }

    private fun stopPlaying() {
        // Reset before stop, so no later onFinish moves on to the next recording.
        playIndex = -1
        player?.stop()
    }

    companion object {
        private const val KEY_WORK = "work"
        private const val KEY_UNIT_TITLE = "unit_title"
        private const val KEY_COVER = "cover"
        private const val KEY_CENTER_COVER = "center_cover"

        /**
         * The work is passed whole as an extra, and the other values go in as extras too.
         */
        fun start(a: Activity?, work: BookMySpeakingBean, contentId: Int, nodeId: Int, unitTitle: String,
                  cover: String, centerCover: String, backPic: String, courseId: Int, unitId: Int,
                  contentType: String, operateType: String? = "") {
            PageLauncher.start(a, BookSpeakingWorkActivity::class.java,
                    KEY_WORK to work, "content_id" to contentId, "node_id" to nodeId, KEY_UNIT_TITLE to unitTitle,
                    KEY_COVER to cover, KEY_CENTER_COVER to centerCover, "back_pic" to backPic,
                    "course_id" to courseId, "unit_id" to unitId, "content_type" to contentType,
                    "operate_type" to operateType)
        }
    }
}
