/*
 * Streams a file into OkHttp's sink one segment at a time and posts progress through a Handler, so
 * the listener runs on the handler's thread rather than the upload thread.
 */
package com.peltara.literacy.network.internal

import android.os.Handler
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Okio
import java.io.File
import java.io.IOException

/**
 * A file upload body that reports the bytes sent so far on [handler]'s thread, about every
 * percent.
 */
class CountingFileRequestBody(
    private val file: File,
    private val contentType: MediaType?,
    private val listener: ProgressRequestBody.ProgressListener,
    private val handler: Handler
) : RequestBody() {

    override fun contentType(): MediaType? = contentType

    override fun contentLength(): Long = file.length()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        // A 1,000,000-byte file gives a step of 10,000, so reports come after 16,384 and then
        // 32,768 bytes; a 5,000-byte file reports once, when written equals total.
        val step = maxOf(total / 100, SEGMENT_SIZE)
        var written = 0L
        var lastReported = 0L
        Okio.source(file).use { source ->
            while (true) {
                val read = source.read(sink.buffer(), SEGMENT_SIZE)
                if (read == -1L) break
                written += read
                sink.flush()
                if (written - lastReported >= step || written == total) {
                    lastReported = written
                    // Copied into a val so the posted lambda reports this count, not a later one.
                    val progress = written
                    handler.post { listener.onProgress(progress, total) }
                }
            }
        }
    }

    companion object {
        private const val SEGMENT_SIZE = 8192L
    }
}
