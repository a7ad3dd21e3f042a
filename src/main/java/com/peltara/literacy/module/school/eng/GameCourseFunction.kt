/*
 * An Rx mapping step that ignores its Boolean input and, when EngUtil.supportGame is 1, requests
 * game data for the lesson's content_id, handing each result string to the callback before passing
 * it downstream.
 */
package com.peltara.literacy.module.school.eng

import com.peltara.literacy.base.BaseNet
import com.peltara.literacy.entity.school.eng.EngLessonBean
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class GameCourseFunction(private val http: BaseNet, private val silent: Boolean,
                         private val lesson: EngLessonBean,
                         private val callback: Consumer<String?>): Function<Boolean, Observable<String>> {
    override fun apply(t: Boolean): Observable<String> {
        return if (EngUtil.supportGame == 1) {
            http.httpGet("api/m-course/course/game").silent(silent)
                .form("contentId", lesson.content_id).resultString()
                .map {
                    callback.accept(it)
                    it
                }
        } else {
            // The callback gets null, and the stream completes empty without emitting.
            callback.accept(null)
            Observable.empty()
        }
    }
}
