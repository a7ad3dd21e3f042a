/*
 * Serializable holder for one popup's id, texts, image URL, deep link, display frequency and
 * position, and its two colors.
 */
package com.peltara.literacy.entity.home

import com.example.platformcore.utils.json.deserializer.ColorDeserializer
import com.google.gson.annotations.JsonAdapter
import com.peltara.literacy.global.Enums
import java.io.Serializable

class PopupBean : Serializable {
    /**
     * Stays -1 when the JSON gives no id.
     */
    var id: Int = -1
    var title: String = ""               // 标题
    var show_frequency: String = ""     // 显示频率
    var pic_url: String = ""             // 弹窗图片url
    var app_url: String = ""        // 弹窗 深链
    var content: String = ""        // 正文 文字内容
    var description: String = ""    //描述
    @JsonAdapter(ColorDeserializer::class)
    var text_color: Int = Enums.text_white        // 文字颜色
    @JsonAdapter(ColorDeserializer::class)
    var back_color: Int = Enums.theme_green      // 背景颜色
    var display_position: String = ""   // 展示位置
    var create_time: String = ""
}
