/*
 * Adapts a bean-typed Rx consumer to a string callback by handing it the JSON that
 * GsonHelper.toJson produces for each bean.
 */
package com.peltara.literacy.module.school.eng

import com.example.platformcore.utils.json.GsonHelper
import com.peltara.literacy.entity.school.eng.BookLanscapeBean
import io.reactivex.functions.Consumer

internal class BookLanscapeConsumer(private val callback: Consumer<String?>): Consumer<BookLanscapeBean> {
    override fun accept(bookLanscapeBean: BookLanscapeBean) {
        callback.accept(GsonHelper.toJson(bookLanscapeBean))
    }
}
