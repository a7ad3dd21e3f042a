/*
 * Serializable holder for a promotion switch, a title and two QR image URLs.
 */
package com.peltara.literacy.entity.home.mine

import java.io.Serializable

class RecommendSettingBean : Serializable {
    var title: String = ""
    /**
     * 是否展示推广功能
     */
    var is_publish: Int = 0
    /**
     * 屏幕右下角的二维码图片地址
     */
    var pic_url: String = ""
    /**
     * 弹出的二维码图片地址
     */
    var sub_pic_url: String = ""
}
