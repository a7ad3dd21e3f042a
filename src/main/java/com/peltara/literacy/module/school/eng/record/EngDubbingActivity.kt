/*
 * Runs an English dubbing lesson: a video plays above a horizontal, one-page-at-a-time list of
 * subtitle lines, and the user records a voice take for each line. Each page holder owns an
 * OralEvalManager that records and scores its line, storing the result and uploaded url on the
 * line bean. While recording or replaying a take, the video plays muted and paging is locked. Once
 * every line has a recording, the merge button appears, and merge uploads the per-line audio list,
 * publishes it, and drives a progress bar. Two first-run guide overlays, tracked in SPUtils, hold
 * back playback until they are dismissed in order.
 */
package com.peltara.literacy.module.school.eng.record

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.example.platformcore.setLeftMargin
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.anim.AnimUtil
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.sharedPreference.SPUtils
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.databinding.EngDubbingBinding
import com.peltara.literacy.databinding.EngDubbingFragmentBinding
import com.peltara.literacy.databinding.EngOralTipLayoutBinding
import com.peltara.literacy.entity.school.card.CardUserAudioBean
import com.peltara.literacy.entity.school.eng.EngDubbingBean
import com.peltara.literacy.entity.school.eng.EngDubbingSubBean
import com.peltara.literacy.entity.school.eng.HighlightWordBean
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.record.oral.OralEvalManager
import com.peltara.literacy.module.school.eng.EngBaseActivity
import com.peltara.literacy.module.school.eng.EngUtil
import com.peltara.literacy.module.school.eng.adapter.RecyclerPagerHelper
import com.peltara.literacy.module.video.MyPlayerControlView
import com.peltara.literacy.module.video.controller.IVideoControlCallback
import com.peltara.literacy.module.video.controller.MyVideoPlayer
import com.peltara.literacy.module.video.controller.SimpleVideoImpl
import com.peltara.literacy.network.Http
import com.peltara.literacy.network.HttpDownloader
import com.peltara.literacy.objects.paragragh.HighlightSpan
import com.peltara.oral.eval.model.OralEvalResult

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * @Description 英语配音
 */
class EngDubbingActivity : EngBaseActivity<EngDubbingBinding>(R.layout.eng_dubbing), RecyclerPagerHelper.OnPageChangeListener {

    /**
     * Shared video player; its inner MyPlayer (myPlayerVideo) handles both normal line playback
     * and the muted playback during recording.
     */
    private lateinit var myVideoPlayer: MyVideoPlayer
    private lateinit var myPlayerVideo: MyPlayer
    /**
     * myPlayerRecord is handed to every page's OralEvalManager to play back takes, and
     * myPlayerAudio plays the audio_url track from the line start while a take is recorded.
     */
    private lateinit var myPlayerRecord: MyPlayer
    private lateinit var myPlayerAudio: MyPlayer
    private lateinit var dubbingBean: EngDubbingBean
    /**
     * Index of the selected page, set in onPageSelected and read when the highlight toggle is
     * applied to the visible page.
     */
    private var currentSubPos = 0
    /**
     * Merge progress in the range 0 to 1; setProgress never lets it go down until cancelProgress
     * resets it to 0.
     */
    var currentProgress = 0f
    /**
     * Set when the publish request succeeds; it switches the progress ticker from slow approach to
     * fast completion.
     */
    var finishFlag = false
    /**
     * Set when the upload chain starts and cleared by cancelProgress.
     */
    var uploadFlag = false
    private var httpDisposable: Disposable? = null
    private var progressDisposable: Disposable? = null
    /**
     * Starts from the stored prefs; set to true when the highlight tip is shown or when
     * highlighting is unsupported, and read back on mask clicks.
     */
    private var hasShowHighLightTip = SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_TIP_STATE, false)
    private var hasShowLyricScrollTip = SPUtils.getInstance().getBoolean(SPUtils.ENG_LYRIC_SCROLL_TIP_STATE, false)
    /**
     * No-op consumer passed to every page's text view as its scrollable listener.
     */
    private val onScrollable = Consumer<Boolean> { }

    override fun initView(binding: EngDubbingBinding) {
        // The "dubbing" extra must be present; the !! throws if it can't be parsed, before any
        // view is set up.
        dubbingBean = getGsonObject("dubbing", EngDubbingBean::class.java)!!
        val videoPath = EngUtil.getEngDownloadPath(dubbingBean.videoUrl)
        myVideoPlayer = MyVideoPlayer.get(self, "english_dubbing")
        myPlayerVideo = myVideoPlayer.myPlayer
        myPlayerRecord = MyPlayer.get(self, "english_dubbing")
        myPlayerAudio = MyPlayer.generate(this)
        // Non-exclusive, so this track can sound at the same time as the muted video during
        // recording.
        myPlayerAudio.exclusive = (false)
        myPlayerAudio.prepare(EngUtil.getEngDownloadPath(dubbingBean.audio_url))
        binding.playerView.setResizeMode(EngUtil.resizeMode)
        // Missing videoInfo gives a width and height of 0 to the video descriptor.
        binding.playerView.setVideo(SimpleVideoImpl(videoPath).cover(dubbingBean.cover).width(dubbingBean.videoInfo?.width ?: 0).height(dubbingBean.videoInfo?.height ?: 0))
        val controlView = MyPlayerControlView.get(binding.playerView)
        controlView?.setCallback(object : IVideoControlCallback {})
        // PagerSnapHelper.attachToRecyclerView throws if a fling listener is already set, so any
        // existing one is cleared first.
        binding.recyclerView.setOnFlingListener(null)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)
        // RecyclerPagerHelper watches scrolling and reports settled page changes back to
        // onPageSelected.
        val pagerHelper = RecyclerPagerHelper(snapHelper)
        pagerHelper.addListener(this)
        binding.recyclerView.addOnScrollListener(pagerHelper)
        binding.recyclerView.setTouchEnabled(true)
        binding.recyclerView.adapter = EngDubbingAdapter(dubbingBean.lrcList)
        setListeners(this, binding.mergeButton, binding.ivyMyWorkEntrance, binding.ivHighLightMode, binding.vMask, binding.flHighLightTip, binding.flLyricScrollTip)
        myPlayerVideo.prepare(videoPath)

        //以父布局中心为轴缩放展开，动画时长200毫秒
        val scaleAnimation = ScaleAnimation(
                0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_PARENT, 0.5f,
                Animation.RELATIVE_TO_PARENT, 0.5f)
        scaleAnimation.duration = 200
        scaleAnimation.fillAfter = true  // 设置动画结束后保持当前的位置（即不返回到动画开始前的位置）
        scaleAnimation.repeatCount = 0  // 设置不重复执行
        binding.playerView.startAnimation(scaleAnimation)

        // The icon reflects the stored highlight preference, which defaults to on; lines without
        // highlighting hide it and count the highlight tip as already seen.
        if (dubbingBean.isHighlightEnabled()) {
            if (SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE, true)){
                imageLoad(R.drawable.eng_open_highlight).into(binding.ivHighLightMode)
            }else{
                imageLoad(R.drawable.eng_close_highlight).into(binding.ivHighLightMode)
            }
            binding.ivHighLightMode.visibility = View.VISIBLE
        } else {
            binding.ivHighLightMode.visibility = View.GONE
            hasShowHighLightTip = true
        }

        // No scroll event fires for the first page, so selection is triggered by hand; an
        // oldPosition of -1 makes getOrNull return null, so nothing is detached.
        onPageSelected(binding.recyclerView, 0, -1)


        // Guides run in order: the highlight tip first, only when highlighting exists and it was
        // never shown, then returning so the scroll tip waits for its click; otherwise the scroll
        // tip shows if it was never confirmed.
        if (!SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_TIP_STATE, false)) {
            if (dubbingBean.isHighlightEnabled()) {
                //还没展示过逐词高亮引导，先显示逐词高亮引导
                handleHighLightTip()
                return
            }
        }
        if(!SPUtils.getInstance().getBoolean(SPUtils.ENG_LYRIC_SCROLL_TIP_STATE, false)){
           //是第一次进入，显示滚动引导
            handleLyricScrollTip()
        }
    }

    /**
     * The player view is bound only after the first layout measure.
     */
    override fun onFirstMeasured() {
        myVideoPlayer.setPlayerView(mBinding!!.playerView)
    }

    /**
     * The upload is cancelled before super.onDestroy so its callbacks and progress ticker stop
     * with the screen.
     */
    override fun onDestroy() {
        myPlayerAudio.release()
        cancelUpload()
        super.onDestroy()
    }

    /**
     * Single click dispatcher for the views registered in initView.
     */
    override fun processClick(v: View?) {
        v ?: return
        if (v == mBinding?.mergeButton) {
            merge()
        } else if (v == mBinding?.ivyMyWorkEntrance) {
            //下载图片
            Http.download2(detail.courseBgpic).file(RTStorage.getPath2(FileType.IMAGE, RTStorage.getName(detail.courseBgpic))).start(object : HttpDownloader.Listener {
                override fun onTaskFail(task: HttpDownloader.Task, msg: String, error: Exception?) {
                    super.onTaskFail(task, msg, error)
                    toast("网络异常，请稍后重试")
                }

                override fun onTaskSuccess(task: HttpDownloader.Task, file: File) {
                    EngDubbingWorkActivity.start(self, lesson.content_id, detail.courseBgpic, detail.courseId, detail.currentUnitId, detail.contentType, operateType = detail.operate_type)
                }

            })
        } else if (v == mBinding?.ivHighLightMode){
            val binding = mBinding?:return
            // Flips the stored highlight flag and applies it only to the current page's paragraph;
            // other pages pick it up in their next onBind.
            SPUtils.getInstance().put(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE,!SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE, true))
            dubbingBean.lrcList.getOrNull(currentSubPos)?.paragraph?.setHighlightEnabled(SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE, true))
            if (SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE, true)){
                toast("开启逐词高亮")
                imageLoad(R.drawable.eng_open_highlight).into(binding.ivHighLightMode)
            }else{
                toast("关闭逐词高亮")
                imageLoad(R.drawable.eng_close_highlight).into(binding.ivHighLightMode)
            }
        }else if (v == mBinding?.vMask){
            // Mask tap: if the scroll tip was already shown in this session, confirm it and start;
            // otherwise show the tip when never confirmed, or confirm and start.
            if (hasShowLyricScrollTip){
                SPUtils.getInstance().put(SPUtils.ENG_LYRIC_SCROLL_TIP_STATE, true)
                startPlayAudio()
                return
            }
            if (!SPUtils.getInstance().getBoolean(SPUtils.ENG_LYRIC_SCROLL_TIP_STATE, false)){
                handleLyricScrollTip()
            }else{
                SPUtils.getInstance().put(SPUtils.ENG_LYRIC_SCROLL_TIP_STATE, true)
                startPlayAudio()
            }
        }else if (v == mBinding?.flHighLightTip){
            // Dismissing the highlight tip leads to the scroll tip unless it is already confirmed,
            // in which case playback starts.
            mBinding?:return
            hasShowHighLightTip = true
            if (!SPUtils.getInstance().getBoolean(SPUtils.ENG_LYRIC_SCROLL_TIP_STATE, false)){
                handleLyricScrollTip()
            }else{
                startPlayAudio()
            }
        }else if (v == mBinding?.flLyricScrollTip){
            // Only a click on the scroll tip (or the mask after it was shown) writes its
            // confirmation, which unlocks playback in startPlayAudio and onPageSelected.
            SPUtils.getInstance().put(SPUtils.ENG_LYRIC_SCROLL_TIP_STATE, true)
            startPlayAudio()
        }
    }

    /**
     * Replay hides the works entrance, scrolls back to the first page after 50 ms, and restarts
     * the video from 0 after 100 ms, so the seek lands after the scroll starts.
     */
    override fun onReplay() {
        super.onReplay()
        if (mBinding != null) {
            mBinding!!.ivyMyWorkEntrance.visibility = View.GONE
            postDelayed(50L) { mBinding!!.recyclerView.smoothScrollToPosition(0) }
            postDelayed(100L) {
                myPlayerVideo.seekTo(0L)
                myPlayerVideo.play()
            }
        }
    }

    /**
     * The running upload and its progress UI are torn down before the base failure handling.
     */
    override fun onFail(errorMsg: String) {
        cancelUpload()
        super.onFail(errorMsg)
    }

    /**
     * Returns true in every case.
     */
    protected override fun interceptExit(): Boolean {
        return true
    }

    /**
     * The tip-shown pref is written as soon as the tip appears, so later checks in startPlayAudio
     * and onPageSelected treat the highlight guide as done.
     */
    private fun handleHighLightTip(){
        mBinding?.let { binding->
            hasShowHighLightTip = true
            binding.flTip.visibility = View.VISIBLE
            binding.flHighLightTip.visibility = View.VISIBLE
            binding.flLyricScrollTip.visibility = View.GONE
            SPUtils.getInstance().put(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_TIP_STATE, true)
            binding.tvHighLightGestureTip.text = "开启/关闭\"逐词高亮\""
        }
    }

    /**
     * Unlike the highlight tip, showing this tip doesn't persist anything; confirmation is saved
     * only when the user taps through it.
     */
    private fun handleLyricScrollTip(){
        mBinding?.let { binding->
            hasShowLyricScrollTip = true
            binding.flTip.visibility = View.VISIBLE
            binding.flHighLightTip.visibility = View.GONE
            binding.flLyricScrollTip.visibility = View.VISIBLE
        }
    }

    private fun startPlayAudio(){
        mBinding?.let { binding->
            binding.flTip.visibility = View.GONE
            binding.flHighLightTip.visibility = View.GONE
            binding.flLyricScrollTip.visibility = View.GONE
            binding.flTip.visibility = View.GONE
            if (!SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_TIP_STATE, false)) {
                if (dubbingBean.isHighlightEnabled()) {
                    //逐词高亮引导还没展示过，不需要播放音频
                    return
                }
            }
            if (SPUtils.getInstance().getBoolean(SPUtils.ENG_LYRIC_SCROLL_TIP_STATE, false)) {
                //已经看过滚动引导，开始播放
                play(0)
            }
        }
    }

    /**
     * Pauses video and take playback, then chains two requests: save the per-line list, then
     * publish by the returned id.
     */
    private fun merge() {
        myPlayerVideo.pause()
        myPlayerRecord.pause()
        var observable = Observable.just(true)
                .flatMap(Function<Boolean, ObservableSource<JSONObject>> {
                    assertInMainThread()
                    uploadFlag = true
                    val list: MutableList<HashMap<String, Any?>> = ArrayList(dubbingBean.lrcList.size)
                    for(b in dubbingBean.lrcList){
                        // Any line without an uploaded take url aborts the whole chain with an
                        // RTException, reported in onError.
                        if (b.url.isEmpty()) {
                            throw RTException("上传失败!")
                        }
                        val map: HashMap<String, Any?> = HashMap(4)
                        map["audioUrl"] = b.url
                        // Times go from milliseconds to seconds, e.g. a startTime of 2500 and
                        // duration of 1800 are sent as 2.5 and 1.8.
                        map["duration"] = b.duration / 1000f
                        map["time"] = b.startTime / 1000f
                        list.add(map)
                    }
                    httpPost("api/m-course/dubbing/saveDubbing")
                             .form("lycs", list)
                             .form("resourceId", dubbingBean.id)
                             .form("video_url", dubbingBean.videoUrl)
                             .form("needBgm", dubbingBean.hasHideLyc)
                             .form("audio_url",dubbingBean.audio_url)
                             .result()
                }).flatMap(Function<JSONObject, ObservableSource<JSONObject>> {
                    // A missing or non-positive id from the save call stops the chain before
                    // publishing.
                    val id = it.optInt("id")
                    if (id <= 0) {
                        throw RTException("网络请求错误，请退出重试!")
                    }
                    httpPost("api/m-course/dubbing/publishDubbing")
                            .form("dubbingId", id).result()
                })
        // The merge overlay is shown before subscribing so it is visible while the progress ticker
        // runs.
        showOrHideMergeLayout(true)
        observable.subscribe(object : Observer<JSONObject> {
            override fun onSubscribe(d: Disposable) {
                // The disposable is kept so cancelUpload can abort the chain, and the fake
                // progress starts at the same moment.
                httpDisposable = d
                startHttpProgress()
            }

            override fun onNext(t: JSONObject) {
                log("merge result $t")
                // finishFlag lets the ticker run to 100%, and onProgressFinish then ends the flow.
                finishFlag = true
                showOrHideMergeButton(false)
            }

            override fun onError(e: Throwable) {
                // Only RTException messages are shown to the user; any error resets the upload
                // state through cancelUpload.
                if (e is RTException) {
                    toast(e.msg)
                }
                cancelUpload()
            }

            override fun onComplete() {
                if (httpDisposable != null && httpDisposable!!.isDisposed) {
                    httpDisposable = null
                }
            }
        })
    }

    /**
     * Disposes the request chain if it is still live, then resets the progress state and hides the
     * overlay.
     */
    private fun cancelUpload() {
        if (httpDisposable != null && !httpDisposable!!.isDisposed) {
            httpDisposable?.dispose()
        }
        httpDisposable = null
        cancelProgress()
    }

    private fun cancelProgress() {
        // currentProgress is zeroed first, because setProgress ignores values lower than the
        // current one and would otherwise skip the reset.
        currentProgress = 0f
        setProgress(0f)
        uploadFlag = false
        finishFlag = false
        progressDisposable?.dispose()
        progressDisposable = null
        showOrHideMergeLayout(false)
    }

    private fun showOrHideMergeLayout(show: Boolean) {
        if (show) {
            // Showing loads the animated merge image into the overlay each time.
            imageLoadAPng(R.drawable.eng_dubbing_merge).into(mBinding!!.mergeLayout.findViewById<ImageView>(R.id.mergeImage))
            mBinding!!.mergeLayout.visibility = View.VISIBLE
        } else {
            mBinding!!.mergeLayout.visibility = View.GONE
        }
    }

    /**
     * Showing runs a two-stage pop built with AnimUtil.concat: scale 0.8 to 1.4 over 320, then 1.4
     * to 1 over 240; hiding clears any running animation.
     */
    fun showOrHideMergeButton(show: Boolean) {
        mBinding!!.mergeButton.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            mBinding!!.mergeButton.visibility = View.VISIBLE
            val animSet1 = AnimUtil.loadScaleAnimation(0.8f, 1.4f, 320, 0.85f, 0.5f)
            val animSet2 = AnimUtil.loadScaleAnimation(1.4f, 1f, 240, 0.85f, 0.5f)
            mBinding!!.mergeButton.startAnimation(AnimUtil.concat(animSet1, animSet2))
        } else {
            mBinding!!.mergeButton.clearAnimation()
            mBinding!!.mergeButton.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun setProgress(progress: Float) {
        // Stale or lower values are dropped, so the bar only moves forward.
        if (currentProgress > progress) {
            return
        }
        // Reaching 1 finishes the flow instead of drawing, so the bar shows at most 99% before the
        // overlay closes.
        if (progress >= 1f) {
            onProgressFinish()
            return
        }
        currentProgress = progress
        mBinding!!.mergeProgress.setProgress(currentProgress)
        // The label truncates, e.g. 0.567 shows as "56%".
        mBinding!!.mergePercent.text = "${(progress * 100).toInt()}%"
    }

    /**
     * cancelProgress clears the flags and overlay, then the works entrance appears and the lesson
     * is marked finished.
     */
    private fun onProgressFinish() {
        cancelProgress()
        if (mBinding != null) {
            mBinding!!.ivyMyWorkEntrance.visibility = View.VISIBLE
            finishLesson()
        }
    }

    /**
     * Ticks every 30 ms from time 0 on RxJava's interval scheduler, so each update is posted to
     * the UI thread.
     */
    private fun startHttpProgress() {
        progressDisposable?.dispose()
        progressDisposable = Observable.interval(0L, 30L, TimeUnit.MILLISECONDS)
                .subscribe {
                    runOnUiThread {
                        //合成完成后快速走完进度，否则缓慢逼近
                        setProgress(if (finishFlag) currentProgress + 0.05f else currentProgress + (1f - currentProgress) * 0.01f)
                    }
                }
    }

    /**
     * Called by RecyclerPagerHelper on each settled page and once by hand from initView.
     */
    override fun onPageSelected(rv: RecyclerView, position: Int, oldPosition: Int) {
        log("onPageSelected " + position + "  " + oldPosition)
        setIndexes(position)
       this.currentSubPos = position
        //滑动和播放
        //逐词高亮引导还没展示过时不播放
        val waitHighLightTip = !SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_TIP_STATE, false) && dubbingBean.isHighlightEnabled()
        if (!waitHighLightTip && SPUtils.getInstance().getBoolean(SPUtils.ENG_LYRIC_SCROLL_TIP_STATE, false)) {
            //已经点击引导，播放
            play(position)
        }

        //显示英文文本高亮
        dubbingBean.lrcList[position].paragraph
            .attachPlayer(myPlayerVideo)
        dubbingBean.lrcList.getOrNull(oldPosition)?.myParagraph?.detachPlayer(myPlayerVideo)
    }

    @SuppressLint("SetTextI18n")
    private fun setIndexes(position: Int) {
        // One line needs no counter; otherwise it shows, e.g., position 1 of 5 as "2/5".
        val size = dubbingBean.lrcList.size
        if (size <= 1) {
            mBinding!!.tvIndexes.visibility = View.GONE
            return
        }
        mBinding!!.tvIndexes.visibility = View.VISIBLE
        mBinding!!.let {
            binding ->
            binding.tvIndexes.text = "${position + 1}/$size"
        }
    }

    private fun play(position: Int) {
        val subBean = dubbingBean.lrcList.getOrNull(position)?:return
        if (myPlayerVideo.isPlaying()) {
            myPlayerVideo.pause()
        }
        // The tag records which page owns the playback; holders compare it to their pos when
        // toggling play and pause.
        myPlayerVideo.tag = position
        // Playback starts at the line start, and the holder's onProgress pauses it at the line's
        // endTime.
        myPlayerVideo.seekTo(subBean.startTime)
        myPlayerVideo.play()
    }

    private fun checkFinishAll() {
        // Merging needs a take on every line; any line whose record is null stops here.
        val index = dubbingBean.lrcList.indexOfFirst { it.record == null }
        if (index >= 0) {
            //还没录完全部的
            return
        }
        // The first time, a tip dialog is shown instead of the merge button.
        if (!SPUtils.getInstance().getBoolean(SPUtils.engTipMerge)){
            val dialog = MergeTipDialog(this, this, R.layout.eng_merge_tip)
            dialog.show()
        }else{
            showOrHideMergeButton(true)
        }
    }

    /**
     * The video plays muted and non-exclusive from the line start, so it runs alongside recording
     * or take playback as a visual guide.
     */
    private fun startVideoMute(position: Int) {
        val bean = dubbingBean.lrcList[position]
        myPlayerVideo.exclusive = false
        myPlayerVideo.setVolume(0f)
        myPlayerVideo.seekTo(bean.startTime)
        myPlayerVideo.play()
    }

    /**
     * Reverses startVideoMute: pause, exclusive again, full volume.
     */
    private fun stopVideoMute(position: Int) {
        myPlayerVideo.pause()
        myPlayerVideo.exclusive = true
        myPlayerVideo.setVolume(1f)
    }

    /**
     * Each bound holder registers its listener filter on the video player and removes it on
     * recycle, so only attached pages receive player events.
     */
    private inner class EngDubbingAdapter(list: List<EngDubbingSubBean>)
        : BaseBindingAdapter<EngDubbingSubBean, EngDubbingFragmentBinding>(list, R.layout.eng_dubbing_fragment) {

        override fun createBindingHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {

          return EngDubbingHolder(parent,R.layout.eng_dubbing_fragment)
        }

        override fun onBind(binding: EngDubbingFragmentBinding, bean: EngDubbingSubBean, pos: Int, holder: BaseBindingHolder) {
            val h = holder as EngDubbingHolder
            h.onBind(bean, pos)
            myPlayerVideo.addListener(h.listenerFilter)
        }

        override fun onViewRecycled(holder: BaseBindingHolder) {
            val h = holder as EngDubbingHolder
            myPlayerVideo.removeListener(h.listenerFilter)
            h.onUnbind()
        }
    }

    /**
     * One page: one subtitle line with buttons to play the original, play the take, and record,
     * plus the evaluation and highlight callbacks for that line.
     */
    inner class EngDubbingHolder(parent: ViewGroup, resId: Int)
        : BaseBindingHolder(parent, resId), MyPlayer.Listener, View.OnClickListener, HighlightSpan.Listener, OralEvalManager.Listener {
        val binding = mBinding as EngDubbingFragmentBinding
        val listenerFilter = MyPlayer.ListenerFilter(this, null)
        lateinit var bean: EngDubbingSubBean
        var pos: Int = -1
        /**
         * Each holder has its own recorder for its line, saving into the dubbing record dir and
         * sharing myPlayerRecord for playback.
         */
        var oral = OralEvalManager(EngUtil.getEngDubbingRecordDir(), this@EngDubbingActivity, myPlayerRecord, this@EngDubbingActivity)

        init {
            setListeners(this, binding.ivPlayAudio, binding.ivPlayRecord, binding.ivRecord)
        }

        fun onBind(bean: EngDubbingSubBean, pos: Int) {
            this.pos = pos
            this.bean = bean
            // Recording is capped at the line's duration, and the file name is keyed by position.
            oral.maxRecordDuration = bean.duration.toInt()
            oral.setContent(bean.content, bean.getRecordFileName(pos))
            oral.getOralEval().setChinese(dubbingBean.isChinese)
            oral.getOralEval().setMode("E")
            oral.listener = this
            binding.ivPageLabel.visibility = if (dubbingBean.lrcList.size <= 1) View.GONE else View.VISIBLE
            listenerFilter.tag = pos
            binding.vText.setAssetTypeface(self, "OPPOSans-Mi.ttf")
            binding.vText.setPreferLarge(dubbingBean.isUpperCase)
            binding.vText.setOnScrollableListener(onScrollable)
            // Highlighting is on only if the lesson supports it and the user preference,
            // defaulting to on, allows it.
            bean.paragraph.setHighlightEnabled(dubbingBean.isHighlightEnabled()&&SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE, true))
            (bean.paragraph.setHighlightListener(this)).attachView(binding.vText.textView)
            binding.ivPlayAudio.setImageResource(R.drawable.eng_original_play2)
            bindRecordInfo()
        }

        fun onUnbind() {
            // A pos of -1 marks the holder as recycled; bindRecordInfo and the star animation
            // callback check it.
            pos = -1
            cancelImageLoad(binding.ivPlayAudio)
            cancelImageLoad(binding.ivPlayRecord)
            bean.myParagraph?.cancelTranslations()
            bean.myParagraph?.setHighlightListener(null)
        }

        override fun onHighlight(rect: Rect, word: HighlightWordBean) {
            // Scrolls the text view so the currently highlighted word stays in view.
            binding.vText.makeItVisible(rect)
        }

        override fun onClick(v: View?) {
            if (v == binding.ivPlayAudio) {
                // Acts as a toggle: pause if this page's line is playing and no take is playing;
                // otherwise stop any take playback and play this line from its start.
                if (!myPlayerRecord.isPlaying() && myPlayerVideo.isPlaying() && myPlayerVideo.tag == pos) {
                    myPlayerVideo.pause()
                } else {
                    if (myPlayerRecord.isPlaying()) {
                        myPlayerRecord.pause()
                    }
                    play(pos)
                }
            } else if (v == binding.ivPlayRecord) {
                oral.clickRecord()
            } else if (v == binding.ivRecord) {
                // A tap while already recording is ignored.
                if (!oral.isRecording()) {
                    oral.record(self)
                }
            }
        }

        override fun onRecording(recording: Boolean) {
            // While recording, both play buttons are disabled, the audio track and muted video
            // start from the line start, the merge button hides, paging locks, and highlighting
            // turns off; the else branch restores each of these.
            if (recording) {
                cancelImageLoad(binding.ivPlayAudio)
                cancelImageLoad(binding.ivPlayRecord)
                hideView(binding.llStar)
                binding.ivPlayAudio.setImageResource(R.drawable.eng_original_play_unabled)
                binding.ivPlayRecord.setImageResource(R.drawable.eng_record_play_enabled)
                binding.ivRecord.start()
                binding.ivPlayAudio.setEnabled(false)
                binding.ivPlayRecord.setEnabled(false)
                val player = myPlayerAudio
                player.seekTo(bean.startTime)
                player.play()
                showOrHideMergeButton(false)
                startVideoMute(pos)
                this@EngDubbingActivity.mBinding!!.recyclerView.setTouchEnabled(false)
                bean.paragraph.setHighlightEnabled(false)
            } else {
                log("onRecordStop " + position)
                binding.ivPlayAudio.setEnabled(true)
                binding.ivPlayRecord.setEnabled(true)
                binding.ivPlayAudio.setImageResource(R.drawable.eng_original_play2)
                binding.ivRecord.stop()
                bean.paragraph.setHighlightEnabled(dubbingBean.isHighlightEnabled()&&SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE, true))
                myPlayerAudio.pause()
                stopVideoMute(pos)
                this@EngDubbingActivity.mBinding!!.recyclerView.setTouchEnabled(true)
            }
        }

        override fun onPlayAudio(isPlaying: Boolean) {
        }

        override fun onPlayRecord(isPlaying: Boolean) {
            // Replaying a take locks paging, plays muted video alongside it, and turns
            // highlighting off; stopping restores the icon, paging, highlight preference and video
            // volume.
            if (isPlaying) {
                imageLoadAnim(R.drawable.eng_al_play_record).into(binding.ivPlayRecord)
                this@EngDubbingActivity.mBinding!!.recyclerView.setTouchEnabled(false)
                startVideoMute(pos)
                bean.paragraph.setHighlightEnabled(false)
            } else {
                cancelImageLoad(binding.ivPlayRecord)
                binding.ivPlayRecord.setImageResource(R.drawable.eng_record_play)
                this@EngDubbingActivity.mBinding!!.recyclerView.setTouchEnabled(true)
                bean.paragraph.setHighlightEnabled(dubbingBean.isHighlightEnabled() && SPUtils.getInstance().getBoolean(SPUtils.ENG_LANDSCAPE_HIGH_LIGHT_STATE, true))
                stopVideoMute(pos)
            }
        }

        override fun onRecordProgress(progress: Int, max: Int) {
            // Recording progress is passed to the record button as a fraction, e.g. 1500 of 3000
            // gives 0.5.
            binding.ivRecord.setProgress(progress.toFloat() / max)
        }

        override fun onRecordSuccess(result: Map<String, Any>, score: Int, url: String, path: String) {
            val audio = CardUserAudioBean(score, url, path)
            audio.duration = result["keyDuration"] as Long
            // The uploaded url is what merge later sends for this line, and the record makes the
            // line count as done in checkFinishAll.
            bean.url = url
            bean.record = audio
            checkFinishAll()
            binding.ivPlayRecord.setImageResource(R.drawable.eng_record_play)
            // Scores, the oral result and the star animation appear only when is_read is 1.
            if (dubbingBean.is_read == 1) {
                bean.paragraph.setOralResult(result).attachView(binding.vText.textView)
                checkShowTip()
                val level = OralEvalResult.getLevel(score)
                // Level 1 and 2 pick their own animation; any other level uses the third.
                val res = when (level) {
                    1 -> R.drawable.iv_card_dubbing_star_anim1
                    2 -> R.drawable.iv_card_dubbing_star_anim2
                    else -> R.drawable.iv_card_dubbing_star_anim3
                }
                showView(binding.ivStarAnim)
                MyPlayer.playSound(R.raw.eng_score_rainbow)
                // The current pos is captured so the refresh after the animation runs only if this
                // holder still shows the same line.
                val pos = this.pos
                imageLoad(res).apng(Consumer {
                    //星星动画播完后，仍是同一页时刷新评分
                    hideView(binding.ivStarAnim)
                    if (this.pos == pos) {
                        bindRecordInfo()
                    }
                }).stopOnInvisible(true).into(binding.ivStarAnim)
            }
        }

        private fun checkShowTip() {
            // The score tip appears once ever; the pref is written before inflating, so it won't
            // show again even if inflation is skipped.
            if (!SPUtils.getInstance().getBoolean(SPUtils.BOOK_LANDSCAPE_RECORD_SCORE_TIP_STATE, false)) {
                SPUtils.getInstance().put(SPUtils.BOOK_LANDSCAPE_RECORD_SCORE_TIP_STATE, true)
                val b = this@EngDubbingActivity.mBinding!!
                if (b.stubOralTip.isInflated) {
                    return
                }
                b.stubOralTip.viewStub!!.inflate()
                val binding = b.stubOralTip.binding as EngOralTipLayoutBinding
                if (DeviceUtil.hasNotch()) {
                    // On notched devices the content is shifted right by the notch width.
                    binding.flTipContent.setLeftMargin(DeviceUtil.getNotchPixels())
                }
                //拦截点击，避免点到下面的页面
                binding.root.setOnClickListener(View.OnClickListener { })
                binding.ivyStudy.setOnClickListener(View.OnClickListener { binding.root.visibility = View.GONE })
            }
        }

        fun bindRecordInfo() {
            // Skips the refresh when the holder has been recycled (pos -1).
            if (pos == -1) {
                //已经被回收
                return
            }
            val record = bean.record
            // With no take, stars hide and the take play button is disabled.
            if (record == null) {
                hideViews(binding.llStar)
                binding.ivPlayRecord.setImageResource(R.drawable.eng_record_play_enabled)
                binding.ivPlayRecord.setEnabled(false)
            } else {
                showViews(binding.llStar)
                // The static icon is set only when no take is playing, so a running playback
                // animation isn't replaced.
                if (!myPlayerRecord.isPlaying()) {
                    binding.ivPlayRecord.setImageResource(R.drawable.eng_record_play)
                }
                binding.ivPlayRecord.setEnabled(true)
                val starNum = record.getStarNum()
                // Stars 2 and 3 light up by threshold, e.g. a starNum of 2 lights star 2 and grays
                // star 3.
                if (starNum > 1) {
                    imageLoad(R.drawable.course_book_dubbing_star).into(binding.ivStar2)
                } else {
                    imageLoad(R.drawable.course_book_dubbing_star_gray).into(binding.ivStar2)
                }
                if (starNum > 2) {
                    imageLoad(R.drawable.course_book_dubbing_star).into(binding.ivStar3)
                } else {
                    imageLoad(R.drawable.course_book_dubbing_star_gray).into(binding.ivStar3)
                }
            }
        }

        override fun onPlay(player: MyPlayer) {
            // The animated original-play icon appears only when the video plays outside recording
            // and take playback.
            if (player == myPlayerVideo) {
                log("onPlay " + oral.isRecording() + ", " + myPlayerRecord.isPlaying())
                if (!oral.isRecording() && !myPlayerRecord.isPlaying()) {
                    imageLoadAnim(R.drawable.eng_al_play_original).into(binding.ivPlayAudio)
                }
            }
        }

        override fun onPause(player: MyPlayer) {
            // While recording, the disabled icon set in onRecording is kept.
            if (player == myPlayerVideo && !oral.isRecording()) {
                cancelImageLoad(binding.ivPlayAudio)
                binding.ivPlayAudio.setImageResource(R.drawable.eng_original_play2)
            }
        }

        override fun onProgress(player: MyPlayer, progress: Long, buffer: Long, duration: Long) {
            if (player == myPlayerVideo && player.isPlaying()) {
                // Playback covers only this line: the video is paused once its position reaches
                // the bean's endTime.
                if (progress >= bean.endTime) {
                    player.pause()
                }
            }
        }
    }
}
