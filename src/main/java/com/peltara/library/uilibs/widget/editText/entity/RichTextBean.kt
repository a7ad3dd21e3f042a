/*
 * Holds one tagged text fragment with an id, a uid and start and end positions. Its content sits
 * between start and end rule markers, which default to '#'.
 */
package com.peltara.library.uilibs.widget.editText.entity

class RichTextBean {

    var textStartRule: String = "#"

    var textEndRule: String = "#"

    var textContent: String = ""

    var id: Int = 0

    var uid: String = ""

    /**
     * Rebuilt on every read, e.g. content news gives #news#, and it reflects later rule changes.
     */
    val textContentWithRule: String
        get() {
            return "${textStartRule}${textContent}${textEndRule}"
        }

    var start = 0

    var end = 0

    fun id(): String {
        return "$id"
    }

    fun setTextRule(rule: String) {
        textStartRule = rule
        textEndRule = rule
    }

    /**
     * Equality and hashCode both use only id, so equal beans hash alike in hashed collections.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RichTextBean) return false
        if (this === other) return true
        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }


}
