/*
 * Holds two text values, tag and tag_title, each defaulting empty.
 */
package com.peltara.literacy.entity.school

class TagInfoBean {
    var tag: String = ""
    var tag_title: String = ""
}
