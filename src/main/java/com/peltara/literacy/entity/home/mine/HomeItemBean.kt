package com.peltara.literacy.entity.home.mine

import android.view.View

class HomeItemBean {
    var iconRes = 0
    var title = ""
    var tag = ""
    /**
     * Click handler for the row; null means the item has no action.
     */
    var action: View.OnClickListener? = null
    var hasTopMargin = false
    /**
     * 图片地址
     */
    var picUrl = ""
    /**
     * 当 [text] 不为 null 时，[tag] 字段将会设置为 text，
     * text 字段的类型主要用于和原来的 tag 字段做区分。
     *
     * 在 Holder 渲染时，如果判断 text 不为空，那么使用 text 显示数据，隐藏 tag 字段
     */
    var text: String? = null

    /**
     * Leaves every field at its default; title stays "".
     */
    constructor()

    constructor(title: String) {
        this.title = title
    }
}
