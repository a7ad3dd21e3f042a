/*
 * Marks the resize mode as set, then derives EngUtil.resizeMode from the string, passing the
 * current mode to getResizeMode.
 */
package com.peltara.literacy.module.school.eng

import io.reactivex.functions.Consumer

internal object ResizeModeConsumer: Consumer<String> {
    override fun accept(s: String) {
        EngUtil.alreadySetResizeMode = true
        EngUtil.resizeMode = EngUtil.getResizeMode(s, EngUtil.resizeMode)
    }
}
