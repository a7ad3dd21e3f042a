/*
 * Lesson-level model for a landscape book, holding course and lesson ids, cover, scoring and
 * display settings, the cards to read and the user's speaking work. getParagraph creates an empty
 * OralEvalParagraph on its first call and returns that same instance on every later call, so
 * evaluation data gathered on it is shared.
 */
package com.peltara.literacy.entity.school.eng

import com.example.platformcore.Exclude
import com.peltara.literacy.objects.span.OralEvalParagraph

class BookLanscapeBean {
    var id: Int = 0
    var contentType: String = ""
    var course_id: Int = 0
    var lesson: EngLessonBean? = null
    var title: String = ""
    var cover: String = ""
    var mini_app_qqrcode: String = ""
    var score_type: String = ""
    var card_model: String = ""
    var lessonId: Int = 0
    var detail: EngDetailBean? = null
    var cards = arrayListOf<BookLandscapeContentBean>()
    /**
     * Read through isOpenHigLighht, where only the value 1 counts as on.
     */
    var is_highlight: Int = 1;
    var is_autoplay: Int = 1
    var work: BookMySpeakingBean? = null
    var bg_audio: String? = null//bgAudio
    var is_fullscreen: Int = 0 //是否全屏  0：否  1：是

    var hasNextLesson: Boolean = false

    // 评测用数据集合
    @Exclude
    @Transient
    private var oralEvalList: OralEvalParagraph? = null

    fun getParagraph(): OralEvalParagraph {
        if (oralEvalList == null) {
            oralEvalList = OralEvalParagraph()
        }
        return oralEvalList!!
    }

    fun isOpenHigLighht(): Boolean {
        return is_highlight == 1
    }

}
