/*
 * Wraps a RequestBody so uploads report progress. writeTo routes the real body's bytes through a
 * counting ForwardingSink, and about every one percent of contentLength it posts a callback to the
 * given Handler, so the listener runs on that handler's thread. Each writeTo builds a fresh
 * counting sink, so counts restart if the body is written again.
 */
package com.peltara.literacy.network.internal

import android.os.Handler
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import okio.Sink
import java.io.IOException

class ProgressRequestBody(private val real: RequestBody,
                          private val listener: ProgressListener,
                          private val handler: Handler) : RequestBody() {

    override fun contentType(): MediaType? = real.contentType()

    override fun contentLength(): Long = real.contentLength()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val bufferedSink: BufferedSink = Okio.buffer(sink(sink))
        real.writeTo(bufferedSink)
        // Flushing pushes bytes still held in the wrapping buffer through the counting sink before
        // writeTo returns.
        bufferedSink.flush()
    }

    private fun sink(sink: Sink): Sink =
        object : ForwardingSink(sink) {
            //当前写入字节数
            var bytesWritten = 0L

            //总字节长度，避免多次调用contentLength()方法
            var contentLength = 0L

            var bytesUnit = 0L
            var tempBytes = 0L

            @Throws(IOException::class)
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)

                if (contentLength == 0L) {
                    //获得contentLength的值，后续不再调用
                    contentLength = this@ProgressRequestBody.contentLength()
                    // For 50,000 bytes the unit is 500, so a callback fires each time more than
                    // 500 bytes have built up; a contentLength of -1 gives a unit of 0 and a
                    // callback on every write.
                    bytesUnit = contentLength / 100
                }

                //增加当前写入的字节数
                bytesWritten += byteCount
                tempBytes += byteCount

                //每写入约百分之一时通过handler回调进度
                if(tempBytes > bytesUnit){
                    tempBytes = 0L
                    handler.post(Runnable {
                        listener.onProgress(bytesWritten, contentLength)
                    })
                }
            }
        }

    interface ProgressListener {
        fun onProgress(progress: Long, total: Long)
    }
}
