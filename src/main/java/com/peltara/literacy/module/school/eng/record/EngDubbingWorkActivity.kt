/*
 * Shows the child's name and avatar, then asks the server for this content's dubbing and plays its
 * video. requestData sends the content id from the intent. show fills in the update time and, when
 * the work has a video url, binds the video to the page's view and starts a single MyVideoPlayer,
 * which is kept in a field and reused by later loads.
 */
package com.peltara.literacy.module.school.eng.record

import android.app.Activity
import android.view.View
import com.peltara.literacy.R
import com.peltara.literacy.base.BA
import com.peltara.literacy.databinding.ActivityEngDubbingWorkBinding
import com.peltara.literacy.entity.school.eng.EngDubbingWorkBean
import com.peltara.literacy.entity.school.eng.EngDubbingWorkDetailBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.module.video.controller.MyVideoPlayer
import com.peltara.literacy.module.video.controller.SimpleVideoImpl
import com.peltara.literacy.utils.image.ImageLoader
import io.reactivex.functions.Consumer

/**
 * The child's dubbing work of a video lesson: loads the child's published dubbing of the lesson
 * and plays its merged video.
 */
class EngDubbingWorkActivity : BA<ActivityEngDubbingWorkBinding>(R.layout.activity_eng_dubbing_work) {

    /**
     * Created on the first show and reused afterwards, so a second load makes no new player.
     */
    private var videoPlayer: MyVideoPlayer? = null

    override fun isFullScreen() = true

    override fun initView(binding: ActivityEngDubbingWorkBinding) {
        binding.tvUserName.text = ClientN.babyNick()
        ImageLoader.with(this).load(ClientN.babyAvatar()).into(binding.ivUserPic)
        setListeners(binding.ivBack)
    }

    override fun requestData() {
        // A missing content id is sent as 0. When the reply has no myDubbing, nothing is shown.
        httpGet("api/m-course/dubbing/myDubbing")
                .form("contentId", intent.getIntExtra(KEY_CONTENT_ID, 0))
                .result(EngDubbingWorkBean::class.java)
                .subscribe(Consumer { work -> work.myDubbing?.let { show(it) } })
    }

    private fun show(dubbing: EngDubbingWorkDetailBean) {
        // Nothing is shown while mBinding is null.
        val binding = mBinding ?: return
        binding.tvUpdateTime.text = dubbing.update_time
        val url = dubbing.video_url
        // The update time is still shown when there is no video url; only the player part is
        // skipped.
        if (url.isEmpty()) return
        val player = videoPlayer ?: MyVideoPlayer.get(this, "dubbing_work").also { videoPlayer = it }
        // The view gets the video and its cover before the player attaches to it and starts.
        binding.videoContent.setVideo(SimpleVideoImpl(url).cover(dubbing.cover))
        player.setPlayerView(binding.videoContent)
        player.start(url)
    }

    override fun processClick(v: View?) {
        if (v?.id == R.id.ivBack) exitActivity()
    }

    companion object {
        private const val KEY_CONTENT_ID = "content_id"

        /**
         * The defaults let callers leave out the last three arguments. Every value goes into the
         * intent as an extra.
         */
        fun start(a: Activity?, contentId: Int, backPic: String, courseId: Int, unitId: Int, contentType: String,
                  isHistoryWorks: Boolean = false, monday: String = "", operateType: String? = "") {
            PageLauncher.start(a, EngDubbingWorkActivity::class.java,
                    KEY_CONTENT_ID to contentId, "back_pic" to backPic, "course_id" to courseId, "unit_id" to unitId,
                    "content_type" to contentType, "is_history_works" to isHistoryWorks, "monday" to monday,
                    "operate_type" to operateType)
        }
    }
}
