/*
 * Extends the ExoPlayer PlayerView to read custom attributes when it is built, tint the buffering
 * spinner, and pass the portrait and landscape controller layout ids to the MyPlayerControlView
 * found for this view. setVideo sizes the content frame to the video's width to height ratio and
 * then forwards the video to that controller. The limit-area methods only forward to the
 * controller, and getMaxLimitArea returns 0 when none is found.
 */
package com.peltara.literacy.module.video

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.peltara.literacy.R
import com.peltara.literacy.module.video.controller.IVideo

class MyPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attrs, defStyleAttr) {

    var exoBufferingLoading: ImageView? = null
        private set //exo player buffering时的loading view
    /**
     * Looked up in init, and null if the inflated layout has no exo_content_frame.
     */
    private var contentFrame: AspectRatioFrameLayout? //宽高比会动态调整
    private var layoutIdPortrait: Int = 0 //竖屏控制栏布局Id
    private var layoutIdLandscape: Int = 0 //横屏控制栏布局Id
    private var isLandscape = false //是否横屏

    fun setVideo(video: IVideo) {
        val videoWidth = video.getWidth()
        val videoHeight = video.getHeight()
        // Zero or negative sizes, which are the IVideo defaults, leave the current ratio
        // untouched; 1920 by 1080 gives about 1.78.
        if (videoWidth > 0 && videoHeight > 0) {
            contentFrame?.setAspectRatio(videoWidth.toFloat() / videoHeight)
        }
        MyPlayerControlView.get(this)?.setVideo(video)
    }

    fun setMaxLimitArea(startTime: Long, endTime: Long) {
        MyPlayerControlView.get(this)?.setMaxLimitArea(startTime, endTime)
    }

    fun getMaxLimitArea(): Long {
        return MyPlayerControlView.get(this)?.getMaxLimitArea() ?: 0
    }

    init {
        contentFrame = findViewById(R.id.exo_content_frame)
        // When attrs is null, as when the view is built from code, no attribute is read,
        // exoBufferingLoading stays null and the controller never receives layout ids.
        if (context != null && attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyPlayerView)
            // Attributes that are not set keep the field's current value, which is 0 for the
            // layout ids and false for isLandscape.
            layoutIdPortrait =
                typedArray.getResourceId(
                    2,
                    layoutIdPortrait
                )

            layoutIdLandscape =
                typedArray.getResourceId(
                    1,
                    layoutIdLandscape
                )

            isLandscape =
                typedArray.getBoolean(3, isLandscape)

            //loading view 颜色
            val bufferingColor =
                typedArray.getColor(0, Color.BLACK)
            // Black doubles as the not-set default, so an explicitly black color leaves the
            // spinner untinted.
            if (bufferingColor != Color.BLACK) {
                (findViewById<View>(R.id.exo_buffering) as? ProgressBar)?.indeterminateDrawable
                    ?.setColorFilter(bufferingColor, PorterDuff.Mode.SRC_IN)
            }
            // Recycled only after every value is read, because the typed array must not be used
            // afterwards.
            typedArray.recycle()
            exoBufferingLoading =
                findViewById<ImageView?>(R.id.exo_buffering_loading)
            // Runs after the layout ids and orientation are read, so the controller receives the
            // values from the XML attributes.
            MyPlayerControlView.get(this)?.setLayoutIds(layoutIdPortrait, layoutIdLandscape, isLandscape)
        }
    }

}
