/*
 * Pairs an activities-info result with an English course result to make one combined bean, in the
 * form of a two-argument RxJava combining function.
 */
package com.peltara.literacy.module.school

import com.peltara.literacy.entity.school.ActivitiesInfoBean
import com.peltara.literacy.entity.school.EnglishCourseAndGroupBean
import com.peltara.literacy.entity.school.EnglishCourseBean
import io.reactivex.functions.BiFunction

class EnglishCourseAndGroupCombiner : BiFunction<ActivitiesInfoBean, EnglishCourseBean, EnglishCourseAndGroupBean> {
    /**
     * Each call makes a fresh bean and stores both inputs in it as given.
     */
    override fun apply(t: ActivitiesInfoBean, u: EnglishCourseBean): EnglishCourseAndGroupBean {
        val bean = EnglishCourseAndGroupBean()
        bean.activitiesInfo = t
        bean.getEnglishCourseDetail = u
        return bean
    }
}
