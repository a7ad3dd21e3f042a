/*
 * Collects analytics events in a singleton: the event methods build string key-value maps and
 * funnel them into onEvent(id, map), which forwards to PageStatisticsUtils unless a short drop
 * window is active. stopTracking opens that window, and it lasts 2000 ms from the call. Mutable
 * source fields record where the user came from and can be set directly or through the renamed
 * setter functions. Two helpers also fetch resource and course info over HTTP and pass the parsed
 * bean to a callback.
 */
package com.peltara.literacy.executor

import com.example.platformcore.utils.json.GsonHelper
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.entity.ResourceRelatedInfoBean
import com.peltara.literacy.entity.school.EnglishCourseBean
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.umeng.util.statistic.PageStatisticsUtils

/**
 * Umeng 数据统计
 */
object RTStatistics : BaseKitK, BaseNet {

    /**
     * 用来标记网络错误
     */
    var networkError = false

    var from = ""

    /**
     * 登录操作
     */
    var loginFrom = "其他"

    //完成信息来源
    var completeInfoFrom = "注册成功"

    var sourceFrom = "其他"

    //获得vip来源
    var vipFrom = "其他"

    //音频来源
    var audioFrom = "其他"

    //视频来源
    var videoFrom = "其他"

    //绘本来源
    var bookFrom = "其他"

    /**
     * Together with stopTrackingTime, this gates onEvent: events are dropped only while this is
     * true and less than 2000 ms have passed since it was last set to true.
     */
    private var stopTracking = false

    private var stopTrackingTime = 0L

    //友盟key(健值对)
    private const val KEY_CATEGORY_NAME = "CategoryName"
    private const val KEY_LABEL_NAME = "LabelName"
    private const val KEY_SUBJECT = "Subject"
    private const val KEY_CATEGORY = "Category"
    private const val KEY_VIDEO_NAME = "VideoName"
    private const val KEY_AUDIO_NAME = "AudioName"
    private const val KEY_ALBUM_NAME = "AlbumName"
    private const val KEY_BOOK_NAME = "BookName"
    private const val KEY_COLUMN_NAME = "ColumnName"
    private const val KEY_FLOOR_NAME = "FloorName"
    private const val KEY_BOOK_ID = "BookID"
    private const val KEY_SQUARE_NAVIGATION_NAME = "SquareName"
    /**
     * These three keys are public, unlike the rest, so code outside this object can build maps
     * with the same names.
     */
    const val KEY_COURSE_NAME = "CourseName"
    const val KEY_USER_PURCHASE_TYPE = "UserPurchaseType"
    private const val KEY_USERVIPTYPE = "UserVIPType"
    const val KEY_OPERATION_TYPE = "OperationType"
    private const val KEY_FROM = "from"
    private const val KEY_LOCA = "location"
    private const val KEY_TYPE = "type"
    private const val KEY_NAME = "name"

    /**
     * 多对键值 key,value 成对传入,且必须为字符串
     */
    fun onEvent(id: String, vararg valuePairs: String) {
        // Arguments are read as alternating key and value, so ("a","1","b","2") gives {a=1, b=2};
        // a trailing key with no value is ignored, and a repeated key keeps its last value.
        val map = HashMap<String, String>()
        var key: String? = null
        for (c in valuePairs) {
            if (key == null) {
                key = c
            } else {
                map[key] = c
                key = null
            }
        }
        onEvent(id, map)
    }

    /**
     * 友盟数据搜集
     * @param id 事件ID
     * @param map map结构的key-value的数据
     */
    fun onEvent(id: String, map: Map<String, String>) {
        // Example: stopTracking(true) at t=10000 ms drops an event at 11500, but an event at 12000
        // is sent even though the flag is still true.
        if (stopTracking && System.currentTimeMillis() - stopTrackingTime < 2000) {
            // Outside release builds, the dropped map is logged as JSON before returning.
            if (!isRelease()) log("drop event:" + GsonHelper.toJson(map))
            return
        }
        PageStatisticsUtils.onValueEvent(id, map, 1)
    }

    /**
     * 上报友盟事件，同时将事件ID与各参数值上报到 RTAnalyze2
     * 例如一行代码如下：
     * RTStatistics.onEventPair("MY_EVENT_NAME", "Name" to "NameValue", "Type" to "TypeValue")
     */
    fun onEventPair(id: String, vararg values: Pair<String, String>) {
        // toMap keeps the last value for a duplicate key, whereas RTAnalyze2 receives only the
        // values, in argument order, with no keys and no deduplication.
        onEvent(id, values.toMap())
        RTAnalyze2.onEvent(id, *values.map { it.second }.toTypedArray())
    }

    /**
     * 名称
     */
    fun onEventName(id: String, name: String) {
        onEvent(id, "name", name)
    }

    /**
     * 类别
     */
    fun onEventType(id: String, type: String) {
        onEvent(id, "type", type)
    }

    /**
     * 从哪里点击进入
     *
     * @param id   event id
     * @param from 来源
     */
    fun onEventFrom(id: String, from: String) {
        onEvent(id, "from", from)
    }

    /**
     * 分享事件
     * @param name 标题名称/资源名称
     * @param location 分享位置
     */
    fun onEventShare(id: String, name: String, location: String) {
        onEvent(id, "name",name, "location", location)
    }

    /**
     * 打开音频
     * @param title：音频标题
     * @param from 打开音频的位置：其他入口 专场入口...
     */
    fun onEventAudio(title: String, from: String) {
        onEvent("OpenASound", "name",title, "from", from)
    }

    /**
     * 开启后 2s 内的事件会被丢弃
     */
    @Deprecated("")
    fun stopTracking(stop: Boolean) {
        // Passing false clears the flag without touching the time; passing true again restarts the
        // 2000 ms window from now.
        stopTracking = stop
        if (stop)
            stopTrackingTime = System.currentTimeMillis()
    }

    /**
     * 试听课/付费课 声音、视频
     */
    // Kotlin callers set the sources through setter calls.
    @JvmName("setSourceFromValue") fun setSourceFrom(from: String) { sourceFrom = from }
    @JvmName("setAudioFromValue") fun setAudioFrom(from: String) { audioFrom = from }
    @JvmName("setVideoFromValue") fun setVideoFrom(from: String) { videoFrom = from }
    @JvmName("setFromValue") fun setFrom(from: String) { this.from = from }
    @JvmName("setCompleteInfoFromValue") fun setCompleteInfoFrom(from: String) { completeInfoFrom = from }

    /** Paid or trial course, by whether the user has bought it. */
    private fun getUserPurchaseType(auth: Boolean) = if (auth) "付费课" else "试听课"

    /** Trial ("experience") or formal course; anything else is reported as given. */
    private fun getOperateType(operationType: String) = when (operationType) {
        "experience" -> "体验课"
        "formal" -> "正式课"
        else -> operationType
    }

    /**
     * An empty subject is reported as "other"; any non-empty value passes through unchanged.
     */
    private fun getSubject(subject: String) = subject.ifEmpty { "other" }

    /**
     * Example: auth=true, operationType="formal", subject="" reports UserPurchaseType=付费课,
     * OperationType=正式课, Subject=other, plus CourseName as given.
     */
    fun onEventPlayCourse(auth: Boolean, operationType: String, subject: String, courseName: String) {
        onEvent("Play_Course",
                KEY_USER_PURCHASE_TYPE, getUserPurchaseType(auth),
                KEY_OPERATION_TYPE, getOperateType(operationType),
                KEY_SUBJECT, getSubject(subject),
                KEY_COURSE_NAME, courseName)
    }

    /**
     * 打开的是试听课/付费课
     */
    fun onEventOpenTimetableCourse(auth: Boolean, operationType: String, subject: String, courseName: String) {
        // Uses the same four parameters and value mapping as Play_Course; only the event id
        // differs.
        onEvent("Open_Timetable_Course",
                KEY_USER_PURCHASE_TYPE, getUserPurchaseType(auth),
                KEY_OPERATION_TYPE, getOperateType(operationType),
                KEY_SUBJECT, getSubject(subject),
                KEY_COURSE_NAME, courseName)
    }

    /**
     * 点击单元课程页
     */
    fun onEventOpenSectionListCourse() {
        // With no pairs the vararg is empty, so the event is sent with an empty map.
        onEvent("Open_SectionList_Course")
    }

    /**
     * 获取资源的关联信息
     */
    fun getResourceInfo(resourceId: Int, resourceType: String, cb: (ResourceRelatedInfoBean) -> Unit) {
        // The resource type and id go out as form parameters with silent(true), and the callback
        // runs from subscribe with the response parsed as ResourceRelatedInfoBean.
        httpGet("api/audios/resource/category/resourceRseRelation")
                .form("type", resourceType).form("resourceId", resourceId)
                .silent(true)
                .result(ResourceRelatedInfoBean::class.java).subscribe { cb(it) }
    }

    /**
     * 获取课程公共信息
     */
    fun getCourseCommonInfo(courseId: Int, cb: (EnglishCourseBean) -> Unit) {
        // Follows the same request pattern as getResourceInfo, keyed only by courseId, with the
        // response parsed as EnglishCourseBean.
        httpGet("api/m-course/course/getCourseCommonInfo")
                .form("courseId", courseId).silent(true)
                .result(EnglishCourseBean::class.java).subscribe { cb(it) }
    }
}
