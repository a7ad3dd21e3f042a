/*
 * Supplies okdownload connections built on a clone of the shared Http client, with a 20 s write
 * timeout and a 240 s read timeout.
 */
package com.peltara.literacy.network

import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection

import java.util.concurrent.TimeUnit

class DownloadFactory : DownloadOkHttp3Connection.Factory() {
    init {
        setBuilder(Http.cloneClient()
                .writeTimeout(20000, TimeUnit.MILLISECONDS)
                .readTimeout(240000, TimeUnit.MILLISECONDS))
    }
}
