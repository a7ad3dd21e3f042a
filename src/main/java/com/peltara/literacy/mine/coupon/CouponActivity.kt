/*
 * Hosts the coupon page. launch opens this activity through PageLauncher. initView then sets the
 * title from getPageName and places a WeexFragment rendering pages/coupon/index.js into
 * R.id.content.
 */
package com.peltara.literacy.mine.coupon

import android.app.Activity
import com.peltara.literacy.R
import com.peltara.literacy.base.BA
import com.peltara.literacy.databinding.ActivityMyCouponBinding
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.weex.provider.WeexFragment

/**
 * 描述：优惠券页
 */
class CouponActivity : BA<ActivityMyCouponBinding>(R.layout.activity_my_coupon) {

    companion object {

        /**
         * A null activity is accepted and handed unchanged to PageLauncher.start.
         */
        fun launch(activity: Activity?) {
            PageLauncher.start(activity, CouponActivity::class.java)
        }

    }

    override fun getStatusTextColor(): Int? {
        return 0
    }

    override fun initView(binding: ActivityMyCouponBinding) {
        setTitle(pageName)
        // replace, rather than add, removes any fragment already in R.id.content, so the container
        // holds one Weex page at a time.
        this.supportFragmentManager.beginTransaction()
            .replace(R.id.content, WeexFragment.get("pages/coupon/index.js"))
            .commit()
    }

    override fun getPageName(): String {
        return "优惠券"
    }

    override fun isAutoProcessPlayAnim(): Boolean {
        return false
    }
}
