/*
 * Handles a JSON message from a web page asking to open one lesson of a course unit. When the
 * parsed unit grants access to the parsed course, it builds an EngDetailBean and hands the
 * matching lesson to EngUtil.toEngLesson; otherwise it opens the course detail page.
 */
package com.peltara.literacy.module.school.eng

import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.json.GsonHelper
import com.peltara.literacy.entity.school.eng.EngBoughtInfoBean
import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngTopicBean
import com.peltara.literacy.entity.school.eng.EngUnitBean
import com.peltara.literacy.entity.school.sys.SysContentBean
import com.peltara.literacy.executor.PageLauncher

import org.json.JSONObject

internal class ToEngLessonFromH5Handler(
    private val unitId: Int,
    private val lessonId: Int,
    private val courseId: Int
) : (JSONObject) -> Unit {

    override fun invoke(it: JSONObject) {
        val topic =
            GsonHelper.parseObject(it.optString("topicObject"), EngTopicBean::class.java)
        val unit = GsonHelper.parseObject(
            it.optString("unitObj"),
            EngUnitBean::class.java
        )
        val course = GsonHelper.parseObject(
            it.optString("courseDetail"),
            SysContentBean::class.java
        )
        // A null unit always takes the detail-page branch.
        if (unit != null && unit.hasAccess(course)) {
            val detail = EngDetailBean()
            // Missing course fields fall back to -1, empty strings or false; currentUnitId comes
            // from the constructor, not the parsed unit.
            detail.courseId = course?.course_id ?: -1
            detail.courseTitle = course?.title ?: ""
            detail.courseBgpic = course?.course_bgpic ?: ""
            detail.currentTopic = topic
            detail.currentTopicId = topic?.id ?: -1
            detail.currentUnitId = unitId
            detail.currentUnit = unit
            detail.currentUnitIndex = -1
            detail.language = course?.language ?: ""
            detail.isChinese = course?.language == "chinese"
            detail.bg_color = course?.bg_color ?: ""
            detail.parseColors()
            detail.editionTitle = course?.courseAuth?.edition_title ?: ""
            detail.contentType = course?.content_type ?: ""
            detail.operate_type = course?.operate_type ?: ""
            // boughtInfo is always set, with hasBought false when the course has no auth record.
            detail.boughtInfo = EngBoughtInfoBean().apply {
                hasBought  = course?.courseAuth?.authed ?: false
                launchId = course?.courseAuth?.launch_id ?: -1
            }
            // If no lesson matches lessonId, or the unit has no list, nothing opens; the index
            // comes from the same list, so it is at least 0.
            unit?.lessons?.let { list ->
                val lesson = list.firstOrNull { it.id == lessonId } ?: return@let
                EngUtil.toEngLesson(
                    null, detail, lesson,
                    list.indexOf(lesson),
                    null
                ) {}
            }
        } else {
            // Fallbacks are "experience" for content type and 0 for package id.
            PageLauncher.toEnglishCourseDetailPage(
                ActivityUtil.topActivity(), courseId,
                false,
                course?.content_type ?: "experience",
                "h5", course?.packageId ?: 0
            )
        }
    }
}
