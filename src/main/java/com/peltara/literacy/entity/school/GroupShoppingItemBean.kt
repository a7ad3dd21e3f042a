/*
 * One organizer entry, with numbers defaulting to 0 and strings to empty.
 */
package com.peltara.literacy.entity.school

import java.io.Serializable

class GroupShoppingItemBean: Serializable {
    var group_num: Int = 0
    var end_time: String = ""
    var avatar_url: String = ""
    var user_nick:String = ""
    var follower_count = 0
    var id: Int = 0

}
