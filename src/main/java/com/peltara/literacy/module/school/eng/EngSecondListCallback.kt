/*
 * Parses the topic, unit and course JSON strings carried in a received JSONObject with GsonHelper,
 * then decides where to navigate. If the parsed unit reports access for the parsed course, it
 * fills an EngDetailBean and its bought info from those beans and opens a second-level list
 * activity picked by the course content type, passing the bean serialized as JSON. Otherwise it
 * opens the English course detail page for the constructor's courseId.
 */
package com.peltara.literacy.module.school.eng

import android.app.Activity

import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.json.GsonHelper
import com.peltara.literacy.entity.school.eng.EngBoughtInfoBean
import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngTopicBean
import com.peltara.literacy.entity.school.eng.EngUnitBean
import com.peltara.literacy.entity.school.sys.SysContentBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.module.school.landscapeline.LandScapeLineSecondActivity
import com.peltara.literacy.module.school.system.SysList2Activity

import org.json.JSONObject

/**
 * Implements Function1 so an instance can be handed over directly as a JSONObject callback; unitId
 * feeds currentUnitId, while courseId is used only in the no-access branch.
 */
class EngSecondListCallback(
        private val unitId: Int,
        private val courseId: Int
) : (kotlin.Function1<JSONObject, kotlin.Unit>) {

    override fun invoke(it: JSONObject) {
        val topicObj = it.optString("topicObject")
        val topicBean = GsonHelper.parseObject(topicObj, EngTopicBean::class.java)
        val unitObj = it.optString("unitObj")
        val engUnitBean = GsonHelper.parseObject(unitObj, EngUnitBean::class.java)
        val courseJson = it.optString("courseDetail")
        val sysCourseBean = GsonHelper.parseObject(courseJson, SysContentBean::class.java)

        // The comparison with true is needed because engUnitBean may be null; a null unit and a
        // false result both take the else branch.
        if (engUnitBean?.hasAccess(sysCourseBean) == true) {
            val engDetailBean = EngDetailBean()
            engDetailBean.courseId = (sysCourseBean?.course_id ?: -1)
            engDetailBean.courseTitle = (sysCourseBean?.title ?: "")
            engDetailBean.courseBgpic = (sysCourseBean?.course_bgpic ?: "")
            engDetailBean.currentTopic = (topicBean)
            engDetailBean.currentTopicId = (topicBean?.id ?: -1)
            engDetailBean.currentUnitId = (unitId)
            engDetailBean.currentUnit = (engUnitBean)
            engDetailBean.currentUnitIndex = (-1)
            engDetailBean.language = (sysCourseBean?.language ?: "")
            // Exact string match, so a null course or any other spelling yields false.
            engDetailBean.isChinese = (sysCourseBean?.language == "chinese")
            engDetailBean.bg_color = (sysCourseBean?.bg_color ?: "")
            engDetailBean.parseColors()
            engDetailBean.editionTitle = (sysCourseBean?.courseAuth?.edition_title ?: "")
            engDetailBean.contentType = (sysCourseBean?.content_type ?: "")
            engDetailBean.operate_type = (sysCourseBean?.operate_type ?: "")
            val engBoughtInfoBean = EngBoughtInfoBean()
            // With no courseAuth the bean counts as not bought and launchId falls back to -1.
            engBoughtInfoBean.hasBought = (sysCourseBean?.courseAuth?.authed ?: false)
            engBoughtInfoBean.launchId = (sysCourseBean?.courseAuth?.launch_id ?: -1)
            engDetailBean.boughtInfo = (engBoughtInfoBean)
            // 按课程类型打开对应的二级列表页
            when (sysCourseBean?.content_type) {
                "hScreenLevel", "hScreenLevelExp" -> {
                    // With no top activity this returns from invoke and nothing opens; content
                    // types not listed here, including null, also open nothing.
                    val activity = ActivityUtil.topActivity()
                            ?: return
                    SysList2Activity.start(activity, GsonHelper.toJson(engDetailBean))
                }
                "hRouteLine" , "hRouteLineExp" -> {
                    // Same outcome as the return above, written as a null check.
                    val activity = ActivityUtil.topActivity()
                    if (activity != null) {
                        LandScapeLineSecondActivity.start(activity, GsonHelper.toJson(engDetailBean))
                    }
                }
            }

        } else {
            // The top activity is passed as is, even when null; a missing course falls back to
            // type "experience" and packageId 0.
            PageLauncher.toEnglishCourseDetailPage(ActivityUtil.topActivity(), courseId, false,
                    sysCourseBean?.content_type ?: "experience", "h5",
                    sysCourseBean?.packageId ?: 0)
        }
    }

}
