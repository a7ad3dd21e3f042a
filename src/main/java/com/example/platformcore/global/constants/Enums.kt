/*
 * Shared compile-time constants: media kinds, access and payment types, sort orders, gender codes,
 * lesson types, status-bar text colours and SMS purpose tags. Being const, each value is inlined
 * where it is used, so changing one needs its users recompiled.
 */
package com.example.platformcore.global.constants

/**
 * 常量定义*/
object Enums {
    /**
     * 论文*/
    const val MEDIA_ESSAYS = "essays"

    /**
     * 作业*/
    const val MEDIA_HOMEWORK = "homework"

    /**
     * 课程*/
    const val MEDIA_TEXT = "text"

    /**
     * 游戏*/
    const val MEDIA_GAME = "game"

    /**
     * 配音包*/
    const val MEDIA_DUBBING = "dubbing"

    /**
     * 绘本*/
    const val MEDIA_ALBUM = "album"

    /**
     * 绘本套餐*/
    const val MEDIA_ALBUMS = "album_package"

    /**
     * 贴纸书*/
    const val MEDIA_BIG_ALBUM = "big_album"

    /**
     * 凡记课程*/
    const val MEDIA_NOTE = "note"

    /**
     * 提示词卡*/
    const val MEDIA_TIPS = "tips"
    /**
     * MEDIA_AUDIO and MEDIA_VIDEO hold the same strings as FileType.AUDIO and FileType.VIDEO's
     * values.
     */
    const val MEDIA_AUDIO = "audio"
    const val MEDIA_VIDEO = "video"

    /**
     * 百百全部*/
    const val BABA = 1

    /**
     * 麻麻全部*/
    const val MAMA = 2
    /**
     * Text encoding name in the lowercase form string-based charset lookups accept.
     */
    const val ENCODING_UTF8 = "utf-8"
    const val PAY_TYPE_TB = "coin"
    const val PAY_TYPE_WECHAT = "wechat"
    const val RESOURCE_TYPE_COURSE = "course"
    const val MEDIA_RECORD = "record"
    const val ACCESS_FREE = "free"
    const val ACCESS_SALE = "sale"
    const val ACCESS_SVIP = "sale_vip"
    const val ACCESS_DEPEND = "depend"
    const val ACCESS_VIP = "vip"
    const val ACCESS_SALE_NO_VIP = "sale_no_vip"
    /**
     * Upper-case sort keywords, kept as strings rather than an enum.
     */
    const val SORT_ASC = "ASC"
    const val SORT_DESC = "DESC"
    /**
     * Gender codes are zero-padded two-character strings, so they must be compared as text, not
     * parsed as numbers.
     */
    const val GENDER_MALE = "01" //--性别-男
    const val GENDER_FEMALE = "02" //--性别-女
    const val GENDER_FETUS = "03" //--性别-胎儿
    const val LESSON_TYPE_KNOWLEDGE = "knowledge"
    const val LESSON_TYPE_ENGLISH = "english"
    /**
     * Integer flags in which 1 selects white text and 0 black text.
     */
    const val STATUS_TEXT_WHITE = 1 //白色字体
    const val STATUS_TEXT_BLACK = 0 //黑色字体
    const val MIME_HTML = "text/html"
    /**
     * Purpose tags sent with SMS code requests, one per flow such as login, registration or phone
     * change.
     */
    const val sms_login = "login"
    const val sms_register = "register"
    const val sms_forget_pwd = "forget_pwd"
    const val sms_bind_weixin = "bind_weixin"
    const val sms_update_phone = "update_phone_no"
    const val sms_bind_huawei = "bind_channel"
}
