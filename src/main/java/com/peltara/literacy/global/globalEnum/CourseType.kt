/*
 * Groups the type strings that each business area recognises, one list per constant. Lists are
 * built with arrayListOf and types is a var, so the lists are shared across the app and can be
 * reassigned.
 */
package com.peltara.literacy.global.globalEnum

//各业务用到的类型字符串列表
enum class CourseType(var types:List<String>) {
    ENGLISH(arrayListOf("system", "book")),
    NEW_ENGLISH(arrayListOf("hScreenLevel", "hRouteLine")),
    KNOWLEDGE(
        arrayListOf(
            "text",
            "audio",
            "video",
            "homework",
            "note",
            "essays",
            "record",
            "tips"
        )
    ),
    /**
     * Every entry here also appears in KNOWLEDGE, so a type found in PAPER matches both constants.
     */
    PAPER(
        arrayListOf(
            "homework", "note", "essays", "record", "tips"
        )
    ),
    NATIVEENGLISH(
        arrayListOf(
            "word",
            "bilingual"
        )
    ),
    QTASKLIST(
        arrayListOf(
            "play_album",
            "play_video",
            "share_audio",
            "publish_dubbing",
            "publish_comment",
            "learning_c_lesson_time",
            "learning_k_lesson_time",
            "share_course_dubbing",
            "share_learning_report",
            "set_english_name",
            "share_book",
            "read_book",
            "dubbing_book",
            "test_book"
        )
    ),
    RICH_TEXT_TYPE(
        arrayListOf(
            "word_title",
            "word_video",
            "word_img"
        )
    ),
    MAKE_UP_TYPES(
        arrayListOf(
            "times", "integral"
        )
    ),
    BOOK_ACCESS_TYPE(
        arrayListOf(
            "free",
            "depend",
            "vip"
        )
    ),
    /**
     * "vip" is also listed in BOOK_ACCESS_TYPE, so a lookup by string alone cannot tell the two
     * apart.
     */
    SHARE_DOWNLOAD_REWARD_TYPE(
        arrayListOf(
            "vip",
            "audio",
            "album",
            "video",
            "book",
            "book_album",
            "coupon",
            "course"

        )
    )
}
