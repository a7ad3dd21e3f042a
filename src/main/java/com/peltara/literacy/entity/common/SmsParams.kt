/*
 * Serializable SMS verification request parameters; the area code defaults to +86.
 */
package com.peltara.literacy.entity.common

import java.io.Serializable

class SmsParams : Serializable {

	var phone: String = ""

	var area_code_id: String = "1"

	var area_code: String = "+86"

	/**
	 * 发送验证码类型
	 */
	var type: String = ""

	var timestamp: String = ""
}
