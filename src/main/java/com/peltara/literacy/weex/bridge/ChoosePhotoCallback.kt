/*
 * Turns a media selection into a list of paths for the script callback, and first hands the
 * selection to the top activity when it is a WeexHelloActivity.
 */
package com.peltara.literacy.weex.bridge

import android.app.Activity
import com.example.platformcore.utils.media.entity.MediaBean
import com.peltara.literacy.weex.provider.WeexHelloActivity
import com.taobao.weex.bridge.JSCallback
import kotlin.jvm.internal.Ref

internal class ChoosePhotoCallback(private val cb: JSCallback, private val topActivity: Ref.ObjectRef<Activity>) : Function1<List<MediaBean>?, Unit> {
    override fun invoke(list: List<MediaBean>?) {
        if (list != null && list.isNotEmpty()) {
            val t = topActivity.element
            if (t != null && t is WeexHelloActivity) {
                t.saveSelectImgs(list)
            }
            cb.invoke(list.map { it.path })
        } else {
            // A null or empty selection still answers the script, with an empty list.
            cb.invoke(listOf<String>())
        }
    }
}
