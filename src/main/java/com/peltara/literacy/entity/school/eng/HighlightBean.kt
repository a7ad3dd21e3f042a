/*
 * Holds a float begin-end span with a score, an error flag and its words.
 */
package com.peltara.literacy.entity.school.eng

import java.util.Collections

class HighlightBean {
    var begin = 0f
    var end = 0f
    var score = 0f
    var has_erroe = false
    var words: List<HighlightWordBean> = Collections.emptyList()
}
