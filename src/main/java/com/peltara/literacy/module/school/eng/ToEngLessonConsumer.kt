/*
 * Takes a lesson's content payload as a string and opens the screen that matches the lesson's
 * content_type, passing the lesson and course detail along as JSON string extras. First it logs a
 * visit event for bought courses, records the opened lesson and sets the current lesson index.
 * Types that needed data they did not get stop at an upgrade prompt. The optional callback runs
 * once routing ends, but not after an early return.
 */
package com.peltara.literacy.module.school.eng

import com.example.platformcore.utils.json.GsonHelper
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.entity.school.eng.BookLanscapeBean
import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngDubbingBean
import com.peltara.literacy.entity.school.eng.EngLessonBean
import com.peltara.literacy.executor.PageLauncher
import com.peltara.literacy.executor.RTVersion
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.module.school.eng.book.BookPagerActivity
import com.peltara.literacy.module.school.eng.richtext.EngMultiMediaActivity
import com.peltara.literacy.module.school.eng.speak.BookSpeakingActivity
import com.peltara.literacy.utils.WindowUtil
import com.peltara.literacy.utils.image.ImageLoader
import com.peltara.literacy.weex.bridge.WeexUtil

import io.reactivex.functions.Consumer

/**
 * @param detail 课程详情
 * @param lesson 要打开的环节
 * @param index  环节位置；为负数时不修改 detail 中的 lessonIndex。
 * @param isOutScreen 传给视频页面的 isOutScreen 参数（"1" / "2"）。
 */
internal class ToEngLessonConsumer(
    private val detail: EngDetailBean,
    private val lesson: EngLessonBean,
    private val index: Int,
    private val ba: BaseActivity?,
    private val isOutScreen: Boolean,
    private val callback: (() -> Unit)?
) : Consumer<String?> {

    override fun accept(str: String?) {
        var str = str
        // The event is sent only when boughtInfo exists and hasBought is true; its last argument
        // joins the ids with underscores, so course 12, topic 3, unit 45 and lesson 678 give
        // "12_3_45_678".
        if (detail.boughtInfo != null && detail.boughtInfo!!.hasBought) {
            val unlock_time = detail.currentUnit?.unlock_time ?: ""
            RTAnalyze2.onEvent(
                "lesson_visit",
                detail.editionTitle,
                EngUtil.getContentType(detail.operate_type),
                unlock_time,
                "${detail.courseId}_${detail.currentTopicId}_${detail.currentUnitId}_${lesson.id}"
            )
        }
        EngUtil.recordOpenLesson(detail, lesson)
        if (index >= 0) {
            detail.currentLessonIndex = index
        }
        // Both extras are serialized after currentLessonIndex is set, so the launched page reads
        // the updated index from the detail JSON.
        val globalParams = java.util.HashMap<String, String>(8)
        globalParams["lesson"] = GsonHelper.toJson(lesson)
        globalParams["detail"] = GsonHelper.toJson(detail)

        EngUtil.log("toEngLesson ${lesson.content_type}")
        // 这些环节类型没有数据时，提示用户升级
        if ((lesson.content_type == "interaction_video" || lesson.content_type == "game" || lesson.content_type == "native_game"
                    || lesson.content_type == "action_book" ) && str == null
        ) {
            // With no activity to host the dialog a toast is shown instead; either way the method
            // returns without launching a page or running the callback.
            if (ba != null) {
                // The update starts only when the dialog answers 1.
                WindowUtil.showConfirmDialog(ba, "为了您能获得最优的学习体验，请升级最新版本体验课程", "立即升级", "放弃学习") { which ->
                    if (which == 1) {
                        RTVersion.update(ba)
                    }
                }
            } else {
                EngUtil.toast("为了您能获得最优的学习体验，请升级最新版本体验课程")
            }
            return
        }

        when (lesson.content_type) {
            "report" -> {
                // The report page gets the course and unit ids plus the detail JSON instead of the
                // shared extras, and ba is finished before it opens.
                ba?.finish()
                val map = hashMapOf<String, Any?>(
                    "courseId" to detail.courseId,
                    "unitId" to detail.currentUnitId,
                    "from" to "点击成就面板",
                    "detail" to GsonHelper.toJson(detail)
                )
                WeexUtil.launch(ba, "pages/en-study-report/index.js",map)
            }
            "rich_text" -> {
                globalParams["rich_text"] = str!!
                PageLauncher.start(ba, EngMultiMediaActivity::class.java, *globalParams.toList().toTypedArray())
            }
            "book" -> {
                // Payloads over 200000 characters are parsed into BookLanscapeBean and serialized
                // again, so only what that bean holds reaches BookPagerActivity; shorter ones pass
                // unchanged.
                if (str!!.length > 200000) {
                    EngUtil.log("toEngLesson 较小 data 长度")
                    val obj = GsonHelper.parseOrNull(str, BookLanscapeBean::class.java)!!
                    str = GsonHelper.toJson(obj)
                }
                globalParams["book"] = str
                PageLauncher.start(ba, BookPagerActivity::class.java, *globalParams.toList().toTypedArray())
            }
            "game" -> {
                globalParams["game"] = str!!
                PageLauncher.start(ba, EngGameActivity::class.java, *globalParams.toList().toTypedArray())
            }
            "speak" -> {
                globalParams["speak"] = str!!
                PageLauncher.start(ba, BookSpeakingActivity::class.java, *globalParams.toList().toTypedArray())
            }
            "video" -> {
                globalParams["video"] = str!!
                // true sends "1", false sends "2".
                globalParams["isOutScreen"] = if (isOutScreen) "1" else "2"
                PageLauncher.start(ba, EngVideoActivity::class.java, *globalParams.toList().toTypedArray())
            }
            "dubbing" -> {
                EngUtil.setResizeMode()
                // If parsing gives null, an error toast is shown and the method returns, skipping
                // the callback; otherwise the cover is preloaded and the re-serialized bean is
                // passed on.
                val obj = GsonHelper.parseOrNull(str, EngDubbingBean::class.java) ?: run {
                    EngUtil.toast("数据错误！")
                    return
                }
                ImageLoader.preload(obj.cover)
                str = GsonHelper.toJson(obj)
                globalParams["dubbing"] = str
                PageLauncher.start(ba, EngLoadActivity::class.java, *globalParams.toList().toTypedArray())
            }
            "animated_word_card","action_book","native_game","interaction_video" -> {
                globalParams["interaction_video"] = str!!
                PageLauncher.start(ba, EngInteractionActivity::class.java, *globalParams.toList().toTypedArray())
            }
            else -> {
                // Unknown types only get a toast, yet the callback below still runs.
                EngUtil.toast("不支持的环节类型，请尝试升级APP!")
            }
        }

        if (callback != null) {
            callback.invoke()
        }
    }

}
