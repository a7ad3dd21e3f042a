package com.peltara.literacy.entity.common

/**
 * @description: 富文本实体（用于mvvm传递数据）
 */
class RichTextBean {
	/**
	 * 自定义主键id
	 */
	var id = 0

	var uid: String = ""

	/**
	 *  文本开始规则
	 */
	var textStartRule: String = "#"

	/**
	 *  文本结束规则
	 */
	var textEndRule: String = "#"

	/**
	 * 文本内容
	 */
	var textContent: String = ""

	/**
	 * 起始字符位置
	 */
	var start: Int = 0

	/**
	 * 结束字符位置
	 */
	var end: Int = 0

	/**
	 * 文本内容带规则
	 */
	val textContentWithRule: String
		get() = textStartRule + textContent + textEndRule

	/**
	 * 设置文本标识符
	 */
	fun setTextRule(rule: String) {
		// Start and end markers are set alike, so "#" with "abc" gives "#abc#".
		textStartRule = rule
		textEndRule = rule
	}

	/**
	 * Equality and hashCode both use only id, so two beans with different text but the same id
	 * count as equal and hash alike.
	 */
	override fun equals(other: Any?): Boolean {
		return other is RichTextBean && this.id == other.id
	}

	override fun hashCode(): Int = id

	fun id(): String {
		return id.toString()
	}
}
