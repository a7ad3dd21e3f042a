package com.peltara.literacy.entity.common

import java.io.Serializable

/**
 * @description: 拼学地铁专用微信分享配置
 */
class ShareConfigBean : Serializable {

	/**
	 * 分享给微信好友时
	 */
	var session = ""

	/**
	 * 分享到朋友圈时
	 */
	var timeline = ""
}
