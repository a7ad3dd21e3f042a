/*
 * Shows a purchase popup image taken from owner.mBean; tapping it logs the click and either opens
 * app_url or falls back to owner.toGoodsDetail, then dismisses. The close button, an outside touch
 * or back also dismiss it, and the main frame gets a scale animation over a 0.6 dim.
 */
package com.peltara.literacy.module.school.landscapeline

import android.app.Activity
import android.view.View
import com.peltara.literacy.base.IvyDialog
import com.peltara.literacy.databinding.LandscapeLineSplashBoughtDialogBinding
import com.peltara.literacy.executor.RTRouter
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.utils.ViewAnimUtil
import com.peltara.literacy.utils.image.ImageLoader

class SplashBoughtDialog(private val owner: LandScapeLineActivity, context: Activity, theme: Int): IvyDialog(context, theme) {
    override fun onViewCreated(view: View) {
        val binding = getBinding(view) as LandscapeLineSplashBoughtDialogBinding

        ImageLoader.with(owner as Activity)
            .load(owner.mBean?.popup_pic_url ?: "")
            .centerInside()
            .into(binding.ivPic)

        binding.ivPic.setOnClickListener {
            RTAnalyze2.onClick("引导购买弹窗", "立即购买")
            // Both null and empty app_url go to toGoodsDetail, so the launch branch always has a
            // non-empty string.
            if(owner.mBean?.app_url != null && (owner.mBean?.app_url?.length?:0) > 0)
                RTRouter.launchUri((owner as Activity), owner.mBean?.app_url ?: "")
            else
                owner.toGoodsDetail()
            // Dismissal follows either branch, so the popup closes whether the route or the goods
            // detail was opened.
            dismiss()
        }

        binding.ivCloseBtn.setOnClickListener {
            dismiss()
        }

        setCanceledOnTouchOutside(true)
        setCancelable(true)

        ViewAnimUtil.dialogScaleAnim(binding.flMain)

    }

    override fun dimAmount(): Float {
        return 0.6f
    }
}
