/*
 * Makes an IvyDialog built from the given layout sit at the bottom of its window and slide in with
 * a fast bottom animation.
 */
package com.peltara.literacy.base.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.annotation.LayoutRes
import com.peltara.literacy.R
import com.peltara.literacy.base.IvyDialog

/**
 * 底部弹层
 */
open class BaseBottomDialog : IvyDialog {

    constructor(activity: Activity, @LayoutRes resId: Int, theme: Int = 0)
            :super(activity, resId, theme)

    override fun setWindowParams(window: Window, view: View) {
        // Base window setup runs first, so the bottom gravity and animation set below take
        // precedence over it.
        super.setWindowParams(window, view)
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_anim_slide_bottom_fast)
    }

}
