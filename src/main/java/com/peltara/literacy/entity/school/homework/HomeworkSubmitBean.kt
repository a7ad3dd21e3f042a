/*
 * Holds serializable submission parameters whose defaults are type "speak_work", zero ids and
 * difficulty, empty submit types and a record duration of 180.
 */
package com.peltara.literacy.entity.school.homework

import java.io.Serializable

class HomeworkSubmitBean(
    var type: String = "speak_work",
    var unitId: Int = 0,
    var homeworkId: Int = 0,
    var difficulty: Int = 0,
    var submitType: List<String> = mutableListOf(),
    var homeworkText: String = "",
    var recordDuration: Int = 180,
    var isOralChinese: Boolean = false
) : Serializable {
}
