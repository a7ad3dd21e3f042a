/*
 * Builds the ordered entry list for the "mine" screen, each a HomeItemBean with a title, an icon
 * and a click action. Every entry except settings hands its click handler to LoginRequestWrapper
 * with extra arguments, while settings plays its sound and scale animation itself. Each handler
 * logs the click through RTAnalyze2.onClickMineItem and looks up ActivityUtil.topActivity() when
 * clicked, not when the list is built.
 */
package com.peltara.literacy.mine

import android.content.Intent
import android.view.View
import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.literacy.R
import com.peltara.literacy.entity.home.mine.HomeItemBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTStatistics
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.mine.coupon.CouponActivity
import com.peltara.literacy.mine.order.MyOrderActivity
import com.peltara.literacy.module.flutter.customservice.CustomServiceActivity
import com.peltara.literacy.module.player.MyPlayer
import com.peltara.literacy.objects.wrapper.LoginRequestWrapper
import com.peltara.literacy.setting.SettingActivity
import com.peltara.literacy.utils.ViewAnimUtil
import com.peltara.literacy.weex.bridge.WeexUtil

class HomeMineBuilder {
    companion object {
        /**
         * Returns a new list on each call, in fixed display order: orders, coupons, recharge,
         * customer service, feedback, settings.
         */
        fun buildList(): List<HomeItemBean> {
            val items = mutableListOf<HomeItemBean>()

            val ordersItem = HomeItemBean("我的订单")
            ordersItem.iconRes = R.drawable.mine_list_myorder
            // The wrapper gets a label string and true as extra arguments; the recharge, customer
            // service and feedback entries pass only isAnimSound by name.
            ordersItem.action = LoginRequestWrapper(View.OnClickListener {
                RTAnalyze2.onClickMineItem("我的订单")
                MyOrderActivity.launch(ActivityUtil.topActivity())
            }, "我的_我的订单", true)
            items.add(ordersItem)

            val couponsItem = HomeItemBean("优惠券")
            couponsItem.iconRes = R.drawable.mine_list_coupon
            couponsItem.action = LoginRequestWrapper(View.OnClickListener {
                RTAnalyze2.onClickMineItem("优惠券")
                CouponActivity.launch(ActivityUtil.topActivity())
            }, "我的_优惠券", true)
            items.add(couponsItem)

            val rechargeItem = HomeItemBean("藤币充值")
            rechargeItem.iconRes = R.drawable.mine_list_recharge
            rechargeItem.action = LoginRequestWrapper(View.OnClickListener {
                RTAnalyze2.onClickMineItem("藤币充值")

                // Writes the shared RTStatistics.loginFrom field before the page opens, so code
                // that reads it later sees this entry as the source.
                RTStatistics.loginFrom = "我的_藤币充值"
                val params = hashMapOf<String, Any>("from" to "我的")
                // Opens a Weex page by its script path, passing "from" in the parameter map.
                WeexUtil.launch(ActivityUtil.topActivity(), "pages/recharge/index.js", params)
            }, isAnimSound = true)
            items.add(rechargeItem)

            val customerServiceItem = HomeItemBean("联系客服")
            customerServiceItem.iconRes = R.drawable.mine_list_sobotchat
            customerServiceItem.action = LoginRequestWrapper(View.OnClickListener {
                RTAnalyze2.onClickMineItem("联系客服")
                PageLauncher.toCustomerService()
            }, isAnimSound = true)
            items.add(customerServiceItem)

            val feedbackItem = HomeItemBean("问题反馈")
            feedbackItem.iconRes = R.drawable.mine_question_service
            feedbackItem.action = LoginRequestWrapper(View.OnClickListener {
                val activity = ActivityUtil.topActivity()
                // When there is no top activity, the handler does nothing, and the analytics event
                // is skipped too.
                if (activity != null) {
                    RTAnalyze2.onClickMineItem("问题反馈")
                    activity.startActivity(Intent(activity, CustomServiceActivity::class.java))
                }
            }, isAnimSound = true)
            items.add(feedbackItem)

            val settingsItem = HomeItemBean("设置")
            settingsItem.iconRes = R.drawable.mine_list_setting
            // A plain listener with no LoginRequestWrapper, so the sound and animation run here;
            // `it` is the clicked view that gets animated.
            settingsItem.action = View.OnClickListener {
                val activity = ActivityUtil.topActivity()
                if (activity != null) {
                    MyPlayer.playSound(R.raw.click_sound)
                    // open the settings page once the click animation has finished
                    ViewAnimUtil.scaleAnim(it) {
                        // The click is logged only when the animation callback runs, and the
                        // launch uses the activity captured before the animation started.
                        RTAnalyze2.onClickMineItem("设置")
                        SettingActivity.launch(activity)
                    }

                }
            }
            items.add(settingsItem)

            return items
        }
    }
}
