/*
 * Applies a lesson-completion response to in-memory course state: it stamps finishedState onto the
 * given lesson and its matching entry in the current unit, records lesson and unit finishes
 * through EngUtil, adds the report name when the unit is done, then fires a Weex event and
 * forwards the raw JSON to the optional callback.
 */
package com.peltara.literacy.module.school.eng

import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngLessonBean
import com.peltara.literacy.weex.bridge.WeexUtil
import io.reactivex.functions.Consumer
import org.json.JSONObject

internal class EngLearnConsumer(private val detail: EngDetailBean,
                                private val lesson: EngLessonBean,
                                private val finishedState: Int,
                                private val callback: Consumer<Any?>?): Consumer<JSONObject> {
    override fun accept(json: JSONObject) {
        val lessonFinished = json.optBoolean("lesson_finished", false)
        val unitFinished = json.optBoolean("unit_finished", false)
        val homeworkFinished = json.optBoolean("homework_finished", false)
        val reportDone = json.optBoolean("is_report_done", false) // 是否已有报告
        val reportName = json.optString("report_name", "")
        val unit = detail.currentUnit
        lesson.is_finished = finishedState
        // The search uses equals, so an equal but distinct entry in the unit's lesson list also
        // gets the new state.
        detail.currentUnit?.lessons?.find { l -> l == lesson }?. let {
            it.is_finished = finishedState
        }

        if (finishedState == 1) {
            EngUtil.recordLessonFinish(detail, lesson)
        }

        if (unitFinished) {
            unit?.is_finished = 1
            EngUtil.recordUnitFinish(detail)
            if (reportName.isNotEmpty()) {
                detail.addReport(reportName)
            }
        }
        WeexUtil.sendWXEvent("IvyEnglishFinishLesson")
        callback?.accept(json)
    }
}
