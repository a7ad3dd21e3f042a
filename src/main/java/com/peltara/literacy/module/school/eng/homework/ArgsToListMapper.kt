/*
 * Wraps the incoming argument array as the sole element of a one-item list, which
 * SubmitPictureTextMapper reads back as it[0].
 */
package com.peltara.literacy.module.school.eng.homework

import io.reactivex.functions.Function

internal object ArgsToListMapper : Function<Array<Any>, List<Array<Any>>> {

    @Throws(Exception::class)
    override fun apply(args: Array<Any>): List<Array<Any>> {
        return listOf(args)
    }
}
