/*
 * Text view that picks one of three text sizes scaled to the screen width. It starts small.
 * setPreferLarge switches it to large, and while it is large every text or size change measures
 * the text on one line and drops to medium if it is wider than the view, then posts a layout
 * request. Once medium, adjust returns early, so large comes back only through another
 * setPreferLarge call. onSizeChange runs after each size change.
 */
package com.peltara.literacy.module.school.eng.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import com.example.platformcore.utils.device.DeviceUtil
import com.peltara.library.uilibs.widget.textview.IvyCustomFontTextView
import com.peltara.literacy.base.BaseKitK

class EngAutoFitView : IvyCustomFontTextView, BaseKitK {
    private val sizeLarge = DeviceUtil.getScreenWidth() / 27.5f
    private val sizeMedium = DeviceUtil.getScreenWidth() / 38.5f
    private val sizeSmall = DeviceUtil.getScreenWidth() / 46f

    /**
     * 0 is large, 1 is medium, any other value is small.
     */
    private var sizeType = 2
    private var preferLarge = false
    private var centerWhenLarge = true

    var onSizeChange: Runnable? = null

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, android.R.attr.textViewStyle)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setPreferLarge(preferLarge: Boolean, centerWhenLarge: Boolean = true) {
        this.preferLarge = preferLarge
        this.centerWhenLarge = centerWhenLarge
        setSizeInternal(if (preferLarge) 0 else 2)
        if (preferLarge) adjust()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        adjust()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        adjust()
        onSizeChange?.run()
    }

    private fun setSizeInternal(type: Int) {
        when(type) {
            0 -> {
                textSize = sizeLarge
                // With centerWhenLarge false, the gravity is left as it was.
                if (centerWhenLarge) gravity = Gravity.CENTER_VERTICAL
            }
            1 -> {
                textSize = sizeMedium
                gravity = Gravity.START
            }
            else -> {
                textSize = sizeSmall
                gravity = Gravity.START
            }
        }
        sizeType = type
    }

    private fun adjust() {
        if (sizeType != 0) return
        // Before the first measure the width is 0; onSizeChanged calls adjust again later.
        if (measuredWidth <= 0) return

        val text = text
        if (text.isNullOrEmpty()) return
        val paint = this.paint
        // The whole text measured on one line is compared with measuredWidth; for example, 700 px
        // of text in a 600 px view switches to medium.
        if (paint.measureText(text.toString()) > measuredWidth) {
            setSizeInternal(1)
            // The layout request is posted so it runs after the current pass.
            post {
                requestLayout()
            }
        }
    }
}
