/*
 * Holds whether praise exists and the praise count as a string.
 */
package com.peltara.literacy.entity.school.homework

import java.io.Serializable

class HomeworkPraiseBean : Serializable {
    var has_praise = false
    var praise_num = ""
}
