/*
 * Serializable holder for an intro video's address, its cover image, and the table, row and field
 * it refers to.
 */
package com.peltara.literacy.intro.entry

import java.io.Serializable

class IntroVideoBean : Serializable {
    var table_row_id = 0
    var video_url = ""
    var cover_url = ""
    var table_name = ""
    var field = ""
}
