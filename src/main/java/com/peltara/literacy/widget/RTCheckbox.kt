/*
 * Turns an ImageView into a checkbox that shows one of two drawable resources according to its
 * checked state. The two resources and the initial state can come from XML attributes, which both
 * constructors that take attributes read through initData. Assigning checked swaps the image at
 * once; no click handling is defined in this class.
 */
package com.peltara.literacy.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import com.peltara.literacy.R

/**
 *   des 多选框
 *
 */
class RTCheckbox : ImageView {

    private var uncheckedRes = R.drawable.unchecked_green
    private var checkedRes = R.drawable.checked
    /**
     * The setter swaps the displayed image immediately.
     */
    var checked = false
        set(value) {
            field = value
            setImageResource(
                if (value) {
                    checkedRes
                } else {
                    uncheckedRes
                }
            )
        }

    /**
     * Delegates to the two-argument constructor, where initData returns early because attrs is
     * null.
     */
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initData(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initData(context, attrs)
    }

    private fun initData(context: Context?, attrs: AttributeSet?) {
        // Without attributes, the default resources and an unchecked state are kept.
        if (context == null || attrs == null) return
        val a = context.obtainStyledAttributes(attrs, R.styleable.RTCheckbox)
        uncheckedRes = a.getResourceId(R.styleable.RTCheckbox_unCheckRes, uncheckedRes)
        checkedRes = a.getResourceId(R.styleable.RTCheckbox_checked, checkedRes)
        checked = a.getBoolean(R.styleable.RTCheckbox_checked, false)
        a.recycle()
        // Shows the image for the state read from XML, using both resources as resolved above.
        setImageResource(
            if (checked) {
                checkedRes
            } else {
                uncheckedRes
            }
        )
    }
}
