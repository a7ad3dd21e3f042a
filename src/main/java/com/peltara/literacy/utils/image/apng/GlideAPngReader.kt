/*
 * Steps through an APNG's frames with an ApngReader, counting loops against the play count from
 * the acTL chunk. Callers alternate between two calls. `next()` moves nextIndex forward and
 * handles wrap-around and the loop limit. `getFrame()` then reads and decodes that frame and sets
 * frameIndex to match. `shouldStop()` reports, once, that a read came back empty. Every public
 * method is synchronized on the instance, because they all share frameIndex, nextIndex, loopCount
 * and needStop.
 */
package com.peltara.literacy.utils.image.apng

import android.graphics.BitmapFactory
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.widget.apng.ApngACTLChunk
import com.peltara.literacy.widget.apng.ApngFrame
import com.peltara.literacy.widget.apng.ApngReader
import java.io.BufferedInputStream
import java.io.IOException

class GlideAPngReader(
    val reader: ApngReader,
    val width: Int,
    val height: Int,
    val path: String,
    val res: Any,
    val size: Int,
    actl: ApngACTLChunk,
    val fillAfter: Boolean
) {
    
    private val maxLoopCount = actl.numPlays
    
    val frameNum = actl.numFrames
    
    /**
     * A play count of zero or less loops forever.
     */
    val isInfinite = maxLoopCount <= 0
    
    /**
     * frameIndex is the last frame handed out by getFrame, and nextIndex is the frame to read
     * next. When they are equal, no advance is pending. Both start at -1, so the first next()
     * targets frame 0.
     */
    private var frameIndex = -1
    
    private var nextIndex = -1
    
    private var loopCount = 0
    
    private var needStop = false
    
    var glideFrame:GlideAPngFrame? = null
    
    init {
        if (AppEnvUtil.isTest()) {
            Toolkit.log("APng", "GlideAPngReader created frame:$frameNum, loop:$maxLoopCount, w:$width, h:$height")
        }
    }
    
    @Synchronized
    fun reset() {
        loopCount = 0
        frameIndex = -1
        nextIndex = -1
        needStop = false
        reader.reset()
    }
    
    @Synchronized
    fun recycle() {
        reset()
    }
    
    @Synchronized
    fun shouldStop(): Boolean {
        // `apply` returns the flag as it was, so a pending stop is reported as true exactly once,
        // and the position is rewound at the same time.
        return needStop.apply {
            if (this) {
                reset()
                needStop = false
            }
        }
    }
    
    @Synchronized
    fun next(): Boolean {
        // A single-frame image that is already decoded has nothing more to play.
        if (glideFrame?.bitmap!=null && frameNum == 1 && frameIndex==0){
            if (AppEnvUtil.isTest()){
                Toolkit.log("APng","end")
            }
            return false
        }
        // If getFrame has not yet caught up with the last advance, the indexes differ. In that
        // case this reports the mismatch and returns true without advancing again.
        if (nextIndex!=frameIndex){
            if (AppEnvUtil.isTest()){
                Toolkit.log("APng","帧数错误 $frameIndex, $nextIndex")
            }
            RTBug.postDefinedError(ActivityUtil.topActivity(),166915,"帧数错误")
            return true
        }
        // frameIndex itself only advances once the frame has been read in getFrame
        val followingIndex = frameIndex + 1
        // With frameNum 3 and frameIndex 2, followingIndex is 3, so nextIndex wraps to 0 and one
        // loop is counted.
        nextIndex = followingIndex % frameNum
        if (followingIndex >= frameNum) {
            ++loopCount
            // With a play count of 2, playback stops when the second wrap happens.
            if (!isInfinite && loopCount == maxLoopCount) {
                Toolkit.log("APng", "stop $frameIndex, $loopCount, $path")
                reset()
                return false
            } else {
                // The reader is rewound so that its next read yields frame 0 again.
                reader.reset()
            }
        }
        return true
    }
    
    @Synchronized
    @Throws(IOException::class)
    fun getFrame(downsampler: Downsampler?, options: Options): GlideAPngFrame {
        // A frame is only read when an advance is pending and no stop is flagged. Otherwise an
        // empty frame at the current index is returned.
        if (!needStop && frameIndex != nextIndex) {
            val frame: ApngFrame? = try {
                reader.nextFrame()
            } catch (e: Exception) {
                e.printStackTrace()
                RTBug.postDefinedError(ActivityUtil.topActivity(),166915,"ApngLoader 获取下一帧错误")
                null
            }
            // For an infinite animation, an empty read rewinds everything. `next()` then targets
            // frame 0 and the frame is read again. This second read has no try/catch, so its
            // exceptions reach the caller.
            val frame2 = if (frame == null && maxLoopCount <= 0) {
                reset()
                next()
                reader.nextFrame()
            } else frame
            if (frame2 == null) {
                if (AppEnvUtil.isTest()) {
                    Toolkit.log("APng", "getFrame null. index:$nextIndex")
                }
                // The empty frame is still returned, with a null bitmap. shouldStop() will then
                // report true.
                needStop = true
            }
            val wrapFrame = GlideAPngFrame(nextIndex, frame2)
            frame2?.run {
                if (downsampler != null) {
                    // Decoding through Glide's Downsampler gives a Resource, which
                    // GlideAPngFrame.recycle can hand back.
                    val bitmapResource = downsampler.decode(BufferedInputStream(frame2.imageStream), frame2.width, frame2.height, options)
                    wrapFrame.bitmapResource = bitmapResource
                    wrapFrame.bitmap = bitmapResource.get()
                } else {
                    wrapFrame.bitmap = BitmapFactory.decodeStream(frame2.imageStream)
                }
            }
            glideFrame = wrapFrame
            // frameIndex is only updated after decoding succeeds. If decoding throws, the indexes
            // stay apart and the next call to next() reports a mismatch.
            frameIndex = nextIndex
            return wrapFrame
        }
        if (AppEnvUtil.isTest()) {
            Toolkit.log("APng", "getFrame illegal index $frameIndex, $nextIndex")
        }
        return GlideAPngFrame(frameIndex, null)
    }

}
