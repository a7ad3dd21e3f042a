/*
 * Serializable holder for redeem-code data: course detail, two integer flags, type and text
 * strings, plus optional params and SKU list.
 */
package com.peltara.literacy.entity.home.mine

import com.peltara.literacy.entity.SkuBean

import java.io.Serializable

class RedeemCodeInfoBean : Serializable {

    /**
     * "course_id": "191",
     * "course_name": "kaiyan(36个月)-zhipu(吃喝拉撒睡)第二周",
     * "use_text":"已兑换 kaiyan(36个月)-zhipu(吃喝拉撒睡)第一周 课程，恭喜您!",
     */
    var course: RedeemCodeDetailBean? = null

    /**
     * 主要用于标识是否是未解锁返回的提示,1是
     */
    var isLockedCourse: Int = 0

    /**
     * 是否需要填写地址
     */
    var needAddress: Int = 0

    /**
     * "course_type": "big_course",
     */
    var courseType = ""

    /**
     * "show_text": "普通课程涵盖范围特别广泛，如幼小衔接、80种绘画技法，培养音乐素养等，大型课程以一本绘本为主题，对该主题进行拓展学习。兑换成功后，会开放这节课，您在APP首页的“学习进度”即可找到它。",
     */
    var showText: String = ""

    /**
     * Nullable; its type is itself Serializable, so it can be serialized along with this bean.
     */
    var params: RedeemCodeParamsBean? = null
    /**
     * Null by default, so readers must handle a missing list.
     */
    var skuList: List<SkuBean>? = null

}
