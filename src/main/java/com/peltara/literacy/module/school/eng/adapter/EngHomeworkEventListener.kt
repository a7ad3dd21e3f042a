/*
 * Homework screen callbacks; each method has an empty default body, so an implementer overrides
 * only the events it needs.
 */
package com.peltara.literacy.module.school.eng.adapter

interface EngHomeworkEventListener {
    fun onSubmitHomework(difficulty: Int, userHomeworkId: Int) {}

    fun onChangeHomework(difficulty: Int) {}


    /**
     * 禁言点击事件
     */
    fun onBanClickEvent() {}


    fun onDoHomework() {}

    /**
     * 点击回复问题
     */
    fun onResumeClick() {}

}
