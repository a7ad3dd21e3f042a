/*
 * On click, requests in-progress coupon activities with only the largest possible limit and no
 * product filter, and shows the returned list in a coupon list whose callback does nothing.
 */
package com.peltara.literacy.module.school

import android.view.View

import com.peltara.literacy.entity.school.CouponNewBean
import com.peltara.literacy.network.Http

/**
 * Unlike the adapter listener, this sends no product_id or product_type.
 */
internal class EnglishCourseDetailCouponClickListener(private val activity: EnglishCourseDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {

        Http.get("api/mobile/coupon/coupon/processingCouponActivity")
            .form("limit", Int.MAX_VALUE)
            .resultList(CouponNewBean::class.java).subscribe { list ->
                CouponList.show(activity.self, list!!){
                }
            }

    }
}
