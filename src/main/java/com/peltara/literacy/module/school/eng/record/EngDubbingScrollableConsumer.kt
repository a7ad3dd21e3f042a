/*
 * Receives RxJava Boolean scrollable values and discards each one without changing anything.
 */
package com.peltara.literacy.module.school.eng.record

import io.reactivex.functions.Consumer

@Suppress("unused", "EmptyFunctionBlock")
internal object EngDubbingScrollableConsumer : Consumer<Boolean> {
    override fun accept(scrollable: Boolean) = Unit
}
