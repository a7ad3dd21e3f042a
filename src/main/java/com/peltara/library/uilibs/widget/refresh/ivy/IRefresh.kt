/*
 * The contract between a refresh header or footer and PeltaRaRefreshLayout. attachToLayout hands
 * over a callback, and the component then receives refresh-state, drag, scroll, fling and layout
 * events. Only five methods need bodies; the rest default to no-ops, false or 0.
 */
package com.peltara.library.uilibs.widget.refresh.ivy

/**
 * 使用IvyDadRefreshLayout实现此接口，适配列表结构
 */
interface IRefresh {

    fun attachToLayout(callback: PeltaRaRefreshLayout.Callback)

    fun onRefreshStateChanged(refreshing: Boolean)

    fun onDragStateChanged(isDragging: Boolean): Boolean

    fun canScroll(direction: Int, type: Int): Boolean

    fun onScroll(dy: Int, type: Int): Int

    fun onFling(velocity: Float): Boolean = false

    fun onLayoutWithOffset(l: Int, t: Int, r: Int, b: Int, offset: Int): Boolean = false

    fun isRefreshing(): Boolean = false

    fun setMinRefreshDuration(durationMs: Int) {}

    fun setMaxDragLength(length: Int) {}

    fun setMaxDragLengthMultiplier(multiplier: Float) {}

    fun getMaxBackgroundHeight(): Int = 0

}
