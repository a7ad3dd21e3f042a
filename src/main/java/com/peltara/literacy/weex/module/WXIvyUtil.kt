/*
 * Locates files fetched by WXDownload, since getFilePath joins the same directory and name with
 * "/" as it does. Also parses comma-separated color lists, and fires a component event only when
 * the component lists that type and its host view is on screen.
 */
package com.peltara.literacy.weex.module

import com.example.platformcore.global.constants.FileType
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.storage.RTStorage
import com.taobao.weex.ui.component.WXComponent
import com.taobao.weex.utils.WXViewUtils

object WXIvyUtil {

    fun getFileDir() = RTStorage.getPath2(FileType.WXObject)!!

    fun getFileName(url: String) = RTStorage.getName(url)!!

    fun getFilePath(url: String) = "${getFileDir()}/${getFileName(url)}"

    fun parseColors(src: String): List<Int> {
        // Spaces are removed before the empty check, so "  " yields an empty list and "a, b"
        // parses as two entries.
        val temp = src.replace(" ", "")
        if (temp.isEmpty()) {
            return ArrayList()
        }
        return temp.split(",").map { MathUtil.parseColor(it) }
    }

    fun fireEventType(component: WXComponent<*>, type: String) {
        val events = component.getEvents()
        if (events.size == 0) {
            return
        }
        val needFire = events.contains(type)
        if (needFire && WXViewUtils.onScreenArea(component.hostView)) {
            component.instance.fireEvent(component.ref, type)
        }
    }
}
