/*
 * Tracks which page a PagerSnapHelper has snapped to in a RecyclerView driven by a
 * LinearLayoutManager, and passes selection, offset and scroll-state events to registered
 * listeners. onScrollStateChanged finds the snapped view and moves mPosition into mOldPosition.
 * onScrolled keeps a running offset from the snap view's centre and recomputes it when it is
 * unknown. scrollUpdatePosition covers page changes that scrolling did not cause, and reset clears
 * all state. The copy-on-write set lets listeners be added or removed while events are being sent.
 */
package com.peltara.literacy.module.school.eng.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.centerH
import com.example.platformcore.centerV
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArraySet

class RecyclerPagerHelper(private val snapHelper: PagerSnapHelper): RecyclerView.OnScrollListener() {

    /**
     * This sentinel marks the offsets as unknown, so the next onScrolled measures them from the
     * layout instead of adding deltas.
     */
    private val invalidValue = Int.MIN_VALUE
    private var mPosition: Int = 0
    private var mOldPosition: Int = -1
    /**
     * This is held weakly and is only set after a page change, so addListener's immediate callback
     * can fire only after one.
     */
    private var mRecyclerViewRef: WeakReference<RecyclerView>? = null
    private var mOffsetX: Int = invalidValue
    private var mOffsetY: Int = invalidValue
    private val mListeners = CopyOnWriteArraySet<OnPageChangeListener>()


    constructor(snapHelper: PagerSnapHelper, listener: OnPageChangeListener): this(snapHelper) {
        addListener(listener)
    }


    /**
     * When trigger is true and a RecyclerView is recorded, the new listener gets the current pair
     * at once. For example, after a move from page 0 to page 2 it receives (2, 0).
     */
    fun addListener(listener: OnPageChangeListener, trigger: Boolean = true) {
        if (trigger) {
            mRecyclerViewRef?.get()?.let {
                listener.onPageSelected(it, mPosition, mOldPosition)
            }
        }
        mListeners.add(listener)
    }

    fun removeListener(listener: OnPageChangeListener) {
        mListeners.remove(listener)
    }


    fun getCurrentPosition(): Int = mPosition

    fun getOldPosition(): Int = mOldPosition

    fun reset(position: Int = 0) {
        mOldPosition = -1
        mPosition = position
        mRecyclerViewRef = null
        mOffsetX = invalidValue
        mOffsetY = invalidValue
    }


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Deltas are added only while both offsets are known. Otherwise the offsets are measured
        // once from the snap view.
        if(mOffsetX != invalidValue && mOffsetY != invalidValue) {
            mOffsetX += dx
            mOffsetY += dy
        } else {
            computeOffset(recyclerView)
        }
        mListeners.forEach {
            it.onPageScrolled(recyclerView, mPosition, mOffsetX, mOffsetY)
        }
    }

    private fun computeOffset(rv: RecyclerView) {
        // This cast throws if there is no layout manager or it is not a LinearLayoutManager.
        val lm = rv.layoutManager as LinearLayoutManager
        val snapView = snapHelper.findSnapView(lm) // 基于 layoutManager 的方法 为了方便 所有方法都基于 layoutManager

        // 没有 snapView 等于没有 item
        if(snapView == null) {
            mOffsetX = 0
            mOffsetY = 0
            return
        }

        if(lm.orientation == RecyclerView.HORIZONTAL) {
            // For example, if rv.centerH() is 540 and snapView.centerH() is 600, mOffsetX becomes
            // -60.
            mOffsetX = rv.centerH() - snapView.centerH()
            mOffsetY = 0
        } else {
            mOffsetX = 0
            mOffsetY = rv.centerV() - snapView.centerV()
        }
    }


    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val lm = recyclerView.layoutManager as LinearLayoutManager
        val snapView = snapHelper.findSnapView(lm)
        snapView?.let {
            val index = lm.getPosition(it)
            // A negative index or an unchanged position is skipped. When the state is idle the
            // page has settled, so the offsets are zero. Otherwise they stay unknown until the
            // next onScrolled.
            if(index >= 0 && mPosition != index) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mOffsetX = 0
                    mOffsetY = 0
                } else {
                    mOffsetX = invalidValue
                    mOffsetY = invalidValue
                }
                mOldPosition = mPosition
                mPosition = index
                mRecyclerViewRef = WeakReference(recyclerView)
                mListeners.forEach {
                    it.onPageSelected(recyclerView, index, mOldPosition)
                }
            }
        }


        // Every state change reaches all listeners, after any selection event.
        mListeners.forEach {
            it.onPageScrollStateChanged(recyclerView, newState)
        }
    }

    /**
     * The offsets are zeroed as if the page had settled. A repeated position sends nothing.
     */
    fun scrollUpdatePosition(recyclerView: RecyclerView, position: Int) {
        if (mPosition != position) {
            mOffsetX = 0
            mOffsetY = 0
            mOldPosition = mPosition
            mPosition = position
            mRecyclerViewRef = WeakReference(recyclerView)
            mListeners.forEach {
                it.onPageSelected(recyclerView, position, mOldPosition)
            }
        }
    }


    interface OnPageChangeListener {
        fun onPageSelected(rv: RecyclerView, position: Int, oldPosition: Int) {}
        fun onPageScrolled(rv: RecyclerView, position: Int, offsetX: Int, offsetY: Int) {}
        fun onPageScrollStateChanged(rv: RecyclerView, state: Int) {}
    }

}
