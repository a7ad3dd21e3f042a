/*
 * Reminder dialog data: an image, a type string and a jump target given as an album id or an app
 * link.
 */
package com.peltara.literacy.entity.common

class RemindDialogBean {
	/**
	 * 主键id
	 */
	var id = 0

	/**
	 * 图片地址
	 */
	var pic_url: String = ""

	/**
	 * 类型
	 *
	 * album:专辑
	 */
	var type: String = ""

	/**
	 * 专辑id
	 */
	var to_album_id = 0

	/**
	 * 跳转的节点地址
	 */
	var app_url: String = ""

	/**
	 * Known string values for the type field.
	 */
	companion object {
		/**
		 * 专辑类型
		 */
		const val TYPE_ALBUM: String = "album"

		/**
		 * 注册类型
		 */
		const val TYPE_REGISTER: String = "register"

		/**
		 * 免费vip类型
		 */
		const val TYPE_VIP: String = "vip"

		/**
		 * 优惠券类型
		 */
		const val TYPE_COUPON: String = "coupon"
	}
}
