package com.peltara.literacy.entity.common

/**
 * @description: UPush推送附加数据
 */
class UPushExtraDataBean {
	/**
	 * app跳转uri
	 */
	var app_url: String = ""
}
