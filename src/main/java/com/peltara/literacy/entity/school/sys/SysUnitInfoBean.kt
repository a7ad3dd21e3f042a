/*
 * Serializable unit state that Gson fills from JSON, using the @SerializedName keys where they are
 * given. Three checks are computed from it, on the attached report and homework objects. Each
 * check returns false when the object it needs is null.
 */
package com.peltara.literacy.entity.school.sys

import com.google.gson.annotations.SerializedName
import com.peltara.literacy.entity.school.eng.EngLessonBean
import com.peltara.literacy.entity.school.homework.HomeworkInfoBean
import java.io.Serializable

/**
 * 系统课程的单元信息
 */
class SysUnitInfoBean : Serializable {
    @SerializedName("is_finished") //包含该课程在内，之前已经学完的课程数量
    var isFinished = 0

    @SerializedName("unit_finished")
    var unitFinished = false // 知识单元是否学完。如果没课可学，且第一节课没有解锁，算已学习

    @SerializedName("homework_finished")
    var homeworkFinished = false // 知识单元里的所有作业是否都已经完成。如果第一节课还未解锁的时候，算作业已完成

    var lessonList: MutableList<EngLessonBean> = mutableListOf() // 知识单元里所有课程的列表

    var unitReport: SysReportInfoBean? = null

    @SerializedName("report_enabled")
    var reportEnabled = false // 知识单元的学习报告是否可查看

    @SerializedName("report_msg")
    var reportMsg = ""

    var homeworkInfo: HomeworkInfoBean? = null

    fun isFinishReport(): Boolean {
        // The null check runs first, so the !! cannot throw. Only is_report_done == 1 counts as
        // done, and any other value returns false.
        return unitReport != null && unitReport!!.is_report_done == 1
    }

    fun hasHomeWork(): Boolean {
        if (homeworkInfo != null) {
            val speak =
                homeworkInfo!!.children?.speak_work?.has_homework == 1
            val pic =
                homeworkInfo!!.children?.pic_work?.has_homework == 1
            return speak || pic
        }
        return false
    }

    fun isUnLockedHomeWork(): Boolean {
        return homeworkInfo != null && homeworkInfo!!.is_unlocked == 1
    }
}
