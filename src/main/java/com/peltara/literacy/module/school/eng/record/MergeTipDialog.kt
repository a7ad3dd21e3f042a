/*
 * Full-screen, dimmed tip dialog over EngDubbingActivity that closes when its tip image is tapped.
 */
package com.peltara.literacy.module.school.eng.record

import android.app.Activity
import android.view.View

import com.peltara.literacy.R
import com.peltara.literacy.base.IvyDialog

import com.example.platformcore.utils.sharedPreference.SPUtils

internal class MergeTipDialog(
    private val activity: EngDubbingActivity,
    context: Activity,
    layoutRes: Int
) : IvyDialog(context, layoutRes) {
    override fun isFullScreen(): Boolean = true

    override fun onViewCreated(view: View) {
        view.findViewById<View>(R.id.mergeTipImage).setOnClickListener { dismiss() }
        // Runs on every dismissal, not only image taps: it stores the merge tip as seen and asks
        // the activity to show the merge button.
        setOnDismissListener {
            SPUtils.getInstance().put(SPUtils.engTipMerge, true)
            activity.showOrHideMergeButton(true)
        }
    }

    override fun dimAmount(): Float = .75f
}
