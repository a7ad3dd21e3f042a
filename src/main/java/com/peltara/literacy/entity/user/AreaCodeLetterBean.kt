/*
 * Groups area code entries under one letter; the list reference is fixed, but its contents are
 * mutable.
 */
package com.peltara.literacy.entity.user

/**
 * 字母开头的手机区号
 */
class AreaCodeLetterBean {
    var letter = ""
    val area_code_list: MutableList<AreaCodeBean> = mutableListOf()
}
