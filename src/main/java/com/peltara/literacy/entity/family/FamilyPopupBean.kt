package com.peltara.literacy.entity.family

class FamilyPopupBean {
    var bg_color_from: String = ""
    var bg_color_to: String = ""
    var icon_url: String = "" //弹窗
    var success_icon_url: String = "" //success 弹窗
    var fail_icon_url: String = "" //fail 弹窗
    var title: String = "" //弹窗
    var success_title: String = "" //success 弹窗
    var fail_title: String = "" //fail 弹窗
    var sub_title: String = "" //弹窗
    /**
     * No success_sub_title field exists in this class, so the success popup has no sub-title of
     * its own.
     */
    var fail_sub_title: String = "" //success、fail 弹窗合并为success_sub_title
    /**
     * Defaults to empty, so a popup without rewards still parses.
     */
    var rewards: List<FamilyRewardBean> = emptyList()
}
