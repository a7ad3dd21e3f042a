/*
 * A footer contract that adds load-more options to IRefresh; each added method defaults to a
 * no-op.
 */
package com.peltara.library.uilibs.widget.refresh.ivy

interface IFooter : IRefresh {
    fun setNoMoreData(noMore: Boolean, duration: Int) {}
    fun setMinRefreshDurationForAuto(durationMs: Int) {}

    /**
     * @param auto 设置是否自动加载更多数据
     */
    fun setAutoLoadMore(auto: Boolean) {}
}
