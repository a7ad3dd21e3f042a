/*
 * Holds one ad page's data as parsed by Gson, with the two color fields run through
 * ColorDeserializer and keeping their defaults when absent. The app link is read through
 * getAppUrl, which prefers the bean's own app_url and falls back to the nested jump. Equality and
 * hashing use only id, title, show_frequency, pic_url and app_url.
 */
package com.peltara.literacy.entity.home.mine

import com.example.platformcore.utils.json.deserializer.ColorDeserializer
import com.google.gson.annotations.JsonAdapter
import com.peltara.literacy.entity.common.JumpBean
import com.peltara.literacy.global.Enums

class AdPageBean {

    var jump: JumpBean? = null

    /**
     * id : 1
     * title : xxx广告
     * show_frequency : week
     * pic_url : https://www.baidu.com
     * app_url : peltara://courses
     */
    var id = -1
    /**
     * 广告标题。当year_gift图片加载失败后显示
     */
    var title = ""
    /**
     * 展示频率。normal_order（普通订单）、year_order（购买过年礼物）、year_gift（年礼物订单）
     */
    var show_frequency = ""
    /**
     * 广告图片
     */
    var pic_url = ""
    /**
     * 广告跳转 APP 路径。如果打开的是地址 H5页面，请在地址串后增加 ?showNav=true 参数
     */
    var app_url = ""
    /**
     * Logo 图片
     */
    var logo_pic_url = ""
    /**
     * 描述
     */
    var description = ""

    /**
     * 文字颜色
     */
    @JsonAdapter(ColorDeserializer::class)
    var text_color: Int = Enums.text_white
    /**
     * 背景色
     */
    @JsonAdapter(ColorDeserializer::class)
    var back_color: Int = Enums.theme_green

    /**
     * Returns app_url when non-empty, else jump's app_url, else an empty string; for example,
     * app_url "" with jump null gives "".
     */
    fun getAppUrl(): String {
        if (app_url.isNotEmpty()) {
            return app_url
        } else {
            return jump?.app_url ?: ""
        }
    }

    /**
     * logo_pic_url, description, the colors and jump are ignored, so beans that differ only there
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is AdPageBean &&
                id == other.id &&
                title == other.title &&
                show_frequency == other.show_frequency &&
                pic_url == other.pic_url &&
                app_url == other.app_url
    }

    /**
     * Folds the same five fields as equals with multiplier 31, so equal beans always get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + show_frequency.hashCode()
        result = 31 * result + pic_url.hashCode()
        result = 31 * result + app_url.hashCode()
        return result
    }
}
