/*
 * Radio button that resizes its compound drawables to a fixed size, but only when drawable_width
 * and drawable_height are both given as positive sizes in XML. The attributes are read and the
 * drawables resized once, from the init block. That block runs after the superclass constructor
 * has loaded the drawables. It runs for every constructor, since the secondary ones delegate to
 * the primary.
 */
package com.peltara.library.uilibs.widget.radiobutton

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRadioButton

import com.peltara.library.uilibs.R

//按 drawable_width / drawable_height 属性固定复合图片尺寸的 RadioButton
open class FixedDrawableRadio(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
    AppCompatRadioButton(context, attrs, defStyleAttr) {

    /**
     * -1 means unset; resizing happens only when both values end up positive.
     */
    private var drawableWidth = -1

    private var drawableHeight = -1

    init {
        initData(context, attrs)
    }

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    private fun initData(context: Context?, attrs: AttributeSet?) {
        // Created from code without attributes, the drawables keep their own bounds.
        if (context == null || attrs == null) {
            return
        }
        val typeArray =
            context.obtainStyledAttributes(attrs, R.styleable.FixedDrawableRadio)
        drawableWidth = typeArray.getDimensionPixelSize(
            R.styleable.FixedDrawableRadio_drawable_width,
            drawableWidth
        )
        drawableHeight = typeArray.getDimensionPixelSize(
            R.styleable.FixedDrawableRadio_drawable_height,
            drawableHeight
        )
        typeArray.recycle()

        if (drawableWidth > 0 && drawableHeight > 0) {
            // Only drawables present at construction are resized, and empty slots are skipped.
            for (drawable in compoundDrawables) {
                drawable?.setBounds(0, 0, drawableWidth, drawableHeight)
            }
            // Setting them again makes the text view take the new sizes for padding and placement.
            // Skipped while start/end drawables are set, since this call would drop those.
            if (compoundDrawablesRelative.let { it[0] == null && it[2] == null }) {
                compoundDrawables.let { setCompoundDrawables(it[0], it[1], it[2], it[3]) }
            }
        }
    }
}
