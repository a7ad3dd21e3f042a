/*
 * Records a spoken answer for oral evaluation, plays a reference audio clip and plays back the
 * recording, all through one shared MyPlayer. A single state field marks which of these is active,
 * and every change goes through setState, which reports the change to the Listener. Player
 * callbacks and evaluation-engine callbacks feed back into that state. A typical order is
 * setContent to supply the text and file name, then record, then clickRecord to replay. Destroying
 * the lifecycle owner triggers release.
 */
package com.peltara.literacy.module.record.oral

import android.os.CountDownTimer
import android.util.Log
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.base.extension.htmlContentToSpannableStringBuilder
import com.peltara.literacy.executor.RTPermission
import com.peltara.literacy.global.interfaces.ILoading
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.oral.eval.listener.IOralEvalListener
import com.peltara.oral.eval.model.OralEvalResult

/**
 * 口语评测录制回放组件
 * 使用方法：
 * 1. init 初始化
 * 2. clickAudio() 播放标准录音
 * 3. record(activity) 录音
 * 4. clickRecord() 播放回放录音
 */
class OralEvalManager(
    dir: String,
    owner: LifecycleOwner,
    private val myPlayer: MyPlayer,
    private val loading: ILoading?,
    private val autoReleasePlayer: Boolean = false
): BaseKitK {

    /**
     * Exactly one of these four states is active at a time, and it is held in the state field.
     */
    companion object {
        const val STATE_IDLE = 0
        const val STATE_PLAY_AUDIO = 1
        const val STATE_RECORDING = 2
        const val STATE_PLAY_RECORD = 3
    }

    interface Listener {
        /**
         * 当录音结束， 回调评测结果
         */
        fun onRecordSuccess(result: Map<String, Any>, score: Int, url: String, path: String)

        /**
         * 当录音失败时回调
         */
        fun onRecordError(code: Int, msg: String) {
            // By default an error only shows its message as a toast, so an implementer who
            // overrides this method must show feedback itself.
            Toolkit.toast(msg)
        }

        /**
         * 当录音取消时回调
         */
        fun onRecordCancel() {
            /* no impl */
        }

        /**
         * 当录音时回调
         */
        fun onRecording(recording: Boolean)

        /**
         * 当播放录音时回调
         */
        fun onPlayRecord(isPlaying: Boolean)

        /**
         * 当播放音频时回调
         */
        fun onPlayAudio(isPlaying: Boolean)

        /**
         * 当录音进度回调
         */
        fun onRecordProgress(progress: Int, max: Int)

        /**
         * 当状态改变
         */
        @CallSuper
        fun onStateChanged(oldState: Int, newState: Int) {
            // Turns each transition into the matching boolean callback. Overrides must call super,
            // or onRecording, onPlayAudio and onPlayRecord stop firing.
            when (newState) {
                STATE_IDLE -> {
                    when (oldState) {
                        STATE_RECORDING -> onRecording(false)
                        STATE_PLAY_AUDIO -> onPlayAudio(false)
                        STATE_PLAY_RECORD -> onPlayRecord(false)
                    }
                }
                STATE_RECORDING -> onRecording(true)
                STATE_PLAY_AUDIO -> onPlayAudio(true)
                STATE_PLAY_RECORD -> onPlayRecord(true)
            }
        }
    }

    /**
     * Evaluation engine, created with the directory passed to the constructor.
     */
    private val mOral = OralEval(dir)

    /**
     * Last reference clip passed to clickAudio. Player callbacks compare against it to tell
     * reference audio from playback of the recording.
     */
    private var audioUrl: String = ""
    /**
     * Source for clickRecord playback. It is set by setContent and replaced by each successful
     * evaluation result.
     */
    private var recordUrl: String = ""
    private var recordName: String = ""
    private var content: String = ""

    /**
     * When true, the reference clip resumes from currentPosition instead of restarting.
     */
    private var isPause: Boolean = false

    var listener: Listener? = null
    /**
     * Measured in milliseconds. It is read only when a countdown starts, so a change applies to
     * the next recording.
     */
    var maxRecordDuration: Int = 30 * 1000

    private var state = STATE_IDLE
    /**
     * Saved resume point for the reference clip, in the units of MyPlayer.getPosition.
     */
    private var currentPosition: Long = 0

    private var isReleased = false
    private var lifecycleOwner: LifecycleOwner? = null


    /**
     * Engine callbacks that end a recording. Each one returns to idle and hides the loading
     * indicator shown by finishRecord.
     */
    private val oralEvalListener: IOralEvalListener = object : IOralEvalListener {
        override fun onStart() {

        }

        override fun onResult(result: OralEvalResult) {
            setState(STATE_IDLE)
            loading?.hideLoading()
            // Stores the result URL so that clickRecord can replay the evaluated recording.
            recordUrl = result.url.toString();
            listener?.onRecordSuccess(result.resultMap as Map<String, Any>,
                result.score.toInt(),
                result.url.toString(), result.filePath.toString());
        }

        override fun onError(error: String?, code: Int) {
            setState(STATE_IDLE);
            loading?.hideLoading()
            // The engine's own code is not forwarded; the listener always receives -1.
            listener?.onRecordError(-1, error.toString());
        }

        override fun onCancel(content: String?) {
            setState(STATE_IDLE);
            loading?.hideLoading();
            listener?.onRecordCancel();
        }
    }

    private val playerListener: MyPlayer.Listener = MyPlayer.ListenerFilter(object : MyPlayer.Listener {
        override fun onPlay(player: MyPlayer) {
            log("onPlay  isAudio:${player.url == audioUrl}")
            // A URL equal to audioUrl counts as reference audio; any other URL counts as recording
            // playback.
            if (player.url == audioUrl) {
                setState(STATE_PLAY_AUDIO)
            } else {
                setState(STATE_PLAY_RECORD)
            }
        }
        override fun onPause(player: MyPlayer) {
            log("onPause  setState idle, current:$state")
            setState(STATE_IDLE)
        }

        override fun onFinish(player: MyPlayer) {
            log("onFinish setState idle, current:$state")
            // Only a finished reference clip clears its resume point, so the next clickAudio
            // starts from the beginning.
            if (player.url == audioUrl) {
                currentPosition = 0
            }
            setState(STATE_IDLE)
        }
    }, this)

    /**
     * Registers the destroy observer so that release runs automatically. attach throws if called
     * again with a different owner.
     */
    init {
        attach(owner)
        myPlayer.addListener(playerListener)
    }

    fun getOralEval(): OralEval {
        return mOral
    }

    fun isRecording(): Boolean {
        // Asks the engine, not the local state, whether a recording is in progress.
        return OralEval.isRecording()
    }

    var mTimer: CountDownTimer? = null

    fun setPause(enable: Boolean) {
        isPause = enable
    }

    /**
     * In the idle state this does nothing. Playback is stopped without cancelling anything else.
     */
    fun cancel() {
        when (state) {
            STATE_PLAY_AUDIO, STATE_PLAY_RECORD -> {
                stopPlay()
            }
            STATE_RECORDING -> {
                mOral.cancel()
                stopCountDown()
                setState(STATE_IDLE)
            }
        }
    }

    fun clickAudio(url: String) {
        when (state) {
            // Starting the reference clip replaces any recording playback on the shared player. A
            // different URL discards the saved resume point. The PLAY_AUDIO state itself is set
            // later by the player's onPlay callback. Calls made while recording are ignored.
            STATE_IDLE, STATE_PLAY_RECORD -> {
                if (audioUrl != url) {
                    currentPosition = 0
                }
                setState(STATE_IDLE)
                audioUrl = url
                startPlay(url, true)
            }
            STATE_PLAY_AUDIO -> {
                stopPlay()
            }
        }
    }

    fun record(activity: BaseActivity?) {
        if (activity == null) {
            // Without an activity, no permission can be requested, so recording only starts if
            // permission was already granted.
            if (RTPermission.checkSelfRecordPermission()) {
                doRecord()
            } else {
                toast("需要读写手机存储和录音权限，才能继续录音")
            }
            return
        }
        // 先申请权限
        mOral.prepare(activity, "需要读写手机存储权限, 才能继续配音",
            "需要录音权限, 才能继续配音") { code, msg ->
            if (code == 0) {
                // 在申请录音和存储权限之后， 可以开始录音了。
                doRecord()
            } else {
                toast(msg)
            }
        }
    }

    /**
     * Works as a toggle: calling it while recording finishes the recording, and calling it in any
     * other state starts one.
     */
    private fun doRecord() {
        when (state) {
            STATE_RECORDING -> {
                finishRecord()
            }

            STATE_IDLE, STATE_PLAY_AUDIO, STATE_PLAY_RECORD -> {
                // 先判断是不是，内容呀，评测结果保存名字呀等参数是不是设置了
                if (content.isEmpty() || recordName.isEmpty()) {
                    Log.d("OralEval", "content: $content recordName: $recordName")
                    RTBug.postDefinedError(ActivityUtil.topActivity(), 166918, "content is empty or recordName is empty")
                    return
                }
                // 设置为 idle 和 开始录音
                stopPlay()
                // If the engine refuses to start, stopPlay has already left the state idle, and no
                // countdown begins.
                if (!mOral.start(content, recordName, oralEvalListener)) return
                setState(STATE_RECORDING)
                // 配置倒计时
                startCountDown()
            }
        }
    }

    fun finishRecord() {
        if (!isRecording()) {
            return
        }
        // The result arrives later through oralEvalListener, which hides the loading indicator
        // shown here.
        mOral.stop()
        setState(STATE_IDLE)
        loading?.showLoading()
        stopCountDown()
    }

    fun clickRecord() {
        Log.d("OralEvalManager", "clickRecord recordName: $recordName recordUrl: $recordUrl state: $state")
        if (state == STATE_PLAY_RECORD) {
            // 结束播放
            stopPlay()
        } else if (state != STATE_RECORDING) {
            if (recordUrl.isNotEmpty()) {
                // 空闲状态和播放音频状态下，开始播放回放录音
                if (state == STATE_IDLE || state == STATE_PLAY_AUDIO) {
                    stopPlay()
                    startPlay(recordUrl)
                    setState(STATE_PLAY_RECORD)
                }
            } else {
                Log.e("OralEvalManager", "recordUrl: $recordUrl recordName: $recordName or may should play ivyOralEval.mp3")
            }
        }
    }

    /**
     * 释放资源
     * 如果希望使用同一个播放器播放额外的音频资源，应该在组件销毁释放前，先调用此方法
     */
    fun release() {
        // Makes release idempotent. The lifecycle observer stays registered but finds the flag
        // already set.
        if (isReleased) {
            return
        }
        cancel()
        mOral.cancel()
        myPlayer.removeListener(playerListener)
        // A player shared with other components must be kept alive, so it is released only when
        // this component owns it.
        if (autoReleasePlayer) {
            myPlayer.release()
        }
        isReleased = true
        currentPosition = 0
    }

    fun setContent(content: String, fileName: String, url: String = "", isHtml: Boolean = false): Boolean {
        Log.d("OralEval", "setContent content: $content fileName: $fileName isHtml: $isHtml afterConvert: ${content.htmlContentToSpannableStringBuilder()}")
        // HTML content is reduced to the plain text of its spannable form before being sent to the
        // engine.
        this.content = if (isHtml) content.htmlContentToSpannableStringBuilder().toString() else content
        this.recordName = fileName
        // Passing no URL clears any earlier recording, so clickRecord has nothing to replay until
        // a new result arrives.
        this.recordUrl = url
        // Reports whether a recording was in progress. Any active recording or playback is then
        // cancelled.
        val ret = state == STATE_RECORDING
        if (state != STATE_IDLE) {
            cancel()
        }
        return ret
    }

    private fun startCountDown() {
        stopCountDown()
        val max = maxRecordDuration
        // Ticks every 50 ms. For example, with max 30000 and 29950 remaining, progress is reported
        // as 50 of 30000.
        mTimer = object : CountDownTimer(max.toLong(), 50) {
            override fun onTick(millisUntilFinished: Long) {
                listener?.onRecordProgress(max - millisUntilFinished.toInt(), max)
            }

            override fun onFinish() {
                // A timer that has since been replaced must not finish the new recording, so only
                // the current timer stops recording when time runs out.
                if (mTimer === this) {
                    mTimer = null
                    finishRecord()
                }
            }
        }
        mTimer!!.start()
    }

    private fun stopCountDown() {
        mTimer?.cancel()
        mTimer = null
    }

    private fun attach(owner: LifecycleOwner) {
        // Re-attaching the same owner is a no-op; a second, different owner throws.
        if (lifecycleOwner == owner) {
            return
        }
        if (lifecycleOwner != null) {
            throw IllegalStateException("OralEvalM has bean attached to $lifecycleOwner, new:$owner")
        }
        owner.lifecycle.addObserver(Observer())
        lifecycleOwner = owner
    }

    private fun startPlay(uri: String, isAudio: Boolean = false) {
        // Recording playback, and any case where pausing is disabled, always starts from 0.
        if (isAudio && isPause && currentPosition > 0) {
            myPlayer.start(uri, currentPosition, this)
        } else {
            myPlayer.start(uri, 0, this)
        }
    }

    private fun stopPlay(): Int {
        val oldState = state
        when (state) {
            STATE_PLAY_AUDIO -> {
                // The state is set to idle before stopping the player, so player callbacks
                // triggered by the stop find it already idle.
                setState(STATE_IDLE)
                // 记录播放进度
                currentPosition = myPlayer.getPosition()
                // 判断是否播放结束
                if (currentPosition > myPlayer.getDuration() - 1000) {
                    currentPosition = 0
                }
                myPlayer.stop()
            }
            STATE_PLAY_RECORD -> {
                setState(STATE_IDLE)
                myPlayer.stop()
            }
        }
        // Returns the state that was active before the call; callers in this class ignore it.
        return oldState
    }

    private fun setState(newState: Int) {
        if (state == newState) {
            return
        }
        // A direct move between two active states is reported as two steps, first old to idle,
        // then idle to new. When the target is idle, a second idle-to-idle report also fires, and
        // the default onStateChanged ignores it.
        if (state != STATE_IDLE) {
            if (listener != null) {
                listener!!.onStateChanged(state, STATE_IDLE)
            }
            state = STATE_IDLE
        }
        if (listener != null) {
            listener!!.onStateChanged(STATE_IDLE, newState)
        }
        state = newState
    }

    /**
     * Ties release to the owner's ON_DESTROY event. It is registered by attach.
     */
    inner class Observer : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(owner: LifecycleOwner) {
            log("auto release on destroy :$content, $recordName")
            release()
        }
    }
}
