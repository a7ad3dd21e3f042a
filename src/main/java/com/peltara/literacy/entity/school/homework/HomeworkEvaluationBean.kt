/*
 * Holds serializable evaluation results: an overall float score plus integrity, fluency and
 * pronunciation scores, each with a string level.
 */
package com.peltara.literacy.entity.school.homework

import java.io.Serializable

class HomeworkEvaluationBean : Serializable {
    var score = 0f
    var pronunciation_level = ""
    var integrity_score = 0f
    var fluency_score = 0f
    var pronunciation_score = 0f
    var integrity_level = ""
    var fluency_level = ""
}
