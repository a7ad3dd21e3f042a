/*
 * Joins a course's details with its activities and coupons; both parts are nullable.
 */
package com.peltara.literacy.entity.school

import java.io.Serializable

/**
 * A course's details together with its marketing state, as combined for the sales page.
 */
class EnglishCourseAndGroupBean : Serializable {
    var activitiesInfo: ActivitiesInfoBean? = null
    var getEnglishCourseDetail: EnglishCourseBean? = null
}
