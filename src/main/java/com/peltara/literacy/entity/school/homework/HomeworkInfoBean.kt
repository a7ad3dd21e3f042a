/*
 * Holds homework status flags as integers and gives boolean helpers that treat only the value 1 as
 * true.
 */
package com.peltara.literacy.entity.school.homework

import java.io.Serializable

class HomeworkInfoBean : Serializable {

    var is_unlocked: Int = 0
    var message: String = ""
    var required_for_report: Int = 0
    var tips: String = ""
    var children: HomeworkTypeBean? = null

    /**
     * Each helper returns false when children or its speak_work or pic_work entry is null, since
     * the safe-call chain then yields null, which never equals 1.
     */
    fun hasSpeakWork(): Boolean {
        return children?.speak_work?.has_homework == 1
    }

    fun isFinishSpeakWork(): Boolean {
        return children?.speak_work?.is_finished == 1
    }

    fun isFinishPicWork(): Boolean {
        return children?.pic_work?.is_finished == 1
    }

    fun hasPicWork(): Boolean {
        return children?.pic_work?.has_homework == 1
    }

    fun isRequiredBeforeReport(): Boolean {
        return required_for_report == 1
    }

    fun isSpeakWorkUnLocked(): Boolean {
        return children?.speak_work?.is_unlocked == 1
    }

    fun isPicWorkUnLocked(): Boolean {
        return children?.pic_work?.is_unlocked == 1
    }

}
