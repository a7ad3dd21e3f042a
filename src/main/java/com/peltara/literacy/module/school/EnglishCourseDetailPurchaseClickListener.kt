/*
 * Posts courseId and launchId to obtain unlock permission. On success, it calls the activity's req
 * and launches the lesson topic Weex page with the course id and source.
 */
package com.peltara.literacy.module.school

import android.app.Activity
import android.view.View

import com.peltara.literacy.executor.RTStatistics
import com.peltara.literacy.network.Http
import com.peltara.literacy.weex.bridge.WeexUtil

/**
 * 获取解锁权限后刷新数据并进入课程页
 */
internal class EnglishCourseDetailPurchaseClickListener(private val activity: EnglishCourseDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {

        Http.post("api/m-course/shareCourse/getUnlockedAuth")
            .form("courseId", activity.egCourse?.courseId)
            .form("launchId", activity.egCourse?.launchId)
            .result().subscribe {
                activity.req()
                val options = HashMap<String, Any>()
                options["courseId"] = activity.id
                options["from"] = RTStatistics.sourceFrom

                // This second map is kept separate from the page options and carries the launch
                // setting isLandscape for WeexUtil.launch.
                val map = HashMap<String, Any>()
                map["isLandscape"] = true

                WeexUtil.launch(activity.self as Activity?, "pages/en-lesson-topic/index.js", options, map)
            }



    }

}
