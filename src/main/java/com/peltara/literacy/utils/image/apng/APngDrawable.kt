/*
 * Plays an animated PNG as a Drawable by chaining per-frame Glide requests and pacing them with a
 * main-looper Handler. start opens a session and startRunning calls loadNextFrame, which advances
 * the reader and requests a frame into a DelayTarget. The target posts MSG_DELAY for when the
 * previous frame's delay ends, and handleMessage swaps targets, renders through onFrameReady,
 * releases the old target and requests the next frame. isStarted marks a session, isRunning marks
 * whether the chain continues, and played marks a finite animation that has ended and cannot
 * restart. Visibility changes pause or end the chain, and recycle releases the reader and
 * renderer.
 */
package com.peltara.literacy.utils.image.apng

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.example.platformcore.global.exception.RTException
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.utils.image.ImageLoader
import com.peltara.literacy.widget.apng.ApngFrameRender

/**
 * The handler below is built with this object as its callback, so MSG_DELAY and MSG_CLEAR reach
 * handleMessage on the main looper.
 */
class APngDrawable(private val glideReader: GlideAPngReader) : Drawable(), Animatable, Animatable2Compat, Handler.Callback, BaseKitK {

    private val mWidth = glideReader.width
    private val mHeight = glideReader.height

    private var animationCallbacks: ArrayList<Animatable2Compat.AnimationCallback>? = null
    private val frameRender = ApngFrameRender()
    private val requestManager: RequestManager = ImageLoader.get().manager
    private val requestBuilder: RequestBuilder<GlideAPngFrame> = getBuilder()
    private var currentTarget: DelayTarget? = null
    /**
     * The one frame request in flight. handleMessage compares targets by identity, and while this
     * is non-null startRunning does not issue a second request.
     */
    private var nextTarget: DelayTarget? = null
    private var currentFrame: GlideAPngFrame? = null
    /**
     * Hiding an infinite animation clears only this flag and keeps isStarted, so showing it again
     * resumes the chain.
     */
    private var isRunning: Boolean = false
    private var isStarted: Boolean = false
    private val handler: Handler = Handler(Looper.getMainLooper(), this)
    private var isThisVisible = true
    private var isRecycled = false
    /**
     * Fixed at the intrinsic size; draw scales the rendered bitmap into it.
     */
    private val drawRect = Rect(0, 0, mWidth, mHeight)
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)//图片伸缩使用此mPaint会更加清晰
    private val isInfinite = glideReader.isInfinite

    // 上一次“不可见”时是否需要刷新一次
    private var needInvalidSelf = false

    // 为了那些不会处理可见性的人
    private var stopOnInvisible = false

    // 已经“播放完”就不要再执行
    private var played = false

    // 不可见时停止是否通知回调
    private var noticeWhenInvisible = false

    /**
     * 释放
     */
    fun recycle() {
        if (isRecycled) return
        // Stops without end callbacks, so recycling never reports the animation as finished.
        if (isStarted) {
            stopInternal(false)
        }
        isRecycled = true
        glideReader.recycle()
        frameRender.recycle()
        resetState()
    }

    /**
     * 不可见时停止播放，并且notice决定播放完手否通知回调
     *
     * @param notice
     */
    fun setStopOnInvisible(notice: Boolean) {
        // Only finite animations use this flag; infinite ones always pause when hidden.
        stopOnInvisible = true
        noticeWhenInvisible = notice
    }

    @Override
    override fun draw(canvas: Canvas) {
        // Nothing is drawn until the renderer holds a frame, and an already recycled bitmap is
        // skipped.
        frameRender.frame?.let { frame ->
            if (!frame.isRecycled) {
                canvas.drawBitmap(frame, null, drawRect, mPaint)
            }
        }
    }
    @Override
    override fun setAlpha(alpha: Int) {
        mPaint.alpha = alpha
    }

    @Override
    override fun setColorFilter(colorFilter: ColorFilter?) {
        mPaint.colorFilter = colorFilter
    }

    @Override
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    @Override
    override fun getIntrinsicWidth(): Int {
        return mWidth
    }

    @Override
    override fun getIntrinsicHeight(): Int {
        return mHeight
    }

    @Override
    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        // 防抖处理
        if (isThisVisible != visible) {
            isThisVisible = visible
            if (visible) {
                // 可见时如果满足需要就开启
                if (isStarted && !played) {
                    startRunning()
                } else if (needInvalidSelf) {
                    needInvalidSelf = false
                    invalidateSelf()
                }
            } else {
                if (isInfinite) {
                    // Pauses without ending the session; isStarted stays true for
                    // setVisible(true).
                    stopRunning()
                } else {
                    // 非无限播放的，设置了不可见时停止
                    if (isStarted && stopOnInvisible) {
                        // When fillAfter is off, stopInternal has already recycled, so the next
                        // recycle call does nothing.
                        stopInternal(noticeWhenInvisible)
                        // 且直接视为结束
                        recycle()
                    }
                    needInvalidSelf = true
                }
            }
        }
        return super.setVisible(visible, restart)
    }

    /**
     * 是否正在播放
     */
    @Override
    override fun isRunning(): Boolean {
        return isRunning
    }

    /**
     * 开始播放
     * 已经开始过的，或者已经播放完的，不会再执行
     */
    @Override
    override fun start() {
        // played is never reset, so a finished finite animation cannot be started again.
        if (played) return
        if (isStarted) return
        assertInMainThread()
        isStarted = true
        glideReader.reset()
        resetState()
        // While hidden, the session is marked started but the chain waits for setVisible(true).
        if (isThisVisible) {
            startRunning()
        }
    }

    /**
     * 停止播放，仅对无限循环播放有效
     */
    @Override
    override fun stop() {
        // Finite animations ignore stop(); they end through the reader, the visibility rule or
        // losing their callback.
        if (isInfinite) {
            stopInternal()
        }
    }

    /**
     * 停止播放。
     * 非无限播放的视为已播放完，未设置 fillAfter 时回收资源
     * @param notice 是否通知回调
     */
    private fun stopInternal(notice: Boolean = true) {
        if (played) return
        if (!isStarted) return
        assertInMainThread()
        // Cleared before recycle runs below, so recycle does not call back into this method.
        isStarted = false
        if (!isInfinite) {
            // With fillAfter set, the renderer and its frame are kept, so the last frame can still
            // be drawn.
            played = true
            if (!glideReader.fillAfter) {
                recycle()
            }
            if (notice) {
                notifyAnimationEndToListeners()
            }
        }
        // A frame still in flight then arrives, calls loadNextFrame and the chain stops there.
        stopRunning()
    }
    // 这个方法已经判断了“是否正在播放”
    private fun startRunning() {
        assertNotRecycled()
        // When resuming a one-frame image whose frame is already decoded, only a redraw is issued.
        if (glideReader.frameNum == 1 && currentFrame != null) {
            // If we have only a single frame, we don't want to decode it endlessly.
            invalidateSelf()
        } else if (!isRunning) {
            isRunning = true
            // A frame still in flight resumes the loop when it arrives.
            if (nextTarget == null) {
                loadNextFrame()
            }
            invalidateSelf()
        }
    }


    private fun stopRunning() {
        isRunning = false
    }


    /**
     * 不真的release，只是reset一些frame和目标缓冲，真正的解码器状态在reader里面
     */
    private fun resetState() {
        currentFrame?.recycle()
        currentFrame = null
        currentTarget?.resource?.recycle()
        currentTarget = null
        nextTarget?.resource?.recycle()
        nextTarget = null
    }


    @Override
    override fun registerAnimationCallback(callback: Animatable2Compat.AnimationCallback) {
        if (animationCallbacks == null) {
            animationCallbacks = ArrayList()
        }
        // Duplicates are not filtered, so a callback added twice hears about the end twice.
        animationCallbacks!!.add(callback)
    }

    // 结束时通知监听器，非无限播放的才会有结束通知～～～
    private fun notifyAnimationEndToListeners() {
        animationCallbacks?.let { list ->
            ArrayList(list).forEach {
                it.onAnimationEnd(this)
            }
        }
    }

    @Override
    override fun clearAnimationCallbacks() {
        animationCallbacks?.clear()
    }

    @Override
    override fun unregisterAnimationCallback(callback: Animatable2Compat.AnimationCallback): Boolean {
        return animationCallbacks?.remove(callback) ?: false
    }

    // region 后台加载逻辑
    private fun assertNotRecycled(msg : String = "has been recycled") {
        if (isRecycled) throw RTException(msg)
    }

    private fun loadNextFrame() {
        // 停止调控
        if (!isRunning)  return
        if (glideReader.shouldStop()) {
            stopInternal()
        }
        // 再停止预防
        if (!isRunning)  return
        // The wait counts from the request, not from its arrival: at uptime 1000 with a previous
        // delay of 80 the frame is due at 1080, or at once if decoding takes longer. The first
        // frame has no previous one and waits 0.
        val targetTime =
            SystemClock.uptimeMillis() + (currentFrame?.delay ?: 0)
        if (!glideReader.next()) {
            stopInternal()
            return
        }
        nextTarget = DelayTarget(targetTime, handler)

        // Each request carries a fresh random signature and skips both caches, so Glide decodes
        // anew instead of returning an earlier frame.
        requestBuilder
            .apply(RequestOptions.signatureOf(getFrameSignature()))
            .load(glideReader)
            .into(nextTarget!!)

    }

    @Override
    override fun handleMessage(msg: Message): Boolean {
        msg ?: return false
        if (msg.what == MSG_DELAY) {
            val target = msg.obj as DelayTarget
            if (isRecycled) {
                // 强制加载一次队列时剩下的需要再取消一次，才不会导致oom
                handler.obtainMessage(MSG_CLEAR, target).sendToTarget()
                return true
            }
            // A frame requested before a reset is only cleared, so just one load loop runs.
            if (target !== nextTarget) {
                handler.obtainMessage(MSG_CLEAR, target).sendToTarget()
                return true
            }
            // Cleared first so that, if the chain stops here, a later startRunning issues a new
            // request instead of waiting.
            nextTarget = null
            target.resource?.let {
                val previous = currentTarget
                currentTarget = target
                // 收到一次绘制消消息，通知并提供新的数据
                onFrameReady()
                if (previous != null) {
                    // The old target is released by a separate message, only after the new frame
                    // has been rendered.
                    handler.obtainMessage(MSG_CLEAR, previous).sendToTarget()
                }
            }
            loadNextFrame()
            return true
        } else if (msg.what == MSG_CLEAR) {
            val target = msg.obj as DelayTarget
            requestManager.clear(target)
        }
        return false
    }

    /**
     * 单纯的获取最新的帧数据
     */
    private fun onFrameReady() {
        // 停止调控
        if (findCallback() == null) {
            stopInternal()
            invalidateSelf()
            return
        }
        // Frame data comes from the reader's current state; the target's resource here only
        // signals that a frame is ready.
        currentFrame =   glideReader.glideFrame
        if (currentFrame?.frame != null && currentFrame?.bitmap != null) {
            var needRender = frameRender.isPrepared()
            if (!needRender) {
                try {
                    frameRender.prepare(mWidth, mHeight)
                    needRender = true
                } catch (e: OutOfMemoryError) {
                    // On OutOfMemoryError this frame is skipped and the chain goes on; prepare is
                    // tried again while the renderer is unprepared.
                    e.printStackTrace()
                }
            }
            if (needRender) {
                frameRender.render(
                    currentFrame!!.frame,
                    currentFrame!!.bitmap
                )

            }
        }
        /**
         * 列表中如果显示不完全，Callback和回收的问题
         * 在onDraw方法中再回收，Callback还不是空的
         * 只有走完draw流程，重新回到列表时callback才被置空
         * 再重绘一次才会真正结束draw
         */
        invalidateSelf()

    }
    // endregion

    private fun findCallback(): Callback? {
        // Walks through wrapping drawables to the outermost callback that is not a Drawable; null
        // means nothing hosts this drawable.
        var callback = callback
        while (callback is Drawable) {
            callback = (callback as Drawable).callback
        }
        return callback
    }


    private fun getBuilder(): RequestBuilder<GlideAPngFrame> {
        return requestManager
            .`as`(GlideAPngFrame::class.java)
            .apply(
                // 每一帧绘制都view的宽高
                RequestOptions
                    .diskCacheStrategyOf(DiskCacheStrategy.NONE)
                    .useAnimationPool(true)
                    .skipMemoryCache(true)
                    .override(mWidth, mWidth)
            )
    }

    // 每一帧的需要都不一样
    private fun getFrameSignature(): Key {
        return ObjectKey(Math.random())
    }



    /**
     * 解码数据，加上延时
     */
    private class DelayTarget(val targetTime: Long, val handler: Handler) : CustomTarget<GlideAPngFrame>() {
        /**
         * Set when Glide delivers the frame; resetState recycles it directly if the target is
         * dropped before use.
         */
        var resource: GlideAPngFrame? = null

        override fun onResourceReady(resource: GlideAPngFrame, transition: Transition<in GlideAPngFrame>?) {
            this.resource = resource
            // Uses the uptime clock, as targetTime does, so a time already past is handled at
            // once.
            handler.sendMessageAtTime(handler.obtainMessage(MSG_DELAY, this), targetTime)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    companion object {
        const val MSG_DELAY = 1
        const val MSG_CLEAR = 2
    }

}
