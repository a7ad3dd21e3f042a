/*
 * Runs the submit screen for one English homework in one of two modes, chosen by submitBean.type.
 * In dubbing mode OralEvalManager records and scores speech. In the other mode the child combines
 * typed text, audio clips, and pictures or videos. initArguments must run before initView, which
 * reads submitBean and any earlier submission in userBean to pre-fill the layout. While either
 * recorder runs, isRecording blocks deletes, previews and submits, and onStop ends the recording.
 * Submissions post a JSON content string to setUserHomework after any local files are uploaded
 * through Observable.zip, and the returned id goes to the EngHomeworkEventListener together with a
 * level.
 */
package com.peltara.literacy.module.school.eng.homework

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.Toolkit
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.file.FileUtil
import com.example.platformcore.utils.media.entity.MediaBean
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseFragment2
import com.peltara.literacy.databinding.EngHomeworkSubmitFragmentBinding
import com.peltara.literacy.entity.school.card.CardUserAudioBean
import com.peltara.literacy.entity.school.eng.EngPictureTextRecordBean
import com.peltara.literacy.entity.school.homework.HomeworkSubmitBean
import com.peltara.literacy.entity.school.homework.HomeworkUserBean
import com.peltara.literacy.executor.RTPermission
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.module.record.SimpleRecorder
import com.peltara.literacy.module.record.oral.OralEvalManager
import com.peltara.literacy.module.school.eng.adapter.EngHomeworkEventListener
import com.peltara.literacy.module.school.eng.adapter.HomeworkPictureVideoAdapter
import com.peltara.literacy.module.school.eng.adapter.HomeworkRecordAdapter
import com.peltara.literacy.module.school.eng.adapter.HomeworkUploadPictureOrVideoAdapter
import com.peltara.literacy.network.HttpUploader
import com.peltara.literacy.objects.wrapper.LoadingPage
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.reactivex.Observable
import java.io.File
import java.util.UUID
import org.json.JSONObject

/**
 * Implements OralEvalManager.Listener so the manager can report recording state, progress and
 * scored results back into the dubbing views.
 */
class EngHomeworkSubmitFragment : BaseFragment2(), OralEvalManager.Listener {
    internal var loadingPage: LoadingPage? = null
    /**
     * Holds the dubbing answer: audio_url is the stored or uploaded URL, localPath is what the
     * player loads, duration is in milliseconds and raw_json is the evaluation result. Both the
     * player listener and the dubbing submit read it.
     */
    private var cardUserAudioBean: CardUserAudioBean = CardUserAudioBean()

    internal var mBinding: EngHomeworkSubmitFragmentBinding? = null
    /**
     * True while either recorder runs. onRecording sets it in dubbing mode; pictureTextRecord and
     * pictureTextFinishRecord set it in the other mode.
     */
    var isRecording = false

    private var oralEvalManager: OralEvalManager? = null

    //页面参数
    internal lateinit var submitBean: HomeworkSubmitBean
    private var userBean: HomeworkUserBean? = null
    private var player: MyPlayer? = null

    //绘本任务相关
    private var showSelectImage = false
    private var showSelectVideo = false
    /**
     * initView clears this on armeabi devices, and onDestroy only releases RxFFmpeg when it is
     * true.
     */
    internal var isSupportCompress = true
    /**
     * Cache file of the clip being recorded. Each recording gets a new UUID-named .wav, so earlier
     * clips in listRecord keep their own files.
     */
    private var ptRecorderPath: String = ""
    private var ptRecorder: SimpleRecorder? = null
    /**
     * Audio clips in recording order. When no real clip exists, the list holds one placeholder
     * with type 0, so type 1 marks a real clip and listRecord[0].type tells whether any exist.
     */
    internal var listRecord = ArrayList<EngPictureTextRecordBean>()
    private var ptCountDownTimer: CountDownTimer? = null
    /**
     * Chosen or earlier-submitted media: type 0 is an image and type 1 a video. A path starting
     * with http is already uploaded.
     */
    internal var listPictureOrVideo = ArrayList<MediaBean>()

    //照片、视频
    internal var listUploadPictureOrVideo = ArrayList<String>()

    /**
     * Elapsed milliseconds of the current clip. Timer ticks write it, and pictureTextFinishRecord
     * reads it.
     */
    private var countDownTime = 0
    internal var isCompress = false
    internal var isCompressError = false

    internal var homeworkPictureVideoAdp: HomeworkPictureVideoAdapter? = null
    internal var homeworkUploadPictureOrVideoAdp: HomeworkUploadPictureOrVideoAdapter? = null
    private var homeworkRecordAdp: HomeworkRecordAdapter? = null
    private var mListener: EngHomeworkEventListener? = null
    /**
     * Keeps tvDuration and the play icon in step with the player. It acts only when the player's
     * tag equals cardUserAudioBean.audio_url, so other audio on the same player is ignored.
     */
    val listener: MyPlayer.Listener = object : MyPlayer.Listener {

        override fun onDuration(player: MyPlayer, position: Long, buffered: Long, duration: Long) {
            // Shows the player's own length once it has loaded this answer's local file, and the
            // stored length otherwise; for example, 45300 ms becomes 45 seconds before formatting.
            if (player.tag == cardUserAudioBean.audio_url && player.url == cardUserAudioBean.localPath) {
                mBinding?.tvDuration?.text = MathUtil.formatAudioDuration(duration.toInt() / 1000)
            } else {
                mBinding!!.tvDuration.text = MathUtil.formatAudioDuration(cardUserAudioBean.duration.toInt() / 1000)
            }
        }

        override fun onProgress(player: MyPlayer, position: Long, buffered: Long, duration: Long) {
            if (player.tag == cardUserAudioBean.audio_url && player.isPlaying(cardUserAudioBean.localPath)) {
                // Counts down the remaining time: a duration of 45000 ms at position 12000 ms
                // shows 33 seconds.
                mBinding?.tvDuration?.text = MathUtil.formatAudioDuration((duration - position).toInt() / 1000)

            }
        }

        override fun onPlayStateChanged(player: MyPlayer, isPlaying: Boolean) {
            // Animates the icon only while this answer's file is playing. Otherwise any running
            // animation is stopped before the static icon is swapped in.
            if (player.tag == cardUserAudioBean.audio_url && player.isPlaying(cardUserAudioBean.localPath)) {
                imageLoadAnim(R.drawable.anim_eng_homework_audio_player)
                    .replace(R.drawable.iv_homework_audio_play_two)
                    .into(mBinding!!.ivMyHomeworkPlay)
            } else {
                (mBinding!!.ivMyHomeworkPlay.drawable as? Animatable)?.stop()

                imageLoad(R.drawable.iv_homework_audio_play_two)
                    .into(mBinding!!.ivMyHomeworkPlay)
            }
        }

        override fun onFinish(player: MyPlayer) {
            if (player.tag == cardUserAudioBean.audio_url) {
                // When playback ends, the label returns to the full stored length.
                mBinding!!.tvDuration.text = MathUtil.formatAudioDuration(cardUserAudioBean.duration.toInt() / 1000)
            }
        }
    }

    override fun initArguments(args: Bundle?) {
        // The submit bean is required, because the non-null cast throws if the key is absent. The
        // user bean may be missing or null for a new homework. newInstance writes both keys.
        submitBean = args?.getSerializable("submit_homework") as HomeworkSubmitBean
        userBean = args.getSerializable("user_homework") as? HomeworkUserBean
    }

    override fun initView(view: View) {
        // Returns early when there is no binding, leaving every field set below at its default.
        mBinding = getBinding() ?: return

        isSupportCompress = "armeabi" != Build.CPU_ABI
        loadingPage = LoadingPage(activity)
        // The player is fetched by a fixed key. The listener added here is removed in onDestroy.
        player = MyPlayer.get("eng_homework_audio_player", false)
        player?.addListener(listener)

        val listenIds = arrayOf<View?>(
            mBinding!!.flHomeworkEdit,
            mBinding!!.rbRecord,
            mBinding!!.llHomeworkDubbingSubmit,                 //口语作业提交
            mBinding!!.llHomeworkPictureTextSubmit,             //绘本作业提交
            mBinding!!.ivHomeworkRecordTryAgain,
            mBinding!!.llUseAudio,
            mBinding!!.rbPictureTextRecord
        )
        setListeners(*listenIds)

        if (submitBean.type == TYPE_DUBBING) {
            // An id of 0 means there is no earlier submission, so the empty state stays until
            // flHomeworkEdit is tapped.
            if (userBean != null && userBean!!.id != 0) {
                mBinding?.rlHomeworkEmpty?.visibility = View.GONE
                mBinding?.rlHomeworkDubbing?.visibility = View.VISIBLE

                //口语作业，非新作业
                userBean!!.content?.forEach {
                    when (it.type) {
                        "audio" -> {
                            // The stored answer is remote, so its URL serves as both the playback
                            // path and the upload URL. Duration arrives in seconds and is kept in
                            // milliseconds, so 12 becomes 12000.
                            cardUserAudioBean.localPath = it.audio_url
                            cardUserAudioBean.audio_url = it.audio_url
                            cardUserAudioBean.duration = it.duration * 1000L
                        }
                        "text" -> {
                            if (!it.oral_evaluation.isNullOrEmpty()) {
                                cardUserAudioBean.raw_json = it.oral_evaluation!!
                            }
                        }
                    }
                }

                // If raw_json does not parse, setDubbingContentText skips the scores but still
                // switches to the result layout.
                setDubbingContentText(cardUserAudioBean.raw_json)
            }

            mBinding?.rbRecord?.setImageRecordResource(R.drawable.homework_record) //口语作业录音图标
            oralEvalManager = OralEvalManager(
                SUBMIT_HOMEWORK_PATH,
                activity as BaseActivity, player!!, activity as BaseActivity
            )
            oralEvalManager?.listener = this
            oralEvalManager?.getOralEval()?.setChinese(submitBean.isOralChinese)
            oralEvalManager?.getOralEval()?.setMode("E")
            // recordDuration is in seconds and the manager takes milliseconds, so 60 becomes
            // 60000.
            oralEvalManager?.maxRecordDuration = submitBean.recordDuration * 1000
            // The name is keyed by unit and homework: unit 3 and homework 7 give
            // homework_record_3_7.mp3.
            val cacheName = "homework_record_" + submitBean.unitId + "_" + submitBean.homeworkId + ".mp3"

            //设置练习内容
            oralEvalManager?.setContent(submitBean.homeworkText, cacheName, cardUserAudioBean.audio_url)
            val user = ClientN.user()
            val avatar = user?.baby_avatar_url ?: ""
            imageLoad(avatar).into(mBinding!!.ivUserAvatar)

        } else {
            // Each submit type reveals its input section. Image and video share one section and
            // also set their flags, which decide the add tiles below.
            submitBean.submitType.forEach {
                when (it) {
                    "text" ->
                        mBinding?.llInputText?.visibility = View.VISIBLE        //用户输入文本任务
                    "audio" ->
                        mBinding?.llRecordAudio?.visibility = View.VISIBLE      //用户录制音频任务
                    "image" -> {
                        showSelectImage = true
                        mBinding?.llPictureOrVideo?.visibility = View.VISIBLE   //选择上传照片
                    }
                    "video" -> {
                        showSelectVideo = true
                        mBinding?.llPictureOrVideo?.visibility = View.VISIBLE   //选择上传视频
                    }
                }
            }


            when {
                (showSelectImage && showSelectVideo) -> { //既可以选照片，又可以选视频
                    // When both kinds are allowed, the grid gets one tile for each kind.
                    listUploadPictureOrVideo.add("picture")
                    listUploadPictureOrVideo.add("video")
                    mBinding?.tvPictureOrVideoTitle?.text = getString(R.string.homework_upload_picture_video)
                }
                showSelectImage -> {
                    listUploadPictureOrVideo.add("picture")
                    mBinding?.tvPictureOrVideoTitle?.text = getString(R.string.homework_upload_picture)
                }
                showSelectVideo -> {
                    listUploadPictureOrVideo.add("video")
                    mBinding?.tvPictureOrVideoTitle?.text = getString(R.string.homework_upload_video)
                }
            }

            // An earlier submission only fills sections that the current submit types made
            // visible, so stored content of a type no longer requested is not loaded.
            if (userBean != null && userBean!!.id != 0) {
                mBinding?.rlHomeworkEmpty?.visibility = View.GONE
                mBinding?.flHomeworkPictureText?.visibility = View.VISIBLE
                //绘本作业，非新作业
                userBean!!.content?.forEach {
                    when (it.type) {
                        "audio" -> {
                            if (mBinding?.llRecordAudio?.visibility == View.VISIBLE) {
                                val audio = EngPictureTextRecordBean()
                                audio.type = 1
                                audio.path = it.audio_url
                                audio.duration = it.duration
                                listRecord.add(audio)
                            }
                        }
                        "text" -> {
                            if (mBinding?.llInputText?.visibility == View.VISIBLE) {
                                mBinding?.etHomeworkInputText?.setText(it.text)
                            }
                        }
                        "sudoku" -> {
                            if (showSelectVideo || showSelectImage) {
                                it.list?.forEach { jti ->
                                    val mediaBean = MediaBean()
                                    when (jti.type) {
                                        "image" -> {
                                            mediaBean.path = jti.pic_url
                                            mediaBean.type = 0
                                        }
                                        "video" -> {
                                            // A stored video removes the video tile, so no second
                                            // video can be added while it remains; the delete
                                            // callback below restores the tile.
                                            listUploadPictureOrVideo.remove("video")
                                            mediaBean.duration = jti.duration
                                            mediaBean.path = jti.video_url
                                            mediaBean.thumbnail = jti.pic_url
                                            mediaBean.type = 1
                                        }
                                    }
                                    // An item of any other type is still added, with its fields
                                    // left at the MediaBean defaults.
                                    listPictureOrVideo.add(mediaBean)
                                }
                            }
                        }
                    }
                }
                // At nine items the add grid is hidden. Deleting an item makes it visible again.
                if (listPictureOrVideo.size >= SELECT_PICTURE_AND_VIDEO_MAX_SIZE) {
                    mBinding?.rvUploadPictureOrVideo?.visibility = View.GONE
                }
                // Enables the submit button when the stored answer already holds text, media or a
                // clip.
                refreshPictureTextSubmitState()
            }

            //允许选择照片、图片
            mBinding?.let {
                it.rvUploadPictureOrVideo.isNestedScrollingEnabled = false
                it.rvUploadPictureOrVideo.layoutManager = GridLayoutManager(activity, 3)
                homeworkUploadPictureOrVideoAdp =
                    HomeworkUploadPictureOrVideoAdapter(listUploadPictureOrVideo, UploadTypeSelectListener(this))
                it.rvUploadPictureOrVideo.adapter = homeworkUploadPictureOrVideoAdp
            }

            //录音按钮图标资源
            mBinding?.rbPictureTextRecord?.setImageRecordResource(R.drawable.homework_record)
            homeworkRecordAdp = HomeworkRecordAdapter()
            // Adds the placeholder so the list shows one empty slot. pictureTextFinishRecord
            // removes it before adding the first clip.
            if (listRecord.isEmpty()) {
                listRecord.add(newRecordEmptyBean())
            }
            // Delete callback. It is ignored while recording, puts the placeholder back when the
            // last clip goes, and restores the normal record icon because a slot is free again.
            homeworkRecordAdp?.setData(listRecord) { position ->
                if (isRecording) return@setData
                listRecord.removeAt(position)
                if (listRecord.size == 0) {
                    listRecord.add(newRecordEmptyBean())
                }
                homeworkRecordAdp?.notifyDataSetChanged()
                mBinding?.rbPictureTextRecord?.setImageRecordResource(R.drawable.homework_record)
                refreshPictureTextSubmitState()
            }
            mBinding?.rvHomeworkRecord?.isNestedScrollingEnabled = false
            mBinding?.rvHomeworkRecord?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            mBinding?.rvHomeworkRecord?.adapter = homeworkRecordAdp

            //照片、视频
            val activity = activity as BaseActivity
            // The first callback deletes and the second previews; both are ignored while
            // recording.
            homeworkPictureVideoAdp = HomeworkPictureVideoAdapter(activity, listPictureOrVideo, { position ->
                if (isRecording) return@HomeworkPictureVideoAdapter
                val mediaBean = listPictureOrVideo[position]
                listPictureOrVideo.removeAt(position)
                homeworkPictureVideoAdp?.notifyDataSetChanged()
                mBinding?.rvUploadPictureOrVideo?.visibility = View.VISIBLE
                // Deleting a video re-adds the video tile only when videos are allowed and the
                // tile is absent, so the tile list never holds two video entries.
                if (mediaBean.type == 1
                    && showSelectVideo && !listUploadPictureOrVideo.contains("video")
                ) {
                    listUploadPictureOrVideo.add("video")
                    homeworkUploadPictureOrVideoAdp?.notifyDataSetChanged()
                }
                refreshPictureTextSubmitState()
            }, { position ->
                if (isRecording) return@HomeworkPictureVideoAdapter
                PreviewPictureOrVideoActivity.launch(activity, listPictureOrVideo, position)
            })
            mBinding?.rvPictureVideo?.isNestedScrollingEnabled = false
            mBinding?.rvPictureVideo?.layoutManager = GridLayoutManager(activity, 3)
            mBinding?.rvPictureVideo?.adapter = homeworkPictureVideoAdp

            //输入文本
            mBinding?.etHomeworkInputText?.movementMethod = ScrollingMovementMethod.getInstance()
            mBinding?.etHomeworkInputText?.setOnClickListener(InputTextClickListener(this))
        }
    }

    override fun processClick(v: View?) {
        when (v?.id) {
            // Leaving the empty state reveals the editor that matches the homework type.
            R.id.flHomeworkEdit -> {
                mListener?.onDoHomework()
                mBinding?.rlHomeworkEmpty?.visibility = View.GONE
                if (submitBean.type == TYPE_PICTURE_TEXT) {
                    mBinding?.flHomeworkPictureText?.visibility = View.VISIBLE
                } else {
                    mBinding?.rlHomeworkDubbing?.visibility = View.VISIBLE
                }
            }
            R.id.rbRecord -> {
                // Offline, a new recording is refused, but a running one can still be stopped
                // through this same button.
                if (unconnected() && !isRecording) {
                    return
                }
                player?.stop()
                // record() is called both to start and, from onStop, while a recording runs. The
                // manager reports the change back through onRecording.
                oralEvalManager?.record(activity as BaseActivity)    //界面开始录音
            }
            R.id.ivHomeworkRecordTryAgain -> {
                // Restores the record button and hides the result actions, then clicks the button
                // to start a new recording at once.
                mBinding?.rbRecord?.visibility = View.VISIBLE
                mBinding?.ivHomeworkRecordTryAgain?.visibility = View.GONE
                mBinding?.llHomeworkDubbingSubmit?.visibility = View.GONE
                mBinding?.rbRecord?.performClick()
            }
            //口语作业提交
            R.id.llHomeworkDubbingSubmit -> {
                if (isRecording) {
                    return
                }

                // Content JSON for a dubbing answer. Duration goes back to seconds, so 12000 ms
                // becomes 12.
                val map = hashMapOf<String, String>()
                map["text"] = submitBean.homeworkText
                map["audio_url"] = cardUserAudioBean.audio_url
                map["oral_evaluation"] = cardUserAudioBean.raw_json
                map["duration"] = (cardUserAudioBean.duration / 1000).toString()
                val jsonObject = JSONObject(map as Map<*, *>)
                val content = jsonObject.toString()
                httpPost("api/m-course/homework/setUserHomework")
                    .form("is_publish", 0)
                    .form("unit_id", submitBean.unitId)
                    .form("homework_id", submitBean.homeworkId)
                    .form("homework_type", TYPE_DUBBING)
                    .form("content", content)
                    .addLoading(LoadingPage())
                    .subscribe {
                        // A missing or non-positive id means the server refused the submission,
                        // and its msg is shown instead.
                        val userId = it.optInt("user_homework_id")
                        if (userId <= 0) {
                            toast(it.optString("msg"))
                            return@subscribe
                        }
                        // An earlier submission's level takes precedence over the homework
                        // difficulty.
                        var level = submitBean.difficulty
                        if (userBean != null) {
                            level = userBean!!.level
                        }

                        mListener?.onSubmitHomework(level, userId)
                    }
            }
            // 绘本作业提交
            R.id.llHomeworkPictureTextSubmit -> {
                if (isRecording) {
                    return
                }

                // Does nothing until there is text, media or a real clip. The storage permission
                // result is handed to ProcessClickConsumer.
                if (isPictureTextSubmitState()) {
                    val activity = activity
                        ?: return
                    RTPermission.requestReadStorage(activity, ProcessClickConsumer(this))
                }
            }
            R.id.llUseAudio -> {
                if (isRecording) {
                    return
                }
                // Nothing has been recorded or loaded yet.
                if (cardUserAudioBean.localPath.isEmpty()) {
                    return
                }

                // The tag marks which answer is loaded. A new recording has a new URL, so it
                // starts from position 0; the same URL toggles between pause and play.
                if (cardUserAudioBean.audio_url != player?.tag) {
                    player?.tag = cardUserAudioBean.audio_url
                    player?.start(cardUserAudioBean.localPath, 0, cardUserAudioBean.audio_url)
                } else {
                    player?.toggle()
                }
            }
            R.id.rbPictureTextRecord -> {
                // All three permissions must be granted. pictureTextRecord then starts or stops a
                // clip.
                RTPermission.request(
                    activity as BaseActivity,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                    )
                ) {
                    if (it) {
                        pictureTextRecord()
                    }
                }
            }
        }

        return super.processClick(v)
    }

    override fun onStop() {
        // A running recording is ended by clicking the current mode's record button, the same path
        // a user's stop takes.
        if (isRecording) {
            when (this.submitBean.type) {
                TYPE_DUBBING -> {
                    mBinding?.rbRecord?.performClick()
                }
                TYPE_PICTURE_TEXT -> {
                    mBinding?.rbPictureTextRecord?.performClick()
                }
            }
        }
        super.onStop()
    }

    /**
     * 录音状态回调
     */
    override fun onRecording(recording: Boolean) {
        log("recording state: " + recording.toString())
        // Blocks the host's clicks for the whole recording and releases them when it ends.
        if (recording) {
            mListener?.onBanClickEvent()
            isRecording = true
            mBinding?.rbRecord?.start()
        } else {
            mListener?.onResumeClick()
            isRecording = false
            mBinding?.rbRecord?.stop()
        }
    }

    /**
     * 录音进度回调
     */
    override fun onRecordProgress(progress: Int, max: Int) {
        // Fraction of the allowed length: 15 of 60 fills a quarter.
        mBinding?.rbRecord?.setProgress(progress.toFloat() / max.toFloat())
    }

    /**
     * result carries the local file path, keyDuration in milliseconds and the raw evaluation JSON.
     * Replacing audio_url with url means the next llUseAudio tap starts the new file instead of
     * toggling the old one.
     */
    override fun onRecordSuccess(result: Map<String, Any>, score: Int, url: String, path: String) {
        cardUserAudioBean.score = score
        cardUserAudioBean.audio_url = url
        cardUserAudioBean.localPath = result["localPath"] as String
        cardUserAudioBean.duration = (result["keyDuration"] as Long)
        cardUserAudioBean.raw_json = (result["rawJson"] as String)
        setDubbingContentText(result["rawJson"] as String)
    }

    override fun onPlayAudio(isPlaying: Boolean) = Unit

    override fun onPlayRecord(isPlaying: Boolean) = Unit

    /**
     * Splits media and clips into remote ones, which go straight into maps, and local ones, which
     * become upload observables. The upload list holds media first and then clips, each in list
     * order.
     */
    internal fun submitPictureText() {
        val uploadList = ArrayList<Observable<*>>()

        //照片视频任务
        val pictureOrVideo = ArrayList<HashMap<String, String>>()
        listPictureOrVideo.forEach {
            if (isHttpStart(it.path)) {
                pictureOrVideo.add(getPictureOrAudioMap(it.type, it.path, it.duration))
            } else {
                // For a video, the compressed file is uploaded when compressPath is set; otherwise
                // the original file is uploaded.
                if (it.type == 1 && it.compressPath.isNotEmpty()) {
                    uploadList.add(HttpUploader.uploadOb(File(it.compressPath)))
                } else {
                    uploadList.add(HttpUploader.uploadOb(File(it.path)))
                }
            }
        }

        //录音任务
        val records = ArrayList<HashMap<String, String>>()
        listRecord.forEach {
            // Type 0 is the placeholder and is skipped.
            if (it.type == 1) {
                if (isHttpStart(it.path)) {
                    records.add(getRecordMap(it.path, it.duration))
                } else {
                    uploadList.add(HttpUploader.uploadOb(File(it.path)))
                }
            }
        }

        // Everything is already remote, so the content is posted directly with no uploads.
        if (uploadList.isEmpty()) {
            httpPost("api/m-course/homework/setUserHomework")
                .form("is_publish", 0)
                .form("unit_id", submitBean.unitId)
                .form("homework_id", submitBean.homeworkId)
                .form("homework_type", TYPE_PICTURE_TEXT)
                .form("content", getPictureTextContent(pictureOrVideo, records))
                .addLoading(loadingPage)
                .subscribe {
                    val userId = it.optInt("user_homework_id")
                    if (userId <= 0) {
                        toast(it.optString("msg"))
                        return@subscribe
                    }

                    var level = submitBean.difficulty
                    if (userBean != null) {
                        level = userBean!!.level
                    }
                    mListener?.onSubmitHomework(level, userId)
                }

            return
        }

        // zip waits for every upload and fails as a whole if any upload fails. The combined
        // results, in the order of uploadList, go to SubmitPictureTextMapper along with the remote
        // maps collected so far.
        Observable.zip(uploadList, ArgsToListMapper)
            //上传任务完成
            .flatMap(
                SubmitPictureTextMapper(
                    this,
                    pictureOrVideo,
                    records
                )
            )
            .subscribe({
                // If the screen closed during the uploads, the result is dropped.
                if (!Toolkit.isValid(activity)) {
                    return@subscribe
                }

                val userId = it.optInt("user_homework_id")
                if (userId <= 0) {
                    toast(it.optString("msg"))
                    return@subscribe
                }

                var level = submitBean.difficulty
                if (userBean != null) {
                    level = userBean!!.level
                }
                mListener?.onSubmitHomework(level, userId)
            }, {
                // Both the error and the completion callbacks hide the loading page, but only
                // while the activity is still valid.
                toast(it?.message)
                if (Toolkit.isValid(activity)) {
                    loadingPage?.hideLoading()
                }
            }, {
                if (Toolkit.isValid(activity)) {
                    loadingPage?.hideLoading()
                }
            })
    }

    /**
     * type 0 gives an image entry and type 1 a video entry with its duration; any other type keeps
     * only the url.
     */
    internal fun getPictureOrAudioMap(type: Int, path: String, duration: Int): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["url"] = path
        when (type) {
            0 -> {
                map["type"] = "image"
            }
            1 -> {
                map["type"] = "video"
                map["duration"] = duration.toString()
            }
        }
        return map
    }

    /**
     * duration is the clip's whole seconds, as stored on the record bean.
     */
    internal fun getRecordMap(path: String, duration: Int): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["url"] = path
        map["duration"] = duration.toString()
        return map
    }


    /**
     * Builds an object with keys text, sudoku and audio_list. Empty input gives empty text, and
     * the media and clip lists become arrays.
     */
    internal fun getPictureTextContent(
        pictureOrVideo: ArrayList<HashMap<String, String>>,
        records: ArrayList<HashMap<String, String>>
    ): String {
        val map = HashMap<String, Any>()
        val text = mBinding?.etHomeworkInputText?.text?.toString() ?: ""
        map["text"] = text
        map["sudoku"] = pictureOrVideo
        map["audio_list"] = records
        val jsonObject = JSONObject(map)
        return jsonObject.toString()
    }

    /**
     * Returns the first local video's bean rather than a path, or null when there is no video or
     * every video is already remote.
     */
    internal fun getNativeVideoPath(): MediaBean? {
        listPictureOrVideo.forEach {
            if (!isHttpStart(it.path) && it.type == 1) {
                return it
            }
        }
        return null
    }

    private fun newRecordEmptyBean(): EngPictureTextRecordBean {
        val audio = EngPictureTextRecordBean()
        audio.type = 0
        return audio
    }

    /**
     * Acts as a toggle. While recording it stops the timer and finishes the clip; otherwise it
     * starts a clip unless five entries already exist.
     */
    private fun pictureTextRecord() {
        if (isRecording) {
            stopCountDownTimer()
            pictureTextFinishRecord()
            return
        }

        if (listRecord.size >= RECORD_MAX_SIZE) {
            toast(R.string.homework_add_record_more)    //录音到达上限
            return
        }

        // isRecording is set before recording starts, so the list callbacks ignore deletes and
        // previews for the whole recording.
        mListener?.onBanClickEvent()    //禁用事件
        isRecording = true
        player?.pause()
        startCountDownTimer()
        mBinding?.rbPictureTextRecord?.start()
        ptRecorderPath = RTStorage.getCachePath(FileType.PTTemp, "${UUID.randomUUID()}.wav")
        // Deletes any file at the fresh path and stops a previous recorder before starting a new
        // one on it.
        FileUtil.delete(ptRecorderPath)
        ptRecorder?.stop()
        ptRecorder = SimpleRecorder.get(ptRecorderPath)
        ptRecorder?.start()
        // List items stay disabled until the clip finishes.
        EngPictureTextRecordBean.updateRecordBeanEnable(listRecord, false)
        homeworkRecordAdp?.notifyDataSetChanged()
    }

    private fun pictureTextFinishRecord() {
        mListener?.onResumeClick()       //恢复事件
        isRecording = false
        ptRecorder?.stop()
        mBinding?.rbPictureTextRecord?.stop()
        // Whole seconds, rounded down: 2750 ms gives 2.
        val timeLong = (countDownTime / 1000)
        val file = File(ptRecorderPath)
        // A clip is kept only if its file has data and it lasted at least one second. Otherwise a
        // toast says whether it was too short or failed to record.
        if (file.exists() && file.length() > 0 && countDownTime >= 1000) {
            // The placeholder is dropped before the first real clip is added.
            if (listRecord.size == 1 && listRecord[0].type == 0) {
                listRecord.removeAt(0)
            }
            val audio = EngPictureTextRecordBean()
            audio.type = 1
            audio.duration = timeLong
            audio.path = ptRecorderPath
            listRecord.add(audio)
            // Reaching five clips greys the record button; deleting a clip restores it.
            if (listRecord.size >= RECORD_MAX_SIZE) {
                mBinding?.rbPictureTextRecord?.setImageRecordResource(R.drawable.homework_record_gray)
            }
            refreshPictureTextSubmitState()
        } else {
            if (countDownTime < 1000) {
                toast("录音时长太短，请重新录制!")
            } else {
                toast("录音失败，请检查存储空间是否充足!")
            }
        }
        EngPictureTextRecordBean.updateRecordBeanEnable(listRecord, true)
        homeworkRecordAdp?.notifyDataSetChanged()
    }


    /**
     * Resets elapsed time to 0. The timer runs for PB_RECORD_MAX_DURATION with 50 ms ticks.
     */
    private fun startCountDownTimer() {
        stopCountDownTimer()
        countDownTime = 0
        ptCountDownTimer =
            object : CountDownTimer(PB_RECORD_MAX_DURATION.toLong(), 50) {
                override fun onTick(millisUntilFinished: Long) {
                    // Derives elapsed time from remaining time: with 590200 ms left, 600200 -
                    // 590200 = 10000 ms, a progress of about 0.0167.
                    countDownTime = (PB_RECORD_MAX_DURATION - millisUntilFinished).toInt()
                    mBinding?.rbPictureTextRecord?.setProgress(countDownTime.toFloat() / PB_RECORD_MAX_DURATION.toFloat())
                }

                override fun onFinish() {
                    // Only the current timer may finish the clip at the cap. A timer already
                    // cancelled by stopCountDownTimer no longer equals ptCountDownTimer.
                    if (ptCountDownTimer == this) {
                        ptCountDownTimer = null
                        pictureTextFinishRecord()
                    }
                }
            }
        ptCountDownTimer?.start()
    }

    private fun stopCountDownTimer() {
        ptCountDownTimer?.cancel()
        ptCountDownTimer = null
    }

    /**
     * Shows the three evaluation bars and the total score from the raw JSON, then switches to the
     * result layout. Parse failures are swallowed, so the layout switch happens even without
     * scores.
     */
    private fun setDubbingContentText(rawJson: String?) {
        var score: Double
        var integrity: Double
        var pronunciation: Double
        var fluency: Double
        try {
            val json = JSONObject(rawJson)

            val lines = json.optJSONArray("lines")
            pronunciation = 0.0
            fluency = 0.0
            integrity = 0.0

            // Sums each line's scores, and averages them when there is more than one line:
            // pronunciation 80 and 100 over two lines gives 90.
            for (i in 0 until lines.length()) {
                val line = lines.optJSONObject(i)
                integrity += line.optDouble("integrity")
                pronunciation += line.optDouble("pronunciation")
                fluency += line.optDouble("fluency")
            }

            if (lines.length() > 1) {
                //多行朗读
                integrity /= lines.length()
                pronunciation /= lines.length()
                fluency /= lines.length()
            }

            try {
                mBinding?.vAccuracy?.setProcess(pronunciation.toFloat())
                mBinding?.vFluency?.setProcess(fluency.toFloat())
                mBinding?.vComplete?.setProcess(integrity.toFloat())

                mBinding?.tvAccuracyEvaluation?.text = getOralEvalText(pronunciation)
                mBinding?.tvFluencyEvaluation?.text = getOralEvalText(fluency)
                mBinding?.tvCompleteEvaluation?.text = getOralEvalText(integrity)

                // The total is truncated for display, so 87.6 shows 87.
                score = json.optDouble("score")
                mBinding?.tvScore?.text = score.toInt().toString()
            } catch (e: Exception) {
            }

        } catch (e: Exception) {
        }

        mBinding?.let {
            // Shows the duration in whole seconds, derived from the millisecond value.
            it.tvDuration.text = MathUtil.formatAudioDuration(cardUserAudioBean.duration.toInt() / 1000)
            it.llAnalyze.visibility = View.VISIBLE
            it.llUseAudio.visibility = View.VISIBLE

            it.ivHomeworkRecordTryAgain.visibility = View.VISIBLE
            it.rbRecord.visibility = View.GONE

            it.ivHomeworkDubbing.visibility = View.GONE
            it.tvHomeworkDubbing.visibility = View.GONE
            it.llHomeworkDubbingSubmit.visibility = View.VISIBLE
        }
    }

    /**
     * Below 60 gives the first label, 60 up to under 90 the second, and 90 or above the third, so
     * the averaged 90 above lands in the third.
     */
    private fun getOralEvalText(score: Double): String {
        return when {
            score < 60 -> "一般"
            score < 90 -> "良好"
            else -> "优秀"
        }
    }

    fun setHomeworkEventListener(listener: EngHomeworkEventListener) {
        this.mListener = listener
    }

    /**
     * Uses white text and the bright icon when the answer can be submitted, and translucent white
     * with the grey icon otherwise.
     */
    internal fun refreshPictureTextSubmitState() {
        if (isPictureTextSubmitState()) {
            mBinding?.tvHomeworkPictureTextSubmit?.setTextColor(Color.WHITE)
            imageLoad(R.drawable.homework_yes)
                .into(mBinding!!.ivHomeworkPictureTextSubmit)
        } else {
            mBinding?.tvHomeworkPictureTextSubmit?.setTextColor(Color.parseColor("#4CFFFFFF"))
            imageLoad(R.drawable.homework_yes_gray)
                .into(mBinding!!.ivHomeworkPictureTextSubmit)
        }
    }

    /**
     * Submittable when there is typed text, any media, or a first record entry that is not the
     * placeholder.
     */
    private fun isPictureTextSubmitState(): Boolean {
        val text = mBinding?.etHomeworkInputText?.text?.toString()
        val isRecord = if (listRecord.isNotEmpty() && listRecord[0].type != 0) {
            true
        } else {
            false
        }

        return (!text.isNullOrEmpty() || listPictureOrVideo.isNotEmpty() || isRecord)
    }

    /**
     * A null or empty path counts as local. https paths also match, because they start with http.
     */
    private fun isHttpStart(path: String?): Boolean {
        return if (path.isNullOrEmpty()) {
            false
        } else {
            path.startsWith("http")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.eng_homework_submit_fragment
    }

    /**
     * Stops the recorder and the timer and detaches the player listener, so later player callbacks
     * no longer reach this fragment.
     */
    override fun onDestroy() {
        ptRecorder?.stop()
        stopCountDownTimer()
        player?.removeListener(listener)
        super.onDestroy()
        oralEvalManager = null

        if (isSupportCompress) {
            RxFFmpegInvoke.getInstance().onDestroy()
        }
    }

    companion object {

        /**
         * Ten minutes plus 200 ms, that is 600200 ms, the longest clip the timer allows.
         */
        const val PB_RECORD_MAX_DURATION = 10 * 60 * 1000 + 200
        /**
         * Counts every listRecord entry, including the placeholder.
         */
        const val RECORD_MAX_SIZE = 5
        /**
         * At this many media items, the add grid is hidden.
         */
        const val SELECT_PICTURE_AND_VIDEO_MAX_SIZE = 9

        const val SUBMIT_HOMEWORK_PATH = "homework_record"

        const val TYPE_DUBBING = "speak_work"              //口语作业
        const val TYPE_PICTURE_TEXT = "pic_work"           //绘本作业

        const val VIDEO_MAX_DURATION = 10 * 60

        /**
         * userBean defaults to null for a homework not yet submitted. initArguments reads both
         * keys back.
         */
        fun newInstance(submitBean: HomeworkSubmitBean, userBean: HomeworkUserBean? = null): EngHomeworkSubmitFragment {
            val fragment = EngHomeworkSubmitFragment()
            val bundle = Bundle()
            bundle.putSerializable("submit_homework", submitBean)
            bundle.putSerializable("user_homework", userBean)
            fragment.arguments = bundle

            return fragment
        }
    }
}
