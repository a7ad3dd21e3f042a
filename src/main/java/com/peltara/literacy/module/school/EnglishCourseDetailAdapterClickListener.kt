/*
 * Fetches the coupon activities in progress for the adapter's current course and shows them in a
 * coupon list with an empty callback when the view is clicked.
 */
package com.peltara.literacy.module.school

import android.view.View

import com.peltara.literacy.entity.school.CouponNewBean
import com.peltara.literacy.network.Http

internal class EnglishCourseDetailAdapterClickListener(private val adapter: EnglishCourseDetailActivity.Adapter) : View.OnClickListener {
    override fun onClick(view: View) {
        // The limit is Int.MAX_VALUE, the largest Int, so no smaller page size is requested.
        Http.get("api/mobile/coupon/coupon/processingCouponActivity")
            .form("product_id", adapter.activity.egCourse?.id)
            .form("product_type", "course")
            .form("limit", Int.MAX_VALUE)
            .resultList(CouponNewBean::class.java).subscribe { list ->
                CouponList.show(adapter.activity.self, list!!) {}
            }
    }

}
