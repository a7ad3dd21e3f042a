/*
 * A no-argument action whose invoke does nothing when called.
 */
package com.peltara.literacy.module.school.eng

internal object OpenEnglishLessonAction: Function0<Unit> {
    override fun invoke() {
    }
}
