/*
 * Maps some weex page paths to fixed page names, keyed by the WXPage path constants, so a lookup
 * needs the full path and not a bare name.
 */
package com.peltara.literacy.weex

object WXPageNameMap {
    val map = mapOf(
        WXPage.addAddress to "EditAddress", // 新增修改地址
        WXPage.addressManagement to "AddressManagement", // 地址管理
        WXPage.confirmOrder to "ConfirmOrder", // 确认订单
        WXPage.enJoin to "JoinGroupDetails", //班级创建加入页面
        WXPage.enLessonUnit to "LessonList", //英语主题课程单元
    )
}
