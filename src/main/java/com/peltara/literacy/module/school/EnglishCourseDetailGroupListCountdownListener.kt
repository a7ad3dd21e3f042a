/*
 * Handles the end of one group-shopping row's countdown. It drops expired organizers from the
 * activity's list, refreshes the adapter, and then updates the header's group count, section
 * visibility and list height to match. All of this state (organizersList, groupNum, df, mBinding)
 * lives on the activity, which this listener reads and writes through the adapter.
 */
package com.peltara.literacy.module.school

import android.view.View

import com.example.platformcore.utils.MathUtil
import com.peltara.library.uilibs.widget.countdown.third.CustomCountView
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.entity.school.GroupShoppingItemBean

internal class EnglishCourseDetailGroupListCountdownListener(private val adapter: EnglishCourseDetailActivity.GroupListAdapter,
                                                             private val holder: BaseBindingHolder,
                                                             private val bean: GroupShoppingItemBean): CustomCountView.OnCountdownEndListener {
    override fun onEnd(view: CustomCountView?) {
        // A negative adapterPosition means the holder is no longer bound to a row, so the finished
        // countdown is ignored.
        if (holder.adapterPosition >= 0){

            // Removes every organizer whose end_time, parsed with the activity's df, is at or
            // before this row's end_time. For example, with entries ending at 10:00 and 10:05 and
            // this row ending at 10:05, both are removed.
            adapter.activity.organizersList?.removeAll {
                adapter.activity.df.parse(it.end_time).time <= adapter.activity.df.parse(bean.end_time).time
            }

            adapter.notifyDataSetChanged()
            // groupNum is recomputed from the trimmed list before the header text and height use
            // it.
            adapter.activity.groupNum = adapter.activity.organizersList?.size as Int
            if (adapter.activity.groupNum == 0){
                adapter.activity.mBinding?.englishCourseHeader?.llGroupList?.visibility = View.GONE
                adapter.activity.mBinding?.englishCourseHeader?.llGroupShopping?.visibility = View.GONE
            }else{
                adapter.activity.mBinding?.englishCourseHeader?.llGroupShopping?.visibility = View.VISIBLE
                adapter.activity.mBinding?.englishCourseHeader?.llGroupList?.visibility = View.VISIBLE
                adapter.activity.mBinding?.englishCourseHeader?.groupShoppingListAmount?.text = adapter.activity.groupNum.toString() + "人正在拼单，可直接参与"
            }

            val rvGroupList = adapter.activity.mBinding?.englishCourseHeader!!.rvGroupList
            val params = rvGroupList.layoutParams
            // The list shows at most two 72dp rows: 0 groups gives 0dp, 1 gives 72dp, and 2 or
            // more give 144dp. Scrolling is stopped once every row fits.
            if (adapter.activity.groupNum <= 2){
                adapter.activity.stopScroll()
                params.height = MathUtil.dip2px(72f * adapter.activity.groupNum)
                rvGroupList.layoutParams = params
            } else{
                params.height = MathUtil.dip2px(72 * 2f)
                rvGroupList.layoutParams = params
            }

        }
    }
}
