/*
 * Holds integer has, finished and unlocked flags plus a user homework id.
 */
package com.peltara.literacy.entity.school.homework

import java.io.Serializable

class HomeworkStateBean : Serializable {

    var has_homework: Int = 0
    var is_finished: Int = 0
    var is_unlocked: Int = 0
    var user_homework_id: Int = 0
}
