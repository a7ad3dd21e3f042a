/*
 * Holds flags, text, a download mode code and a banner list for a page.
 */
package com.peltara.literacy.entity.home.mine

import com.peltara.literacy.entity.family.FamilyBannerBean

import java.util.ArrayList

class PageMineBean {
    /**
     * 学习周报是否显示
     *
     * - 0 不显示
     * - 1 显示
     */
    var showStudyWeek: Int = 0

    /**
     * 随机学习周报提示信息
     */
    var studyWeekText: String = ""

    /**
     * 0 = 不显示
     *
     * 1 = 绘本套餐
     *
     * 2 = 音频套餐
     */
    var download: Int = 0

    /**
     * Starts empty, not null, when built by the constructor.
     */
    var banners = ArrayList<FamilyBannerBean>()
}
