/*
 * Serializable marker label data with colors, a stroke flag and a title.
 */
package com.peltara.literacy.entity.common

import com.example.platformcore.utils.json.deserializer.ColorDeserializer
import com.google.gson.annotations.JsonAdapter
import java.io.Serializable

class MarkerBean : Serializable {
	var type: String = ""
	var group: String = ""

	/**
	 * Both color fields are parsed into Int values by a custom deserializer.
	 */
	@JsonAdapter(ColorDeserializer::class)
	var back_color: Int = 0
	var isStroke: Boolean = false

	@JsonAdapter(ColorDeserializer::class)
	var font_color: Int = 0
	var title: String = ""
}
