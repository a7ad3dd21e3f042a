/*
 * Scroll and recording callbacks. Each method does nothing by default.
 */
package com.peltara.literacy.module.school.eng.adapter

interface ScrollEventListener {
    fun onFinish(delay: Boolean) {}
    fun onRecordFinish() {}
    fun onScrollBan() {}
    fun onScrollAllow() {}
    fun onNext(curPosition: Int) {}
}
