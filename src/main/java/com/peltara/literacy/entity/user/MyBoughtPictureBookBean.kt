package com.peltara.literacy.entity.user

import java.io.Serializable

/**
 * 我购买的绘本列表
 */
class MyBoughtPictureBookBean : Serializable {
    /**
     * 	绘本id
     */
    var id = 0

    /**
     * 绘本标题
     */
    var title = ""

    /**
     * 套装封面地址
     */
    var pic_url = ""

    /**
     * 已售数量
     */
    var sale_count = 0

    /**
     * 简介
     */
    var intro = ""
}
