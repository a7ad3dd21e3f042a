/*
 * Hands Glide an already built GlideAPngReader at once, without reading or closing anything.
 * Releasing the reader is left to the drawable's recycle.
 */
package com.peltara.literacy.utils.image.apng

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

class APngFetcher(val reader: GlideAPngReader) : DataFetcher<GlideAPngReader> {

    @Override
    override fun getDataClass(): Class<GlideAPngReader> {
        return GlideAPngReader::class.java
    }

    @Override
    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    /**
     * 拿到外部apng解码器构造方法构造的解码器
     * @param priority
     * @param callback
     */
    @Override
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in GlideAPngReader>) {
        // Delivered straight away on the calling thread with no I/O, so cancel and cleanup have
        // nothing to undo.
        callback.onDataReady(reader)
    }

    @Override
    override fun cancel() {
        // 取消的时候什么也不该干
    }

    @Override
    override fun cleanup() {
    }
}
