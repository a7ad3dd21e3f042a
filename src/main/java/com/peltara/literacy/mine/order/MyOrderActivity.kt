/*
 * Hosts the order list page the same way the coupon page does. launch starts this activity via
 * PageLauncher. initView titles it from getPageName and puts a WeexFragment for
 * pages/goods-order-list/index.js into R.id.content.
 */
package com.peltara.literacy.mine.order

import android.app.Activity
import com.peltara.literacy.R
import com.peltara.literacy.base.BA
import com.peltara.literacy.databinding.ActivityUserMyOrderBinding
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.weex.provider.WeexFragment

/**
 * 描述：我的订单列表页
 */
class MyOrderActivity : BA<ActivityUserMyOrderBinding>(R.layout.activity_user_my_order) {

    companion object {

        /**
         * The activity may be null; it is passed straight through to PageLauncher.start.
         */
        fun launch(activity: Activity?) {
            PageLauncher.start(activity, MyOrderActivity::class.java)
        }

    }

    override fun getStatusTextColor(): Int? {
        return 0
    }

    override fun initView(binding: ActivityUserMyOrderBinding) {
        setTitle(pageName)
        // Using replace means a fragment already sitting in R.id.content is removed before the
        // order list is shown.
        this.supportFragmentManager.beginTransaction()
            .replace(R.id.content, WeexFragment.get("pages/goods-order-list/index.js"))
            .commit()
    }

    override fun getPageName(): String {
        return "我的订单"
    }

    override fun isAutoProcessPlayAnim(): Boolean {
        return false
    }
}
