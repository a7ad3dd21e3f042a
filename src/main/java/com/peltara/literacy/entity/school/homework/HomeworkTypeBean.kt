/*
 * Pairs optional state entries for speaking work and picture work.
 */
package com.peltara.literacy.entity.school.homework

import java.io.Serializable

class HomeworkTypeBean:Serializable {
    var speak_work: HomeworkStateBean? = null
    var pic_work: HomeworkStateBean? = null
}
