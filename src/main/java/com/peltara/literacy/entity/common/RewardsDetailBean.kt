package com.peltara.literacy.entity.common

import java.io.Serializable

/**
 * @description: 赞赏详情
 */
class RewardsDetailBean : Serializable {

	/**
	 * 赞赏记录
	 */
	var id = 0

	/**
	 * 系统赞赏id
	 */
	var activity_id = 0

	/**
	 *
	 * course : 知识
	 * product : 商品
	 * coupon : 优惠券
	 */
	var type: String = ""

	/**
	 * 赞赏值
	 */
	var order_value = 0

	/**
	 * 优惠券id
	 */
	var coupon_id = 0

	/**
	 * 赞赏后展示图
	 */
	var reward_pic: String = ""

	/**
	 * 赞赏后展示文案
	 */
	var reward_text: String = ""

	/**
	 * 当type为product，跳转地址
	 */
	var app_url: String = ""

	/**
	 * 商品id
	 */
	var sku_id = 0
}
