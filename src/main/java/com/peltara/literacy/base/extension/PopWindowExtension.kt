/*
 * Helpers for showing a PopupWindow relative to an anchor view. Both enter functions measure the
 * content first, so its size can centre the popup horizontally on the anchor. They then optionally
 * dismiss it after a delay given in seconds.
 */
package com.peltara.literacy.base.extension

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import com.example.platformcore.utils.MathUtil
import com.peltara.literacy.R

fun PopupWindow.showAsDropDownExtension(anchor: View){
    // On API level 24 only, the position just below the anchor is computed from its screen
    // coordinates and shown directly instead of through showAsDropDown.
    if (Build.VERSION.SDK_INT == 24) {
        val loc = IntArray(2)
        anchor.getLocationOnScreen(loc)
        this.showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0], loc[1] + anchor.height)
    } else {
        this.showAsDropDown(anchor)
    }
}

fun PopupWindow.enterFromViewTop(anchor: View
                                 , topOffset: Int = MathUtil.dip2px(15f)
                                 , duration: Int = 1){

    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    animationStyle = R.style.pop_top

    val loc = IntArray(2)
    anchor.getLocationOnScreen(loc)

    // Horizontal centre of the anchor: an anchor at x=100 with width 80 gives 140, so a
    // 60-pixel-wide popup starts at 110.
    val deltaX = loc[0] + (anchor.width / 2)

    // The popup's top edge lands topOffset pixels below the anchor's top edge.
    showAtLocation(anchor, Gravity.NO_GRAVITY
        , deltaX - contentView.measuredWidth / 2
        , loc[1] + topOffset)

    // Duration is in seconds; zero or less leaves the popup open until it is dismissed elsewhere.
    if(duration > 0){
        Handler(Looper.getMainLooper()).postDelayed({
            dismiss()
        }, duration * 1000L)
    }
}

fun PopupWindow.enterFromViewBottom(anchor: View
                                    , bottomOffset: Int = MathUtil.dip2px(15f)
                                    , duration: Int = 1){

    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    animationStyle = R.style.pop_bottom

    val loc = IntArray(2)
    anchor.getLocationOnScreen(loc)

    val deltaX = loc[0] + (anchor.width / 2)

    // The popup's bottom edge ends bottomOffset pixels above the anchor's bottom edge.
    showAtLocation(anchor, Gravity.NO_GRAVITY
        , deltaX - contentView.measuredWidth / 2
        , loc[1] + anchor.height - bottomOffset - contentView.measuredHeight)

    if(duration > 0){
        Handler(Looper.getMainLooper()).postDelayed({
            dismiss()
        }, duration * 1000L)
    }
}
