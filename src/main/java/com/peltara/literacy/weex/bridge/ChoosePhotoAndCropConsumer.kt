/*
 * Reports a chosen file back to the script callback by passing its absolute path.
 */
package com.peltara.literacy.weex.bridge

import com.taobao.weex.bridge.JSCallback
import io.reactivex.functions.Consumer
import java.io.File

internal class ChoosePhotoAndCropConsumer<T>(private val cb: JSCallback) : Consumer<File> {
    override fun accept(file: File) {
        cb.invoke(file.absolutePath)
    }
}
