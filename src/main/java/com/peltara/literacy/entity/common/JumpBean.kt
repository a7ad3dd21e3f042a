/*
 * Gson-deserialized jump target carrying an app link and node details.
 */
package com.peltara.literacy.entity.common

import com.example.platformcore.utils.json.deserializer.JSONObjectDeserializer
import com.google.gson.annotations.JsonAdapter
import org.json.JSONObject

class JumpBean() {
	var id: Int = 0
	var node_from: String? = null

	/**
	 * Gson parses this field into an org.json object using a custom deserializer.
	 */
	@JsonAdapter(JSONObjectDeserializer::class)
	var node_value: JSONObject? = null
	var node_type: String = ""
	var app_url: String = ""
	var pic_url = ""

	public constructor(appUrl: String) : this() {
		app_url = appUrl
	}
}
