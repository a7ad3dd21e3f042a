/*
 * Helpers for download entities: toEntity casts a value to DownloadEntity or throws RTException.
 * checkNetworkStateAndTip runs its callback only when connected over Wi-Fi.
 */
package com.peltara.literacy.module.download.task

import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.network.ConnectUtil
import com.peltara.literacy.base.BaseObject
import com.peltara.literacy.db.orm.DownloadEntity

object DownloadEX : BaseObject() {
    fun toEntity(any: Any): DownloadEntity {
        when (any) {
            is DownloadEntity -> return any
            else -> throw RTException("error type")
        }
    }

    fun onComplete(entity: DownloadEntity) {
        entity.type
    }

    fun checkNetworkStateAndTip(cb: () -> Unit) {
        // Returns at once when unconnected() is true, and on a non-Wi-Fi connection the callback
        // is not invoked either.
        if (unconnected()) return
        if (ConnectUtil.isWifi()) cb.invoke()
    }
}
