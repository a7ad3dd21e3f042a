/*
 * Creates orders from a CreateOrderBean and then takes them through payment. purchase and reCharge
 * first rewrite order_type and mzProductId on the bean, then build the request with
 * OrderCreateFactory. The WXPayOrder result goes to handlePay, which chooses between an error
 * report, a coin success broadcast, a free-order success and third-party payment. createForERP
 * instead announces the new order to Weex instances and pays at once only for coin; payForERP lets
 * a caller pay an order it already holds.
 */
package com.peltara.literacy.executor

import android.Manifest
import android.content.Intent
import com.example.platformcore.BaseKit
import com.example.platformcore.Executors
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.json.GsonHelper
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.base.BasicActivity
import com.peltara.literacy.base.RTBug
import com.peltara.literacy.entity.CreateOrderBean
import com.peltara.literacy.entity.WXApiBean.WXPayOrder
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.executor.pay.OrderCreateFactory
import com.peltara.literacy.executor.pay.ThirdPartyPayFactory
import com.peltara.literacy.network.HttpBuilder
import com.sobot.chat.utils.ToastUtil
import com.taobao.weex.WXSDKManager

object AppPay: BaseKit, BaseNet {

	/**
	 * 普通支付入口
	 */
	fun purchase(activity: BasicActivity, bean: CreateOrderBean) {
		// An empty pay_type is only reported to RTBug and the purchase still goes on.
		if (bean.pay_type.isEmpty()) {
			RTBug.postDefinedError(activity, tagId = 166916, errorDetail = "AppPay purchase payType is empty, bean: ${GsonHelper.toJson(bean)}")
		}
		val mzProductId: String
		// pay_final and uniform keep their order_type; every other order has it overwritten below.
		// Example: product_type "course", product_id "12", pay_type "wechat" and no group gives
		// order_type "wxPay" and mzProductId "course12".
		when (bean.order_type) {
			"pay_final", "uniform" -> {
				mzProductId = bean.product_type + bean.product_id
			}
			else -> {
				// Group info decides the route only when pay_type is not coin, so a coin purchase
				// with group info still becomes tbPay.
				if (bean.group_order_info.group != null && bean.pay_type != "coin") {
					bean.order_type = "groupPay"
					mzProductId = "Group"
				} else {
					mzProductId = bean.product_type + bean.product_id
					when (bean.pay_type) {
						"wechat" -> bean.order_type = "wxPay"
						"coin" -> bean.order_type = "tbPay"
						else -> bean.order_type = "thirdPay"
					}
				}
			}
		}
		bean.mzProductId = mzProductId
		// The factory is created after the bean has been changed, so it is built from the
		// rewritten order_type and mzProductId.
		payForOrder(activity, OrderCreateFactory(activity, bean).getOrderBuilder(), bean)
	}

	/**
	 * 充值支付入口
	 */
	fun reCharge(activity: BasicActivity, coins: Double, payType: String = "") {
		// As in purchase, an empty payType is reported but the recharge still goes on.
		if (payType.isEmpty()) {
			RTBug.postDefinedError(activity, tagId = 166916, errorDetail = "reCharge coins: $coins payType is empty")
		}
		val bean = CreateOrderBean()
		bean.conis = coins
		bean.pay_type = payType
		bean.product_title = "藤币充值"
		bean.order_type = "recharge"
		bean.mzProductId = "coins"
		payForOrder(activity, OrderCreateFactory(activity, bean).getOrderBuilder(), bean)
	}

	/**
	 * Shared ending of purchase and reCharge: the parsed order is always handed to handlePay.
	 */
	private fun payForOrder(activity: BasicActivity, builder: HttpBuilder, bean: CreateOrderBean) {
		builder.result(WXPayOrder::class.java).subscribe { t -> handlePay(activity, bean, t) }
	}

	/**
	 * Creates an order without starting payment for non-coin orders. If allInstances is null, no
	 * event is fired and nothing is paid, even for coin.
	 */
	fun createForERP(activity: BasicActivity, bean: CreateOrderBean) {
		bean.mzProductId = bean.product_type + bean.product_id
		OrderCreateFactory(activity, bean).getOrderBuilder().result(WXPayOrder::class.java).subscribe { t ->
			RTAnalyze2.postDeviceInfo()
			val wxSDKInstance = WXSDKManager.getInstance()
			val instances = wxSDKInstance.wxRenderManager.allInstances
			if (instances != null) {
				val params = HashMap<String, Any>()
				params["id"] = bean.product_id
				// An empty tid is left out of the event rather than sent as an empty string.
				if (t.tid.isNotEmpty()) {
					params["tid"] = t.tid
				}
				params["order"] = t.toMap()
				instances.forEach {
					it.fireGlobalEventCallback("IvyCreateOrderSuccessNotification", params)
				}
				// 藤币购买时直接处理支付
				if (bean.pay_type == "coin") {
					handlePay(activity, bean, t)
				}
			}
		}
	}

	/**
	 * 执行支付
	 */
	fun payForERP(activity: BasicActivity, bean: CreateOrderBean, order: WXPayOrder?) {
		handlePay(activity, bean, order)
	}

	/**
	 * Branch order matters. Null is checked first so later branches can use order directly, and
	 * coin is checked before the fee so a coin order never reaches the free or third-party paths.
	 */
	private fun handlePay(activity: BasicActivity, bean: CreateOrderBean, order: WXPayOrder?) {
		RTAnalyze2.postDeviceInfo()
		when {
		 // 根本无法创建订单
		 order == null -> {
			toast(R.string.create_order_failed)
			RTBug.postDefinedError(activity, tagId = 166916, errorDetail = "handlePay order is null")
		 }
		 // 如果是藤币支付
		 bean.pay_type == "coin" -> {
			val intent = Intent("com.peltara.literacy.wxpay_success")
			intent.putExtra("tid", order.tid)
			Executors.sendBroadcast(intent)
		 }
		 // 金额为0说明是免费的，直接通知支付成功
		 order.total_fee.toFloat() <= 0.009999 -> {
			ToastUtil.showLongToast(activity, "支付成功")
			val successIntent = Intent("com.peltara.literacy.wxorder.create.success")
			successIntent.putExtra("tid", order.tid)
			Executors.sendBroadcast(successIntent)
			val intent = Intent("com.peltara.literacy.wxpay_success")
			intent.putExtra("tid", order.tid)
			Executors.sendBroadcast(intent)
		 }
		 else -> {
			// Create-success is broadcast before payment starts, whatever happens to the
			// permission afterwards.
			val successIntent = Intent("com.peltara.literacy.wxorder.create.success")
			successIntent.putExtra("tid", order.tid)
			Executors.sendBroadcast(successIntent)
			// Third-party payment starts only once READ_PHONE_STATE is granted. Otherwise the
			// permission is requested on the top activity, which is cast to BaseActivity, and a
			// refusal only shows a toast.
			if (RTPermission.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)) {
				ThirdPartyPayFactory(order, bean.pay_type).getPay().startPay(order,bean.product_title, bean.mzProductId)
			} else {
				RTPermission.request(ActivityUtil.topActivity() as BaseActivity, arrayOf(Manifest.permission.READ_PHONE_STATE)) {
					if (it) {
						ThirdPartyPayFactory(order, bean.pay_type).getPay().startPay(order,bean.product_title, bean.mzProductId)
					} else {
						toast("拒绝获取手机状态权限将无法完成支付")
					}
				}
			}
		 }
		}
	}

	@Suppress("UNUSED")
	fun getOrderInfo(map: HashMap<String, Any>): CreateOrderBean {
		// Converts the map to JSON and back; when parsing yields null, an empty CreateOrderBean is
		// returned, so the result is never null.
		return GsonHelper.parseOrNull(GsonHelper.toJson(map), CreateOrderBean::class.java) ?: CreateOrderBean()
	}

	@Suppress("UNUSED")
	fun getPayInfo(map: HashMap<String, Any>): WXPayOrder {
		return GsonHelper.parseOrNull(GsonHelper.toJson(map), WXPayOrder::class.java) ?: WXPayOrder()
	}

	/**
	 * 获取课程的类型
	 */
	fun getSaleType(type: String): String {
		// Unknown sale types map to 其他.
		return when (type) {
			"sale_vip" -> "VIP免费_单独售卖"
			"depend" -> "付费_课程"
			"free" -> "免费"
			"sale" -> "单独售卖_VIP优惠"
			"sale_no_vip" -> "单独售卖_VIP不优惠"
			"vip" -> "VIP免费"
			else -> "其他"
		}
	}
}
