/*
 * Shows a record control: a FrameLayout holding a bound layout with a progress bar, a stroke image
 * and a record icon, styled once in the constructor from XML attributes. Callers use it in order:
 * start() shows the bar and stroke and swaps in the pause icon, setProgress() feeds values from 0
 * to 1, and stop() resets the bar to 0, hides both and restores the record icon. The stroke
 * drawable is kept in a field so onSizeChanged can round it to the view's size.
 */
package com.peltara.literacy.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.FloatRange
import com.example.platformcore.setMargins
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.databinding.LayoutRecorderButtonBinding
import com.peltara.literacy.global.Enums
import com.peltara.literacy.utils.ViewUtil2
import kotlin.math.min

/**
 *  录音按钮
 */
class RecorderButton : FrameLayout, BaseKitK {
    /**
     * 进度条颜色
     */
    private var progressColor = Enums.theme_color

    /**
     * 进度条背景颜色
     */
    private var normalColor = Color.WHITE

    /**
     * 圆弧的宽度
     */
    private var arcWidth = d2p(3f)

    /**
     * Created lazily on first access, which is the constructor's binding.apply block, so the child
     * views exist before any public method runs.
     */
    private val binding by lazy { ViewUtil2.dataBind(R.layout.layout_recorder_button, this, true) as LayoutRecorderButtonBinding }
    /**
     * Icon shown when not recording; stop() restores it from here, so setImageRecordResource
     * updates this field as well as the view.
     */
    private var recordResId = R.drawable.early_record
    private var gradientDrawable: GradientDrawable? = null
    private var isRecording=false

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RecorderButton)
            progressColor = a.getColor(2, progressColor)
            normalColor = a.getColor(R.styleable.RecorderButton_normal_color, normalColor)
            arcWidth = a.getDimension(R.styleable.RecorderButton_arc_width, arcWidth)
            a.recycle()
        }
        binding.apply {
            progressBar.run {
                setColorNormal(normalColor)
                setColorProgress(progressColor)
                setArcWidthPx(arcWidth)
            }
            // The stroke is 1 pixel wide in the progress colour, and onSizeChanged sets its corner
            // radius.
            gradientDrawable = GradientDrawable().apply {
                setStroke(1, progressColor)
            }
            ivStroke.setImageDrawable(gradientDrawable)
            ivRecord.setMargins(arcWidth.toInt())
        }
    }


    fun start() {
        isRecording=true
        binding.apply {
            showViews(progressBar, ivStroke)
            ivRecord.setImageResource(R.drawable.early_record_pause)
        }
    }

    fun stop() {
        isRecording=false
        binding.apply {
            progressBar.setProgress(0f)
            hideViews(progressBar, ivStroke)
            ivRecord.setImageResource(recordResId)
        }
    }

    /**
     * 设置进度
     * @param progress Float
     */
    fun setProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        binding.progressBar.setProgress(progress)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
     // Half the shorter side turns the stroke into a circle or pill: 120×100 gives a radius of 50.
     gradientDrawable?.cornerRadius=min(w,h).toFloat()/2
    }


    override fun onInterceptTouchEvent(ev: MotionEvent?) = with(ev?.action) {
        // The request is made only on DOWN and lasts for the rest of that gesture, so a scrolling
        // parent cannot take over a press on the button.
        if (this == MotionEvent.ACTION_DOWN) {
            //告诉父类不拦截事件
            parent.requestDisallowInterceptTouchEvent(true);
        }
        super.onInterceptTouchEvent(ev)
    }

    /**
     * 设置图标
     * @param resId Int
     */
    fun setImageRecordResource(resId: Int) {
        // Takes effect at once, so a call while recording replaces the pause icon.
        recordResId = resId
        binding.apply {
            ivRecord.setImageResource(recordResId)
        }
    }
}
