/*
 * Finds the clUnit view of the first unit in the first topic row and, if it lies at a positive
 * window position, shows the guide overlay around it with an animated image and a guide sound.
 * Tapping the guide clicks that unit, hides the overlay and stops the sound through the key kept
 * on the owner.
 */
package com.peltara.literacy.module.school.landscapeline

import android.app.Activity
import com.peltara.literacy.R
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.databinding.ItemLandscapeLineBinding
import com.peltara.literacy.databinding.ItemLandscapeUnitBinding
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.utils.image.ImageLoader

class GuideRunnable(private val owner: LandScapeLineActivity) : Runnable {
    override fun run() {
        owner.mBinding?.cgvGuide?.setRound(owner.d2p(18f))

        val rvTopics = owner.mBinding?.rvTopics
        // Every step is a safe cast, so if the row or unit isn't laid out yet, clUnit ends up null
        // and no guide shows.
        val unitBindingHolder = rvTopics?.findViewHolderForAdapterPosition(0) as? BaseBindingHolder
        val mainItemBinding = unitBindingHolder?.getBinding() as? ItemLandscapeLineBinding
        val unitItemHolder = mainItemBinding?.rvUnit?.findViewHolderForAdapterPosition(0) as? BaseBindingHolder
        val unitItemBinding = unitItemHolder?.getBinding() as? ItemLandscapeUnitBinding
        val clUnit = unitItemBinding?.clUnit
        val location = IntArray(2)
        clUnit?.getLocationInWindow(location)
        owner.mBinding?.cgvGuide?.setGuideClick {
            clUnit?.performClick()
            owner.hideView(owner.mBinding?.cgvGuide)
            if (owner.guidePlayerKey.isNotEmpty())
                MyPlayer.getOrNull(owner.guidePlayerKey)?.stop()
        }
        // When clUnit is null the location array stays at zero, so this check also skips that
        // case.
        if (clUnit != null && location[0] > 0 && location[1] > 0) {
            // The highlight is narrowed and stretched vertically; for example, a 200x100 unit at
            // (50, 300) gives x 60, y 260, width 180, height 180.
            val x = (location[0] + 10).toFloat()
            val y = (location[1] - 40).toFloat()//所在组件的Y坐标
            val width = (clUnit.width - 20).toFloat()
            val height = (clUnit.height + 80).toFloat()
            owner.showView(owner.mBinding?.cgvGuide)
            owner.mBinding?.cgvGuide?.setHighlightLocation(x, y, width, height)
            owner.mBinding?.cgvGuide?.getImageView()?.let { imageView ->
                ImageLoader.with(owner as Activity).load(R.drawable.guide_example).apng().into(imageView)
            }
            owner.guidePlayerKey = MyPlayer.playSound(R.raw.course_topic_guide_video)
        }

    }
}
