/*
 * One reward in FamilyPopupBean's rewards list: titles, image, type, data and link.
 */
package com.peltara.literacy.entity.family

class FamilyRewardBean {
    var title: String = ""
    var sub_title: String = ""
    var pic_url: String = ""
    var type: String = ""
    var data: String = ""
    var app_url: String = ""
    var after_title: String = ""
    var after_sub_title: String = ""
}
