/*
 * Lists file categories, each with a string value. All values are lowercase except BugReport,
 * which keeps its capitals, so code matching on value must use that exact case.
 */
package com.example.platformcore.global.constants

/**
 * 文件类型*/
enum class FileType(val value: String) {
    VIDEO("video"),
    AUDIO("audio"),
    COURSE("course"),
    IMAGE("image"),
    LRC("lrc"),
    H_CACHE("h_cache"),
    A_CACHE("a_cache"),
    V_CACHE("v_cache"),
    APK("apk"),
    JS("js"),
    WEEX("weex"),
    AD("ad"),
    OBJECTS("objects"),
    COCOS("cocos"),
    TEST("test"),
    J_OBJECT("j_object"),
    Dubbing("dubbing"),
    Temp("temp"),
    DOWNLOAD("download"),
    OTHER("other"),
    WXObject("wx_object"),
    WXRecord("wx_record"),
    COCOSAUDIO("cocos_audio"),
    BugReport("BugReport"),

    /**
     * 不公开的临时文件*/
    PTTemp("pt_temp");
}
