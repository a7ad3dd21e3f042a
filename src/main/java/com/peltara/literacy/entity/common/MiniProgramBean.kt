package com.peltara.literacy.entity.common

import java.io.Serializable

/**
 * @description: 唤起小程序
 */
class MiniProgramBean : Serializable {
	//小程序原始ID
	var username: String = ""

	//要打开的页面
	var path: String = ""

	//打开小程序时候需要传的数据
	var extraData: String = ""
}
