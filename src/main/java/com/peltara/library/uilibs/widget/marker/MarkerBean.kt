/*
 * Serializable holder for a marker's title, colors and grouping fields; MarkerView reads the title
 * and both color strings.
 */
package com.peltara.library.uilibs.widget.marker

import java.io.Serializable

class MarkerBean : Serializable {
    var title: String = ""
    var type: String = ""
    var isStroke: Boolean = false
    var back_color: String = ""
    var font_color: String = ""
    var group: String = ""
}
