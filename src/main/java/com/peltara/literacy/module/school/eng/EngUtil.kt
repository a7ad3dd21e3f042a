/*
 * Loads English lesson content and records learning progress for the school English course. Each
 * lesson's content_type chooses which requests requestData sends, and the raw string or model is
 * handed to a Consumer, which ToEngLessonConsumer uses to open the lesson. Module state is held on
 * the object: resizeMode and the two supported-version values, which are filled from remote config
 * and then reused. Playback progress and limit areas are stored in two per-user JSON files, keyed
 * by course, unit and lesson. Each save reads the whole file, changes one key and writes it all
 * back.
 */
package com.peltara.literacy.module.school.eng

import android.content.Intent
import android.util.Log
import com.alibaba.fastjson.JSON
import com.example.platformcore.global.constants.FileType
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.device.DeviceUtil
import com.example.platformcore.utils.encrypt.MD5Utils
import com.example.platformcore.utils.file.FileUtil
import com.example.platformcore.utils.json.GsonHelper
import com.example.platformcore.utils.rxbus.RxBus
import com.example.platformcore.utils.storage.RTStorage
import com.peltara.literacy.R
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.entity.school.LearnDataBean
import com.peltara.literacy.entity.school.eng.BookLanscapeBean
import com.peltara.literacy.entity.school.eng.BookMySpeakingBean
import com.peltara.literacy.entity.school.eng.EngDetailBean
import com.peltara.literacy.entity.school.eng.EngDubbingBean
import com.peltara.literacy.entity.school.eng.EngLessonBean
import com.peltara.literacy.executor.RTCommon
import com.peltara.literacy.executor.RTPermission
import com.peltara.literacy.executor.RTStatistics
import com.peltara.literacy.executor.analyze.RTAnalyze2
import com.peltara.literacy.global.ClientN
import com.peltara.literacy.network.Http
import com.peltara.literacy.network.HttpDownloader
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import org.json.JSONObject

object EngUtil : BaseKitK {

    /**
     * Content-type values compared with lesson.content_type in requestData. TYPE_REPORT has no
     * branch there, so it goes to the default branch, which passes null to the callback.
     */
    const val TYPE_RICH_TEXT = "rich_text"
    const val TYPE_SPEAK = "speak"
    const val TYPE_DUBBING = "dubbing"
    const val TYPE_GAME = "game"
    const val TYPE_NATIVE_GAME = "native_game"
    const val TYPE_INTERACTION = "interaction_video"
    const val TYPE_VIDEO = "video"
    const val TYPE_BOOK = "book"

    /**
     * 动画词卡
     */
    const val TYPE_ANIMATED_WORD_CARD = "animated_word_card"

    const val TYPE_ACTION_BOOK = "action_book"
    const val TYPE_REPORT = "report"

    /**
     * Ordered states compared with lesson.is_finished in engLearn, so a lower value never
     * overwrites a higher one.
     */
    const val LEARN_STATE_OPEN = 0 //未完成
    const val LEARN_STATE_FINISHED = 1 //已完成

    // 0 = contain, 3 = stretch, 4 = cover
    var resizeMode = 4

    /**
     * Set to true only once the config consumer receives a non-null value. Calls made before that
     * each send a new config request.
     */
    internal var alreadySetResizeMode = false
    /**
     * Parses the config JSON; the "lesson" mode wins and the "dubbing" mode is the fallback. For
     * example, dubbing "cover" with lesson "x" gives getResizeMode("x", 4) = 4, and if both are
     * unknown the result is 3 (stretch). getString throws if either key is absent.
     */
    private val resizeModeConsumer = Consumer<String> { data ->
        log("setResizeMode dubbing_video_resize: $data")
        if (data != null) {
            alreadySetResizeMode = true
            val json = JSONObject(data)
            val unitMode = json.getString("dubbing")
            val lessonMode = json.getString("lesson")
            val modeInt = getResizeMode(lessonMode, getResizeMode(unitMode, 3))
            log("setResizeMode resizeMode: $unitMode, $lessonMode, ${resizeMode}, $modeInt")
            resizeMode = modeInt
        }
    }

    /**
     * Fetches the resize config at most until one non-null response has been applied. After that,
     * resizeMode keeps its value for the life of the process.
     */
    fun setResizeMode() {
        if (alreadySetResizeMode) return
        RTCommon.getSingle("COURSE", "dubbing_video_resize")
                .cache()
                .resultString()
                .subscribe(resizeModeConsumer)
    }

    /**
     * Maps a mode name to the numeric mode in the comment above resizeMode. Any other string,
     * including an empty one, returns the caller's default.
     */
    fun getResizeMode(string: String, default: Int): Int {
        return when (string) {
            "contain" -> 0
            "cover" -> 4
            "stretch" -> 3
            else -> default
        }
    }

    private fun getEngDownloadDir(): String {
        return RTStorage.getInternalDir(FileType.DOWNLOAD, "eng")
    }

    /**
     * The file name is the URL passed through MD5Utils.sha1, so the same URL always maps to the
     * same path. isDubbingReady relies on this to find earlier downloads.
     */
    fun getEngDownloadPath(url: String): String {
        val sha1 = MD5Utils.sha1(url)
        return RTStorage.concat(getEngDownloadDir(), "course_eng_$sha1")
    }

    fun getEngDubbingRecordDir(): String {
        return RTStorage.getCachePath("eng_dubbing")
    }

    /**
     * Opens a lesson from a JSON-encoded EngDetailBean with no preloaded data and index -1. A
     * toast is shown if the JSON does not parse or holds no lesson.
     */
    fun openEnglishLesson(ba: BaseActivity, json: String) {
        val detail: EngDetailBean? = GsonHelper.parseOrNull(json, EngDetailBean::class.java)
        val lesson = detail?.getLesson()
        if (detail != null && lesson != null) {
            toEngLesson(ba, detail, lesson, -1, null, false, OpenEnglishLessonAction)
        } else {
            toast("数据错误！")
        }
    }

    /**
     * Looks up the course, topic, unit and lesson from ids and lets the handler open the lesson.
     * Ids that are not given are sent as 0.
     */
    fun toEngLessonFromH5(courseId: Int = 0, topicId: Int = 0, unitId: Int = 0, lessonId: Int = 0) {
        BaseNet.DEFAULT.httpGet("api/m-course/course/getLessonUnitTopicInfo")
                .form("courseId", courseId)
                .form("topicId", topicId)
                .form("unitId", unitId)
                .form("lessonId", lessonId)
                .result(ToEngLessonFromH5Handler(unitId, lessonId, courseId))
    }

    /**
     * Uses the same lookup as toEngLessonFromH5 but sends an empty lessonId, and the callback goes
     * to the unit's lesson list.
     */
    fun toEngSecondList(courseId: Int = 0, topicId: Int = 0, unitId: Int = 0) {
        BaseNet.DEFAULT.httpGet("api/m-course/course/getLessonUnitTopicInfo")
                .form("courseId", courseId)
                .form("topicId", topicId)
                .form("unitId", unitId)
                .form("lessonId", "")
                .result(EngSecondListCallback(unitId, courseId))
    }

    /**
     * Always fetches non-silently. Any preload string is passed straight through to
     * ToEngLessonConsumer without a network call.
     */
    fun toEngLesson(ba: BaseActivity?, detail: EngDetailBean, lesson: EngLessonBean, index: Int, preload: String?, isOutScreen: Boolean = false, callback: (() -> Unit)?): Disposable? {
        return requestData(ba, detail, lesson, preload, false, ToEngLessonConsumer(detail, lesson, index, ba, isOutScreen, callback))
    }

    /**
     * The callback receives the lesson payload, or null for unknown types. The returned Disposable
     * is null when preload is used, when the type is unknown, and in the preload branch, which
     * falls through to the final return.
     */
    fun requestData(ba: BaseActivity?, detail: EngDetailBean, lesson: EngLessonBean, preload: String?, silent: Boolean, cb: Consumer<String?>): Disposable? {
        if (preload != null) {
            cb.accept(preload)
        } else {
            // A non-null activity is used as the request source; otherwise the default network
            // client is used.
            val net = ba ?: BaseNet.DEFAULT
            return when (lesson.content_type) {
                TYPE_RICH_TEXT -> net.httpGet("api/m-course/course/richText")
                        .silent(silent)
                        .form("contentId", lesson.content_id)
                        .resultString()
                        .subscribe(cb)
                // Interaction videos wait for the supported-version check before GameInfoConsumer
                // requests the content.
                TYPE_INTERACTION -> {
                    getSupportVersion()
                            .subscribe(GameInfoConsumer(lesson, net, silent, cb))
                }
                // The speaking list and the card package are requested together. The combined
                // result reaches cb only after both requests succeed, through
                // MySpeakingZipFunction and BookLanscapeConsumer.
                TYPE_SPEAK -> {
                    Observable.zip(
                            net.httpPost("api/m-course/course/mySpeaking")
                                    .silent(silent)
                                    .form("nodeId", lesson.node_id)
                                    .form("unitId", detail.currentUnitId)
                                    .result(BookMySpeakingBean::class.java),
                            net.httpGet("api/m-course/miniapp-course/cardPackage")
                                    .silent(silent)
                                    .form("contentId", lesson.content_id)
                                    .result(BookLanscapeBean::class.java),
                            MySpeakingZipFunction
                    ).subscribe(BookLanscapeConsumer(cb))
                }
                // Subscribes with no consumer, so cb is called only from inside
                // GameCourseFunction.
                TYPE_GAME -> {
                    getSupportVersion()
                            .flatMap(GameCourseFunction(
                                    net,
                                    silent,
                                    lesson,
                                    cb
                            ))
                            .subscribe()
                }
                TYPE_DUBBING -> net.httpGet("api/m-course/dubbing/dubbing")
                        .form("contentId", lesson.content_id)
                        .silent(silent)
                        .result()
                        .subscribe(DubbingConsumer(cb))
                // These three types share one path: a version check, then GameManifestConsumer.
                TYPE_ACTION_BOOK, TYPE_NATIVE_GAME, TYPE_ANIMATED_WORD_CARD -> {
                    getSupportVersion()
                            .subscribe(GameManifestConsumer(lesson, net, silent, cb))
                }
                TYPE_VIDEO -> net.httpGet("api/m-course/course/video")
                        .form("contentId", lesson.content_id)
                        .silent(silent)
                        .resultString()
                        .subscribe(cb)

                TYPE_BOOK -> net.httpGet("api/m-course/course/bookNew")
                        .silent(silent)
                        .form("contentId", lesson.content_id)
                        .resultString()
                        .subscribe(cb)

                else -> {
                    // Unknown types still call back at once, with null, so callers are not left
                    // waiting.
                    cb.accept(null)
                    null
                }
            }
        }
        return null
    }


    /**
     * -1 means not yet known. While either value is -1, every getSupportVersion call fetches the
     * minimum-version config again.
     */
    internal var supportInteraction: Int = -1
    internal var supportGame: Int = -1
    private fun getSupportVersion(): Observable<Boolean> {
        if (supportInteraction == -1 || supportGame == -1) {
            return RTCommon.getSingle("COURSE", "eduai_course_mininum_use_version")
                    .result()
                    .map(SupportVersionFunction)
        } else {
            // Once both values are known, the check finishes at once with no request.
            return Observable.just(true)
        }
    }


    /**
     * True only when both URLs are non-empty, microphone permission has been granted, and both
     * files are already at their hashed download paths. If any of these fails, the result is
     * false.
     */
    fun isDubbingReady(dubbing: EngDubbingBean): Boolean {
        val videoUrl = dubbing.videoUrl
        val audioUrl = dubbing.audio_url
        if (videoUrl.length > 0 && audioUrl.length > 0) {
            val permission = RTPermission.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO)
            val videoPath = File(getEngDownloadPath(videoUrl))
            val audioPath = File(getEngDownloadPath(audioUrl))
            if (permission
                    && HttpDownloader.isDownloaded(videoUrl, videoPath)
                    && HttpDownloader.isDownloaded(audioUrl, audioPath)) {
                return true
            }
        }
        return false
    }

    fun engLearn(ba: BaseActivity?, detail: EngDetailBean, lesson: EngLessonBean, finished: Int, cb: Consumer<Any?>?): Disposable? {
        // A null is_finished counts as -1. For example, with is_finished 1, sending 0 or 1 skips
        // the request and calls cb with null. With is_finished null, sending 0 is reported,
        // because 0 > -1.
        if (finished <= (lesson.is_finished ?: -1)) {
            cb?.accept(null)
            return null
        } else if (finished == LEARN_STATE_OPEN || finished == LEARN_STATE_FINISHED) {
            return Http.post("api/m-course/course/learn")
                    .addCallback(ba)
                    .setLifecycle(ba?.httpLifecycle)
                    .form("courseId", detail.courseId)
                    .form("nodeId", lesson.node_id)
                    .form("nodeLevel", 3)
                    .form("contentType", lesson.content_type)
                    .form("isFinished", finished) //0 - 已打开，1 - 已完成
                    .silent()
                    .result()
                    .subscribe(EngLearnConsumer(detail, lesson, finished, cb))
        } else {
            // Reached for any value above the stored state other than 0 or 1, such as 2.
            throw RTException("参数错误：engLearn $finished")
        }
    }


    /**
     * For English audio, the common clip is always returned. For Chinese audio, the type chooses
     * the clip, and any other type gets the common Chinese clip.
     */
    fun getCompleteAudioRes(type: String, isChinese: Boolean): Int {
        return if (!isChinese) {
            R.raw.eng_common_complete_eng_audio
        } else {
            when (type) {
                TYPE_SPEAK -> R.raw.eng_speak_complete_audio
                EngUtil.TYPE_GAME -> R.raw.eng_game_complete_audio
                EngUtil.TYPE_VIDEO -> R.raw.eng_video_complete_audio
                EngUtil.TYPE_BOOK -> R.raw.eng_book_complete_audio
                else -> R.raw.eng_common_complete_ch_audio
            }
        }
    }

    private fun checkAllLessonOpenState(detail: EngDetailBean): Boolean {
        for (lesson in detail.currentUnit?.lessons ?: emptyList()) {
            if (lesson.is_finished == null) return false
        }
        return true
    }

    /**
     * The play statistic is always sent. The audition event is sent only for a trial unit
     * (is_listen 1) that has not been bought, for a user who is not a guest. Its id has the form
     * courseId_topicId_unitId_lessonId, for example 12_3_45_678.
     */
    fun recordOpenLesson(detail: EngDetailBean, lesson: EngLessonBean) {
        RTStatistics.onEventPlayCourse(detail.boughtInfo?.hasBought
                ?: false, detail.operate_type, detail.subject, detail.courseTitle)
        if (detail.currentUnit?.is_listen == 1 && detail.boughtInfo?.hasBought != true && !ClientN.isGuest()) {
            RTAnalyze2.onEvent("play_content_audition", detail.editionTitle, getContentType(detail.operate_type),
                    detail.courseTitle, detail.courseId.toString() + "_" + detail.currentTopicId + "_" + detail.currentUnitId + "_" + lesson.id)
        }
    }

    fun recordLessonFinish(detail: EngDetailBean, lesson: EngLessonBean) {
        // Posted before any analytics, so listeners on ACTION_FINISH_LESSON are told even if
        // analytics fail.
        RxBus.getDefault().post(Intent(ACTION_FINISH_LESSON))

        if (detail.currentUnit?.is_listen == 1 && detail.boughtInfo?.hasBought != true && !ClientN.isGuest()) {
            RTAnalyze2.onEvent("playover_content_audition", detail.editionTitle, getContentType(detail.operate_type),
                    detail.courseTitle, detail.courseId.toString() + "_" + detail.currentTopicId + "_" + detail.currentUnitId + "_" + lesson.id)
        }

        // The lesson_finish event is sent only for bought courses, with the unit's unlock time, or
        // an empty string if there is none.
        if (detail.boughtInfo?.hasBought == true) {
            RTAnalyze2.onEvent("lesson_finish", detail.editionTitle, getContentType(detail.operate_type)
                    , detail.currentUnit?.unlock_time ?: "",
                    detail.courseId.toString() + "_" + detail.currentTopicId + "_" + detail.currentUnitId + "_" + lesson.id)
        }
    }

    /**
     * Posts ACTION_FINISH_UNIT and always records play_over. The audition event follows the same
     * trial rule as recordOpenLesson, with an id that has no lesson part.
     */
    fun recordUnitFinish(detail: EngDetailBean) {
        RxBus.getDefault().post(Intent(ACTION_FINISH_UNIT))

        RTAnalyze2.onEvent("play_over", detail.editionTitle, getContentType(detail.operate_type), "",
                detail.courseId.toString() + "_" + detail.currentTopicId + "_" + detail.currentUnitId)
        if (detail.currentUnit?.is_listen == 1 && detail.boughtInfo?.hasBought != true && !ClientN.isGuest()) {
            RTAnalyze2.onEvent("playover_lesson_audition", detail.editionTitle, "",
                    detail.courseTitle, detail.courseId.toString() + "_" + detail.currentTopicId + "_" + detail.currentUnitId)
        }
    }

    /**
     * Lives under the current user's directory, so each user has separate progress. The directory
     * is created on every call if it is missing.
     */
    private fun getVideoInfoFile(): File {
        val path = RTStorage.getPath(FileType.OBJECTS, null, true, ClientN.getUserDir()) + "/eng_info"
        FileUtil.checkAndMkdirs(path)
        return File(path, "videoInfo")
    }

    private fun getVideoLimitAreaFile(): File {
        val path = RTStorage.getPath(FileType.OBJECTS, null, true, ClientN.getUserDir()) + "/eng_limit_area"
        FileUtil.checkAndMkdirs(path)
        return File(path, "videoLimitArea")
    }

    /**
     * The key also contains currentPackageId, unlike the progress keys. Returns -1 when the file
     * is missing, empty or unparsable, or when the key has no value.
     */
    fun getMaxLimitArea(detail: EngDetailBean, lesson: EngLessonBean): Long {
        assertInMainThread()
        val file = getVideoLimitAreaFile()
        val json = FileUtil.getString(file)
        val limit = if (json != null) {
            if (json.isEmpty()) return -1
            try {
                val key = "${detail.currentPackageId}_${detail.courseId}_${detail.currentUnitId}_${lesson.id}"
                JSONObject(json).optLong(key, -1L)
            } catch (e: Exception) {
                e.printStackTrace()
                -1L
            }
        } else {
            -1L
        }
        return limit
    }

    /**
     * Every reader and writer of these files makes the same main-thread assertion first, because
     * each save rewrites the whole file from what it just read.
     */
    fun saveMaxLimitArea(detail: EngDetailBean, lesson: EngLessonBean, progress: Long) {
        assertInMainThread()
        val file = getVideoLimitAreaFile()
        val json = FileUtil.getString(file)
        try {
            val key = "${detail.currentPackageId}_${detail.courseId}_${detail.currentUnitId}_${lesson.id}"
            // An unparsable file is replaced with a new empty object, so the entries it held are
            // dropped on the next write.
            val obj = try {
                if (json != null && json.isNotEmpty()) JSONObject(json) else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: JSONObject()
            // -1 is the "no limit" value: it removes the key, so getMaxLimitArea then returns -1
            // again.
            if (progress == -1L) {
                obj.remove(key)
            } else {
                obj.put(key, progress)
            }
            log("saveProgress key:$key, p:$progress")
            FileUtil.writeString(obj.toString(), file)
        } catch (e: Exception) {
            e.printStackTrace()
            log("saveProgress $e")
        }
    }


    /**
     * [extraKey] 可以在相同 [detail] 和 [lesson] 的情况下使用不同的key
     */
    fun getProgress(detail: EngDetailBean, lesson: EngLessonBean, extraKey: String = ""): Pair<Long, Long> {
        // Returns the pair (saved position, total browse time), with defaults (-1, 0). Either
        // default is returned on its own when its key is missing.
        assertInMainThread()
        var result = Pair(-1L, 0L)
        Log.d("EngUtil", "getProgress videoInfoFile Path: " + getVideoInfoFile().absolutePath)
        val json = FileUtil.getString(getVideoInfoFile())
        if (json != null) {
            Log.d("EngUtil", "getProgress video File json: " + json)
            if (json.isEmpty()) return result
            try {
                // With an empty extraKey, the key still ends with an underscore, for example
                // "12_45_678_", and the total key becomes "12_45_678__totalBrowserTime".
                val key = "${detail.courseId}_${detail.currentUnitId}_${lesson.id}_$extraKey"
                val totalKey = "${detail.courseId}_${detail.currentUnitId}_${lesson.id}_${extraKey}_totalBrowserTime"
                Log.d("EngUtil", "getProgress key: " + key)
                val progress = JSONObject(json).optLong(key, -1)
                val totalAllTime = JSONObject(json).optLong(totalKey, 0)
                Log.d("EngUtil", "getProgress value: " + progress)
                result = Pair(progress, totalAllTime)
            } catch (e: Exception) {
                Log.e("EngUtil", "getProgress Exception")
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * [extraKey] 可以在相同 [detail] 和 [lesson] 的情况下使用不同的key
     */
    fun saveProgress(detail: EngDetailBean, lesson: EngLessonBean, progress: Long, extraKey: String = "", totalBrowserTime: Long = 0) {
        assertInMainThread()
        val file = getVideoInfoFile()
        Log.d("EngUtil", "saveProgress videoInfoFile Path: " + getVideoInfoFile().absolutePath)
        val json = FileUtil.getString(file)
        Log.d("EngUtil", "saveProgress File json: " + json + " progress: " + progress)
        try {
            val key = "${detail.courseId}_${detail.currentUnitId}_${lesson.id}_$extraKey"
            val totalKey = "${detail.courseId}_${detail.currentUnitId}_${lesson.id}_${extraKey}_totalBrowserTime"
            Log.d("EngUtil", "saveProgress key: " + key)
            val obj = try {
                if (json != null && json.isNotEmpty()) JSONObject(json) else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: JSONObject()
            Log.d("EngUtil", "saveProgress progress: " + progress)
            // Saving -1 clears the position, so getProgress falls back to its -1 default.
            if (progress == -1L) {
                obj.remove(key)
            } else {
                obj.put(key, progress)
            }

            // totalBrowserTime defaults to 0, so a call that leaves it out deletes any total
            // already stored for this key.
            if (totalBrowserTime > 0) {
                obj.put(totalKey, totalBrowserTime)
            } else {
                obj.remove(totalKey)
            }

            log("saveProgress key:$key, p:$progress")
            FileUtil.writeString(obj.toString(), file)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("EngUtil", "saveProgress exception")
            log("saveProgress $e")
        }
    }

    /**
     * Turns an operate_type into the Chinese label sent with analytics. Unknown values get the
     * same label as "other".
     */
    fun getContentType(operateType: String): String {
        return when (operateType) {
            "other" -> "其他"
            "flow" -> "流量课"
            "formal" -> "社群正式课"
            "experience" -> "社群体验课"
            else -> "其他"
        }
    }

    /**
     * True when width/height is between 1.67 and 2.33, inclusive. For example, 1920x1080 gives
     * 1.78 (true), 1280x800 gives 1.6 (false), and a portrait screen gives a value below 1
     * (false).
     */
    fun isInFullScreenScope(): Boolean = run{
        DeviceUtil.getScreenWidth().toFloat()/ DeviceUtil.getScreenHeight() >=1.67f
                && DeviceUtil.getScreenWidth().toFloat()/ DeviceUtil.getScreenHeight() <=2.33f
    }

     /**
      * Guests send nothing. The bean is serialized with Gson and parsed back with fastjson, so
      * learn_data goes out as a JSON object rather than a plain string.
      */
     fun commitLessonReport(courseType: String,bean: LearnDataBean) {
        if (!ClientN.isGuest()){
            Http.post("api/m-course/course/enterLesson")
                    .form("course_type",courseType)
                    .form("course_id",bean.course_id)
                    .form("lesson_id",bean.lesson_id)
                    .form("learn_data",JSON.parseObject(GsonHelper.toJson(bean)))
                    .result()
                    .subscribe(CommitLessonReportConsumer)
        }
    }

    /**
     * Posted through RxBus by recordLessonFinish and recordUnitFinish. Subscribers must match
     * these exact strings.
     */
    const val ACTION_FINISH_LESSON = "com.peltara.com.peltara.eduai.ACTION_FINISH_LESSON"
    const val ACTION_FINISH_UNIT = "com.peltara.com.peltara.eduai.ACTION_FINISHS_UNIT"
    const val ACTION_REFRESH_SUB_LIST = "com.peltara.com.peltara.eduai.ACTION_REFRESH_SUB_LIST"

    const val EVENT_FINISH = "IvyEnglishFinishLesson"
    const val KEY_LESSON = "lesson"
    const val KEY_DETAIL = "detail"
    const val KEY_UNIT = "unit"

}
