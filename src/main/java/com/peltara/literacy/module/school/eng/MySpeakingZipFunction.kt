/*
 * Zip combiner that attaches the speaking result to the landscape bean by setting its work field,
 * then returns that same mutated bean.
 */
package com.peltara.literacy.module.school.eng

import com.peltara.literacy.entity.school.eng.BookLanscapeBean
import com.peltara.literacy.entity.school.eng.BookMySpeakingBean
import io.reactivex.functions.BiFunction

internal object MySpeakingZipFunction: BiFunction<BookMySpeakingBean, BookLanscapeBean, BookLanscapeBean> {
    override fun apply(t1: BookMySpeakingBean, t2: BookLanscapeBean): BookLanscapeBean {
        t2.work = t1
        return t2
    }
}
