/*
 * Plays an animated PNG as a Drawable. A background RenderThread decodes frames from myReader into
 * a small cache, and the main thread takes one frame per tick, composes it through myRender and
 * draws it. start() starts the thread and calls run(). run() asks the thread for a frame through
 * next(), and the frame comes back through onFrameReady, which swaps currentFrame and schedules
 * run() again after that frame's delay. isRunning and isPrepared are only changed inside runOnUi
 * blocks. stop() quits the thread and keeps what myRender.recycleAndGetFrame() returns in
 * lastBitmap, so draw still has a still image.
 */
package com.peltara.literacy.widget.apng

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import com.peltara.literacy.base.BaseKitK
import java.util.LinkedList

@Deprecated("use APngDrawable")
class WAPngDrawable(private val path: String, private val mWidth: Int, private val mHeight: Int) :
    Drawable(), Animatable, Runnable, BaseKitK {

    private val myReader: ApngReader
    private val myRender: ApngFrameRender
    private var isPrepared = false
    private var isRunning = false
    private var mCallback: AnimationCallback? = null
    /**
     * The frame being shown. Only onFrameReady replaces it, and it passes the previous frame to
     * recycleFrame first.
     */
    private var currentFrame: Frame? = null
    private val mPaint: Paint
    private val drawRect: Rect
    private val mHandler: Handler
    private var mThread: RenderThread? = null
    /**
     * Drawn only while the animation is stopped. It is set by stop() and recycled by release().
     */
    private var lastBitmap: Bitmap? = null

    /**
     * draw always targets drawRect, which is fixed to the constructor size here rather than taken
     * from the bounds.
     */
    init {
        log("init, w:$mWidth, h:$mHeight")
        myReader = ApngReader(path)
        mHandler = Handler(Looper.getMainLooper())
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        myRender = ApngFrameRender()
        myRender.prepare(mWidth, mHeight)
        drawRect = Rect(0, 0, mWidth, mHeight)
    }

    /**
     * This does nothing if the thread already exists. If it is called off the main thread, the
     * block is posted, so the thread may not exist yet when prepare returns.
     */
    fun prepare() {
        runOnUi {
            if (isPrepared) return@runOnUi
            val thread = RenderThread()
            thread.start()
            mThread = thread
            isPrepared = true
        }
    }

    /**
     * After this, draw shows nothing while the animation is stopped, because lastBitmap is null.
     */
    fun release() {
        stop()
        lastBitmap?.recycle()
        lastBitmap = null
    }

    fun setAnimationCallback(mCallback: AnimationCallback?) {
        this.mCallback = mCallback
    }

    /**
     * A frame whose decode failed has a null apngFrame or bitmap, and draw skips it without
     * drawing. A recycled bitmap throws unless isRelease() returns true.
     */
    override fun draw(canvas: Canvas) {
        if (isTest()) log("${System.currentTimeMillis()}: draw start  frame:$currentFrame, bounds:$bounds, $drawRect")
        if (!isRunning) {
            lastBitmap?.apply {
                if (!isRecycled)   canvas.drawBitmap(this, null, drawRect, mPaint)
            }
            return
        }
        val frame = currentFrame
        if (frame == null || frame.apngFrame == null) {

            return
        }
        val bitmap = frame.bitmap
        if (bitmap == null) {

            return
        } else {
            if (bitmap.isRecycled) {
                if (isRelease()) return;
                throw IllegalStateException("APng bitmap is Recycled")
            }
        }
        val targetBitmap = myRender.render(frame.apngFrame, bitmap)
        if (targetBitmap.isRecycled) {
            if (isRelease()) return;
            throw IllegalStateException("APng targetBitmap is Recycled")
        }
        canvas.drawBitmap(targetBitmap, null, drawRect, mPaint)

    }

    override fun isRunning(): Boolean {
        return isRunning
    }

    /**
     * prepare() runs inline here because we are already on the main thread, so mThread exists
     * before run() calls next().
     */
    override fun start() {
        runOnUi {
            if (isRunning) return@runOnUi
            prepare()
            isRunning = true
            log("onAnimationStart :$path")
            run()
        }
    }

    /**
     * unscheduleSelf cancels any pending run() tick before the thread goes away. quit() recycles
     * the cached frames.
     */
    override fun stop() {
        runOnUi {
            if (!isRunning) {
                return@runOnUi
            }
            log("onAnimationEnd :$path")
            unscheduleSelf(this)
            isRunning = false
            mThread?.quit()
            mThread = null
            isPrepared = false
            mCallback?.onAnimationEnd(this)
            lastBitmap = myRender.recycleAndGetFrame()
        }
    }

    /**
     * Each tick, posted by scheduleSelf, requests exactly one frame. When next() reports that no
     * frames are left, the animation stops.
     */
    override fun run() {
        if (!isRunning()) {
            return
        }
        if (mThread?.next() != true) {
            stop()

        }
    }

    /**
     * The consumer that calls this may run on the render thread, from product, or on the main
     * thread, from next. Posting keeps the swap and scheduling on the main thread. The next run()
     * fires frame.delay ms later.
     */
    internal fun onFrameReady(frame: Frame) {
        runOnUi {
            mThread?.recycleFrame(currentFrame)
            currentFrame = frame
            invalidateSelf()
            scheduleSelf(this, SystemClock.uptimeMillis() + frame.delay.toLong())
        }
    }

    override fun setAlpha(alpha: Int) {
        mPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mPaint.colorFilter = colorFilter
    }

    override fun getIntrinsicWidth() = mWidth

    override fun getIntrinsicHeight() = mHeight

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Calls from other threads become asynchronous, so state changes in the block happen later.
     */
    override fun runOnUi(r: () -> Unit) {
        if (Looper.getMainLooper().thread !== Thread.currentThread()) {
            mHandler.post { r.invoke() }
        } else {
            r.invoke()
        }
    }

    interface AnimationCallback {
        @Deprecated("not support now")
        fun onAnimationStart(drawable: WAPngDrawable) {
        }

        fun onAnimationEnd(drawable: WAPngDrawable) {}
    }

    /**
     * Producer/consumer: product() decodes frames into mCache on this thread, and consume() hands
     * one to mConsumer when both a request and a frame exist.
     */
    inner class RenderThread : HandlerThread("APng RenderThread") {

        private var myHandler: Handler? = null
        /**
         * numPlays <= 0 means loop forever. currentFrame and currentLoop track the consumed
         * position, while renderPosition and renderLoop track the decoded position.
         */
        var numFrames: Int = 1
        var numPlays = 1
        var currentFrame: Int = -1
            private set
        var currentLoop: Int = 0
            private set
        private var renderPosition = -1
        private var renderLoop: Int = 0
        /**
         * Delay in ms given to a frame whose decode fails, and carried over from the last good
         * frame.
         */
        private var lastDelay: Int = 15
        private var cacheSize: Int = 2
        /**
         * Mode 0 is a FIFO queue of cacheSize frames. Mode 1 keeps every frame in the cache.
         */
        private var cacheMode: Int = 0
        private val mCache: LinkedList<Frame> = LinkedList()
        private var mConsumer: ((Frame) -> Unit)? = null
        private val callback = Handler.Callback {
            product()
            true
        }

        /**
         * Example with numFrames=3 and numPlays=2: starting from -1/0, the consumer yields frames
         * 0,1,2 at loop 0, then next=3 wraps to frame 0 with loop 1. At frame 2 loop 1 this
         * returns false, so six frames are shown.
         */
        fun next(): Boolean {
            val hasMoreFrame = numPlays <= 0 || currentFrame < numFrames - 1 || currentLoop < numPlays - 1
            if (hasMoreFrame) {
                mConsumer = { input ->
                    val next = currentFrame + 1
                    currentFrame = next % numFrames
                    currentLoop += next / numFrames
                    onFrameReady(input)
                }
                consume()
            }
            return hasMoreFrame
        }

        /**
         * In cacheMode 1 every frame stays in mCache, so none is recycled here.
         */
        fun recycleFrame(frame: Frame?) {
            synchronized(mCache) {
                if (frame == null || frame in mCache) {
                    // 仍在缓存中的帧不回收
                    return
                }
                frame.recycle()
            }
        }

        /**
         * If no frame is ready, mConsumer stays pending and the producer is woken. A later
         * product() call's consume() then delivers it. If myHandler is not set yet,
         * onLooperPrepared sends the first message instead.
         */
        private fun consume() {
            synchronized(mCache) {
                val consumer = mConsumer ?: return
                val frame = getFromCache()
                if (frame != null) {
                    mConsumer = null
                    consumer.invoke(frame)
                } else {
                    myHandler?.sendEmptyMessage(0)
                }
            }
        }

        /**
         * Runs on the render thread for each message, decoding one frame per call. It re-posts
         * itself until the cache is full. In mode 0, polling frees a slot. In mode 1, decoding
         * ends once all frames are resident.
         */
        fun product() {
            if (mCache.size >= cacheSize) { // 队列已满
                return
            }
            if (numPlays <= 0 || renderPosition < numFrames - 1 || renderLoop < numPlays - 1) {
                putToCache(renderFrame())
                consume()
                if (mCache.size < cacheSize) {
                    myHandler?.sendEmptyMessage(0)
                }
            }
        }

        /**
         * Example with numFrames=4 and currentFrame=3: index (3+1)%4 = 0. The result is null until
         * that index has been decoded.
         */
        private fun getFromCache(): Frame? {
            if (cacheMode == 1) {
                // 帧数较少时所有帧常驻缓存，直接按 (currentFrame+1)%numFrames 取下一帧
                val index = (currentFrame + 1) % numFrames
                return if (mCache.size > index) mCache[index] else null
            } else {
                synchronized(mCache) {
                    return mCache.poll()
                }
            }
        }

        private fun putToCache(frame: Frame) {
            synchronized(mCache) {
                mCache.offer(frame)
            }
        }

        /**
         * The frame and play counts come from the actl chunk. Files with five frames or fewer
         * switch to mode 1 with every frame cached. The first message starts production.
         */
        override fun onLooperPrepared() {
            super.onLooperPrepared()
            myHandler = Handler(this.looper, callback)
            val actlChunk = myReader.actl
            numFrames = actlChunk.numFrames
            numPlays = actlChunk.numPlays
            if (numFrames <= 5) {
                cacheSize = numFrames
                cacheMode = 1
            }
            if (myHandler == null) throw NullPointerException()
            myHandler!!.sendEmptyMessage(0)
            log("onLooperPrepared numFrames:$numFrames, numPlays:$numPlays, cacheSize:$cacheSize")
        }

        /**
         * Example with numFrames=3 and renderPosition=2: next=3 gives nextLoop=1, position 0 and
         * renderLoop+1, and the reader is reset to read from the start again. Any exception is
         * swallowed, and the frame returns with no bitmap. The delay is round(1000*num/den) ms, so
         * 1/10 gives 100.
         */
        private fun renderFrame(): Frame {
            val frame = Frame()
            val next = renderPosition + 1
            val nextLoop = next / numFrames
            renderPosition = next % numFrames
            renderLoop += nextLoop
            frame.framePosition = renderPosition
            frame.frameLoop = renderLoop
            frame.delay = lastDelay
            try {
                if (nextLoop == 1) myReader.reset()
                val apngFrame = myReader.nextFrame()
                if (apngFrame != null) {
                    frame.bitmap = BitmapFactory.decodeStream(apngFrame.imageStream)
                    frame.apngFrame = apngFrame
                    lastDelay = Math.round(1000f * apngFrame.delayNum / apngFrame.delayDen)
                    frame.delay = lastDelay
                }
            } catch (e: Exception) {
            }
            return frame
        }

        /**
         * Cached bitmaps are recycled under the lock before the looper stops.
         */
        override fun quit(): Boolean {
            synchronized(mCache) {
                for (f in mCache) {
                    f.recycle()
                }
                mCache.clear()
            }
            return super.quit()
        }

        override fun quitSafely(): Boolean {
            synchronized(mCache) {
                for (f in mCache) {
                    f.recycle()
                }
                mCache.clear()
            }
            return super.quitSafely()
        }
    }

    /**
     * One decoded frame. Size and offset default to the drawable's size and zero until apngFrame
     * is set.
     */
    inner class Frame {
        var delay: Int = 0
        var frameLoop = 0
        var framePosition = 0
        var bitmap: Bitmap? = null
        var apngFrame: ApngFrame? = null
            set(value) {
                field = value
                if (value != null) {
                    width = value.width
                    height = value.height
                    xOff = value.xOff
                    yOff = value.yOff
                }
            }
        var width: Int = mWidth
        var height: Int = mHeight
        var xOff: Int = 0
        var yOff: Int = 0

        /**
         * A second call does nothing, because bitmap is set to null.
         */
        fun recycle() {
            if (bitmap != null) {
                bitmap!!.recycle()
                bitmap = null
            }
        }

        override fun toString(): String {
            return "pos:$framePosition" +
                    ", loop:$frameLoop" +
                    ", delay:$delay" +
                    ",  bitmap == null?${bitmap == null}" +
                    ",   disposeOp:${apngFrame?.disposeOp}, blendOp:${apngFrame?.blendOp}" +
                    ", w:$width, h:$height, x:$xOff, y:$yOff"
        }

    }

}
