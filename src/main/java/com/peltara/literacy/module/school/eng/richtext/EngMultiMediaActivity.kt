/*
 * Shows an English rich-text lesson: it builds a list of content items from the "rich_text" intent
 * extra, plays an announcement clip over a cover, then fades the cover out and shows the list. The
 * content appears only once two flags are both set: the announcement has ended (finished, failed
 * or absent) and a two-second delay has passed. Whichever of these comes second calls showContent.
 * The adapter gets a listener that ends the lesson when study finishes, and the back and next
 * buttons lead to exit and next-lesson navigation.
 */
package com.peltara.literacy.module.school.eng.richtext

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.platformcore.utils.json.GsonHelper
import com.google.android.exoplayer2.ExoPlaybackException
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.databinding.ActivityMultiMediaBinding
import com.peltara.literacy.entity.school.eng.EngMulitiMediaContentBean
import com.peltara.literacy.entity.school.eng.EngMultiMediaBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.global.globalEnum.CourseType
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.school.eng.EngBaseActivity
import com.peltara.literacy.module.school.eng.adapter.EngRichTextAdapter
import com.peltara.literacy.module.school.eng.adapter.FinishEventListener
import kotlin.jvm.JvmStatic

class EngMultiMediaActivity : EngBaseActivity<ActivityMultiMediaBinding>(R.layout.activity_multi_media), BaseNet,
    MyPlayer.Listener {

    private lateinit var announcePlayer: MyPlayer
    /**
     * Holds a header item, the filtered children of every parsed bean, then a footer item; it is
     * rebuilt in initView and later handed to the adapter.
     */
    private val mContents = ArrayList<EngMulitiMediaContentBean>()
    private var mAdapter: EngRichTextAdapter? = null

    private var contentId: Int = 0

    override fun isFullScreen(): Boolean = true

    override fun initView(binding: ActivityMultiMediaBinding) {
        contentId = lesson.content_id
        announcePlayer = MyPlayer.get(getSelf(), "eng_rich_text_announce")
        announcePlayer.tag = "eng_rich_text_announce"
        announcePlayer.addListener(this)
        binding.tvLessonTitle.text = lesson.title
        binding.ivyNext.visibility = if (detail.hasNextLesson()) View.VISIBLE else View.GONE
        if (detail.bgColor.isNotEmpty()) binding.llRichText.setBackgroundColor(Color.parseColor(detail.bgColor))
        setListeners(binding.ivBack, binding.ivyNext, binding.llAnnounce)

        // If parsing gives null, only the header and footer go in; for example, two beans with 3
        // and 1 matching children give 6 items.
        val list = GsonHelper.parseList(intent.getStringExtra("rich_text"), EngMultiMediaBean::class.java)
        mContents.clear()
        mContents.add(EngMulitiMediaContentBean().apply { type = "word_header" })
        if (null != list) {
            for (beans in list) {
                val childList =
                    beans.children.filter { CourseType.RICH_TEXT_TYPE.types.contains(it.type) }
                mContents.addAll(childList)
            }
        }
        mContents.add(EngMulitiMediaContentBean().apply { type = "word_footer" })
        // Runs after mContents is filled, because the adapter built in showContent reads this
        // list.
        handleCover()
    }

    //播放公告语
    private fun playAnnounceAudio() {
        announcePlayer.start(lesson.announce_audio ?: "")
    }

    /**
     * Set by onFinish, by onPlayerError or by a missing announcement, and checked together with
     * hasEndWait before showContent is called.
     */
    private var hasEndAnnoAudio = false
    private var hasEndWait = false

    //显示内容
    private fun showContent() {
        mBinding?.apply {
            runOnUiThread {
                val disappear = AlphaAnimation(1.0f, 0.0f)
                disappear.duration = 500
                // fillAfter keeps the cover transparent after the 500 ms fade, and it stops taking
                // taps, while the list is attached under it.
                disappear.fillAfter = true
                llAnnounce.isClickable = false
                llAnnounce.startAnimation(disappear)
                handleResult()
            }
        }
    }

    //处理封面
    private fun handleCover() {
        //先播放公告语
        val audio = lesson.announce_audio
        if (null != audio && audio.isNotEmpty()) {
            playAnnounceAudio()
        } else {
            // With no clip to wait for, only the two-second delay holds back the content.
            hasEndAnnoAudio = true
        }
        //再等2秒
        postDelayed(2000L) {
            hasEndWait = true
            // The audio-end callbacks check the same pair of flags, so the later of the two events
            // is the one that shows the content.
            if (hasEndAnnoAudio && hasEndWait) {
                showContent()
            }
        }
    }

    private fun handleResult() {
        mBinding?.apply {
            // A new adapter is built on each call and given the shared listener for the finish
            // event.
            mAdapter = EngRichTextAdapter(this@EngMultiMediaActivity)
            mAdapter?.setData(mContents, detail, lesson, listener)
            val layoutManager = LinearLayoutManager(this@EngMultiMediaActivity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            rvContent.layoutManager = layoutManager
            rvContent.adapter = mAdapter
        }
    }

    private val listener = object : FinishEventListener {
        override fun onStudyFinish(delay: Boolean) {
            this@EngMultiMediaActivity.runOnUiThread {
                // The delay argument is not read; the lesson is always finished at once on the UI
                // thread.
                finishLesson()
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivBack -> exitActivity()
            R.id.ivyNext -> toNextLesson()
        }
    }

    override fun onFinish(player: MyPlayer) {
        // Callbacks from players whose tag differs from the announcement player's are ignored.
        if (player.tag == "eng_rich_text_announce") {
            hasEndAnnoAudio = true
            if (hasEndWait && hasEndAnnoAudio) {
                showContent()
            }
        }
    }

    override fun onPlayerError(player: MyPlayer, error: ExoPlaybackException?) {
        super.onPlayerError(player, error)
        // A playback error counts as the end of the announcement, so a failed clip still lets the
        // content show.
        if (player.tag == "eng_rich_text_announce") {
            hasEndAnnoAudio = true
            if (hasEndWait && hasEndAnnoAudio) {
                showContent()
            }
        }
    }

    override fun interceptExit(): Boolean = true

    companion object {
        @JvmStatic
        fun start(activity: Activity, contentId: Int) {
            // contentId goes into the "content_id" extra, while initView takes contentId from
            // lesson.content_id.
            PageLauncher.start(
                activity,
                EngMultiMediaActivity::class.java,
                "content_id" to contentId
            )
        }
    }

}
