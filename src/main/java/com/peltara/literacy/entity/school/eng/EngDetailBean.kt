/*
 * Course detail model read by Gson, which also accepts the snake_case alternate keys and keeps
 * indexShareData as a raw JSONObject. Lesson navigation reads the current unit's lessons at
 * currentLessonIndex, which setLessonIndex moves. bgColor and bgColor2 stay empty until
 * parseColors runs on a filled bg_color. addReport appends a report placeholder, which
 * hasNextLesson does not count as a next lesson.
 */
package com.peltara.literacy.entity.school.eng

import com.example.platformcore.utils.json.deserializer.JSONObjectDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class EngDetailBean {
    // 课程Id。
    @SerializedName(
        value = "courseId",
        alternate = ["course_id"]
    )
    var courseId = 0

    // 课程类型。
    @SerializedName(
        value = "courseType",
        alternate = ["course_type"]
    )
    var courseType = 0

    // 课程标题。
    @SerializedName(
        value = "courseTitle",
        alternate = ["course_title"]
    )
    var courseTitle = ""

    // 课程背景图片
    @SerializedName(
        value = "courseBgpic",
        alternate = ["course_bgpic"]
    )
    var courseBgpic = ""

    var has_access = false

    // 当前 LessonID
    var currentLessonId = 0

    // 当前 Lesson 在所属 Unit 中的下标
    var currentLessonIndex = 0

    // 当前 UnitID
    var currentUnitId = 0

    // 当前 PackageID
    var currentPackageId = 0

    // 当前 TopicID
    var currentTopicId = 0

    // 当前 UnitIndex
    var currentUnitIndex = 0

    var currentUnit: EngUnitBean? = null
    var currentTopic: EngTopicBean? = null
    var contentType = ""

    var subject = ""

    var operate_type = ""

    // 课程语言
    var language = ""

    var isChinese = false

    // 背景色，两个颜色以逗号分隔，由 parseColors 拆分到 bgColor / bgColor2
    var bg_color = ""

    @JsonAdapter(JSONObjectDeserializer::class)
    var indexShareData: JSONObject? = null

    // 课程版本。
    @SerializedName(
        value = "editionTitle",
        alternate = ["edition_title"]
    )
    var editionTitle = ""
    var bgColor = ""
    var bgColor2 = ""
    var authed = false
    var boughtInfo: EngBoughtInfoBean? = null
    /**
     * Splits on commas: "#FFFFFF,#F0F0F0" sets bgColor to "#FFFFFF" and bgColor2 to "#F0F0F0"; a
     * single value sets only bgColor and leaves bgColor2 as it was.
     */
    fun parseColors() {
        // 背景色
        if (bg_color.isNotEmpty()) {
            val colors = bg_color.split(",")
            if (colors.isNotEmpty()) {
                bgColor = colors[0]
            }
            if (colors.size > 1) {
                bgColor2 = colors[1]
            }
        }
    }

    /**
     * With three lessons and currentLessonIndex 1, this checks index 2 and is false when that
     * entry is the report placeholder or missing, or when currentUnit is null.
     */
    fun hasNextLesson(): Boolean {
        return currentUnit?.lessons?.getOrNull(currentLessonIndex + 1)
                ?.let { it.content_type != "report" } ?: false
    }

    fun getNextLesson(): EngLessonBean? {
        return currentUnit?.lessons?.getOrNull(currentLessonIndex + 1)
    }

    /**
     * No bounds check; an index outside the lesson list makes getLesson and getNextLesson return
     * null.
     */
    fun setLessonIndex(index: Int) {
        currentLessonIndex = index
    }

    fun getLesson(): EngLessonBean? {
        return currentUnit?.lessons?.getOrNull(currentLessonIndex)
    }

    fun addReport(name: String) {
        // A null unit or an empty lesson list gets no report entry.
        if (currentUnit != null && !currentUnit!!.lessons.isEmpty()) {
            var lesson: EngLessonBean? = null
            // Searching from the end finds an existing report, so repeated calls add at most one.
            for (item in currentUnit!!.lessons.reversed()) {
                if (item.content_type == "report") {
                    lesson = item
                    break
                }
            }
            if (lesson == null) {
                // The placeholder goes into a copy that replaces the unit's list, leaving the
                // previous list object unchanged.
                val list = ArrayList(currentUnit!!.lessons)
                val reportLesson = EngLessonBean()
                reportLesson.content_type = "report"
                list.add(reportLesson)
                currentUnit!!.lessons = list
            }
        }
    }

}
