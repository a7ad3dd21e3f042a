/*
 * Shows a sequence of image resources full size over a dark grey background. Each click advances
 * one image, and after the last one the view removes itself from its container and calls the
 * last-click listener. setContainer, setImageResList and setLastClick must all run before the
 * final click, because that path dereferences root and the listener with !!.
 */
package com.peltara.literacy.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.peltara.literacy.utils.Util

class GuideImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), View.OnClickListener {
    var resList: MutableList<Int>? = null
    var root: ViewGroup? = null
    var lastClickListener: LastClickListener? = null
    var count = 3
    var clickIndex = 0

    fun setContainer(root: ViewGroup) {
        this.root = root
        this.root!!.addView(this)
    }

    fun setImageResList(resList: MutableList<Int>) {
        count = resList.size
        this.resList = resList
        // Shows the image at the current clickIndex, so an empty list throws here.
        this.setImageResource(resList[clickIndex])
    }

    fun reset() {
        clickIndex = 0
        this.setImageResource(resList!![clickIndex])
    }

    init {
        this.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        this.setOnClickListener(this)
        this.scaleType = ImageView.ScaleType.FIT_CENTER
        this.setBackgroundColor(Color.parseColor("#4a4a4a"));
    }

    fun setLastClick(lastClickListener: LastClickListener) {
        this.lastClickListener = lastClickListener
    }

    override fun onClick(v: View?) {
        if (!Util.isFastDoubleClick()) {
            // With three images, the first two clicks show indices 1 and 2, and the third click
            // reaches 3 and removes the view. Clicks for which Util.isFastDoubleClick() returns
            // true do not advance.
            clickIndex++
            if (clickIndex >= count) {
                root!!.removeView(this)
                lastClickListener!!.onLastClick()
            } else {
                this.setImageResource(resList!![clickIndex])
            }
        }
    }

    interface LastClickListener {
        fun onLastClick()
    }
}
