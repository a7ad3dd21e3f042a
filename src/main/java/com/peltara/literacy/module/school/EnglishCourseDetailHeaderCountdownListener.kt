/*
 * When the header's promotion countdown ends, hides the activity and group-shopping sections and
 * clears the promotion flags, course texts and cover. It then refreshes the coupon entrance list,
 * hides the purchase bar and asks the activity to reload its data one second later.
 */
package com.peltara.literacy.module.school

import android.view.View

import com.peltara.library.uilibs.widget.countdown.third.CustomCountView
import com.peltara.literacy.R
import com.peltara.literacy.databinding.ActivityEnglishCourseDetailBinding

internal class EnglishCourseDetailHeaderCountdownListener(private val activity: EnglishCourseDetailActivity, private val binding: ActivityEnglishCourseDetailBinding) :
    CustomCountView.OnCountdownEndListener {
    override fun onEnd(view: CustomCountView?) {

        // Both branches hide activityContent, and the steps below hide all three sections again,
        // so the end state does not depend on hasGroupShopping.
        if (activity.hasGroupShopping){
            binding.englishCourseHeader.activityContent.visibility = View.GONE
            binding.englishCourseHeader.llGroupShopping.visibility = View.GONE
            binding.englishCourseHeader.llGroupList.visibility = View.GONE

        }else{
            binding.englishCourseHeader.activityContent.visibility = View.GONE
        }

        // Resetting these flags leaves no promotion marked active until requestData runs again.
        activity.hasDiscount = false
        activity.hasGroupShopping = false
        activity.hasLimitFree = false
        activity.activityType = ""

        binding.tvEnglishLessonTitle.text = ""
        binding.englishCourseHeader.tvLessonContentTitle.text = ""
        binding.englishCourseHeader.tvLessonContentInfo.text = ""
        binding.englishCourseHeader.courseSellInfo.text = ""
        binding.englishCourseHeader.ivLessonCover.setImageResource(R.drawable.default_square)


        // The coupon entrance adapter may be absent, so notifyDataSetChanged is called only when
        // getAdapter returns one.
        val rvCouponEntrance = binding.englishCourseHeader.rvCouponEntrance
        val adapter = rvCouponEntrance.getAdapter()
        adapter?.notifyDataSetChanged()

        binding.englishCourseHeader.llGroupShopping.visibility = View.GONE
        binding.englishCourseHeader.llGroupList.visibility = View.GONE
        binding.englishCourseHeader.activityContent.visibility = View.GONE

        binding.liCoursePurchase.visibility = View.GONE
        //延迟1s重新请求数据
        activity.postDelayed(1000, Runnable { activity.requestData() })
    }
}
