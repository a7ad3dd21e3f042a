/*
 * Finish and study callbacks with empty default bodies, so an implementer overrides only the hooks
 * it needs.
 */
package com.peltara.literacy.module.school.eng.adapter

interface FinishEventListener {
    fun onFinish() {}
    fun onFirstRecordFinish() {}
    fun onNext() {}
    fun onStudyFinish(delay: Boolean) {}
}
