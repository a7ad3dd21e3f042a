/*
 * Extension functions for RecyclerView keep at most one decoration, scroll listener or item touch
 * listener in each view-tag slot. Each setter reads the object stored under its key, removes it
 * from the view, adds the new object and stores it under the same key, so passing null empties the
 * slot. Checkbox mode uses two of these slots: a CheckboxDecoration under its own key, and a tap
 * listener under the click key that forwards taps to it. The smooth-scroll helpers build a
 * LinearSmoothScroller whose speed is scaled by factor, and they throw RTException when no layout
 * manager is set.
 */
package com.peltara.literacy.base.extension

import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.global.exception.RTException
import com.peltara.literacy.R
import com.peltara.literacy.objects.decoration.CheckboxDecoration
import com.peltara.literacy.objects.decoration.SwipeDeleteCallback
import com.peltara.literacy.objects.decoration.SwipeDeleteCallback2

/**
 * @see [RecyclerView]的kotlin扩展函数
 */

/**
 * 设置ItemDecoration, 要求同时只能有一个
 * @param key
 * @param decor 要添加的新ItemDecoration
 */
fun RecyclerView.setItemDecoration(key: Int, decor: RecyclerView.ItemDecoration?) {
    // The tag under key is the only record of the earlier decoration, so decorations added
    // directly with addItemDecoration are never touched here.
    val oldDecor = getTag(key)
    if (oldDecor != null) {
        // The cast assumes only this function writes this key; any other object stored there
        // throws ClassCastException.
        removeItemDecoration(oldDecor as RecyclerView.ItemDecoration)
    }
    if (decor != null) {
        addItemDecoration(decor)
    }
    // Storing null empties the slot, so the next call has nothing to remove.
    setTag(key, decor)
}

/**
 * 设置ItemDecoration, 要求同时只能有一个
 * @param decor 要添加的新ItemDecoration
 */
fun RecyclerView.setItemDecoration(decor: RecyclerView.ItemDecoration?) {
    setItemDecoration(R.id.recyclerDecorationUnique, decor)
}

/**
 * 移除所有ItemDecoration
 */
fun RecyclerView.removeAllDecoration() {
    // Removing index 0 until the count is zero drops every decoration, including keyed ones, but
    // the tags written by setItemDecoration are left as they were.
    while (0 < itemDecorationCount) {
        removeItemDecorationAt(0)
    }
}

/**
 * 获取由[setItemDecoration]设置的ItemDecoration
 * @param key ItemDecoration的id
 * @return 返回`null`表示不存在
 */
fun <T : RecyclerView.ItemDecoration> RecyclerView.getItemDecoration(key: Int): T? {
    // Returns null when nothing is stored under key. Because T is erased, a decoration of a
    // different subtype is not caught here; it fails later where the caller uses it as T.
    return (getTag(key) as? T)
}

/**
 * 设置ScrollListener, 要求同时只能有一个
 * @param l 要添加的新ScrollListener
 */
fun RecyclerView.setOnScrollListenerUnique(l: RecyclerView.OnScrollListener?) {
    // This is the same slot pattern as setItemDecoration, with one fixed key for scroll listeners.
    val oldL = getTag(R.id.recyclerScrollListenerUnique)
    if (oldL != null) {
        removeOnScrollListener(oldL as RecyclerView.OnScrollListener)
    }
    if (l != null) {
        addOnScrollListener(l)
    }
    setTag(R.id.recyclerScrollListenerUnique, l)
}

/**
 * 当前必须只有一个ScrollListener
 * @param l 要设置的新ScrollListener
 * @throws RTException
 */
fun RecyclerView.setOnScrollListenerExclusive(l: RecyclerView.OnScrollListener?) {
    val oldL = getTag(R.id.recyclerScrollListenerUnique)
    // Throws only when a different non-null listener already holds the slot and a non-null one is
    // passed. The same instance or null passes through, so null still clears the slot.
    if (oldL != null && l != null) {
        if (oldL != l) {
            throw RTException("not exclusive")
        }
    }
    setOnScrollListenerUnique(l)
}

/**
 * 在指定位置以指定速度变缓
 */
fun RecyclerView.smoothToPosition(position: Int, factor: Float) {
    if (layoutManager == null) {
        throw RTException("no layoutManager")
    }
    val smoothScroller = object : LinearSmoothScroller(context) {

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            // The base value is milliseconds per pixel, so a factor below 1 is faster. For
            // example, the default 0.2 makes scrolling five times quicker, and 2 makes it twice as
            // slow.
            return super.calculateSpeedPerPixel(displayMetrics) * factor
        }
    }
    smoothScroller.targetPosition = position
    layoutManager!!.startSmoothScroll(smoothScroller)
}

/**
 * 启动CheckboxDecoration，默认添加对[CheckboxDecoration]的唯一条目点击监听
 *
 * @param l [CheckboxDecoration.OnCheckedChangeListener]回调
 * @param isStyleTranslation 是否获取translation样式checkbox，默认正常样式checkbox
 * @param interceptor 拦截条目点击事件
 * @return [CheckboxDecoration]用来获取获取选中条目
 */
fun RecyclerView.setCheckboxMode(
    l: CheckboxDecoration.OnCheckedChangeListener? = null,
    isStyleTranslation: Boolean = false,
    interceptor: OnRecyclerItemClickListener? = null
): CheckboxDecoration {
    val checkbox = CheckboxDecoration(this, isStyleTranslation)
    checkbox.setOnCheckedChangedListener(l)
    // The checkbox uses its own key, so it sits alongside the decoration in the unique slot
    // instead of replacing it.
    setItemDecoration(R.id.recyclerDecorationCheckbox, checkbox)

    setOnLinearItemClickListener(object : OnRecyclerItemClickListener {
        override fun onItemClick(view: View, position: Int, parent: RecyclerView): Boolean {
            // The interceptor sees the tap first. If it returns true, || short-circuits and
            // setChecked is skipped; otherwise the checkbox's result becomes the listener's
            // result.
            return (interceptor?.onItemClick(view, position, parent) ?: false) || checkbox.setChecked(position)
        }
    })
    return checkbox
}

/**
 * 取消checkbox模式, 重置id为[R.id.recyclerDecorationCheckbox]的ItemDecoration，释放所有条目点击监听
 */
fun RecyclerView.cancelCheckboxMode() {
    setItemDecoration(R.id.recyclerDecorationCheckbox, null)
    // This empties the shared click slot, which also drops any listener set through
    // setOnLinearItemClickListener, not only the one installed by setCheckboxMode.
    setOnLinearItemClickListener(null)
}

/**
 * 获取之前设置的ItemDecoration
 */
fun RecyclerView.getCheckboxDecoration(): CheckboxDecoration? {
    // Null when checkbox mode is not active.
    return getItemDecoration<CheckboxDecoration>(R.id.recyclerDecorationCheckbox)
}

/**
 * 设置id到ItemTouchListener,并且设置全局符号，同一个id下的可互斥
 * @param key 设置id作为全局符号
 * @param l ItemTouchListener
 */
fun RecyclerView.setOnItemTouchListener(key: Int, l: RecyclerView.OnItemTouchListener?) {
    // Each key is its own slot, so listeners under different keys coexist while a new listener
    // under the same key replaces the old one.
    val oldL = getTag(key)
    if (oldL != null) {
        removeOnItemTouchListener(oldL as RecyclerView.OnItemTouchListener)
    }
    if (l != null) {
        addOnItemTouchListener(l)
    }
    setTag(key, l)
}

/**
 * 设置唯一的ItemTouchListener
 * @param l ItemTouchListener
 */
fun RecyclerView.setOnItemTouchListener(l: RecyclerView.OnItemTouchListener?) {
    setOnItemTouchListener(R.id.recyclerItemTouchListenerUnique, l)
}

/**
 * 设置给LinearLayout用的条目点击监听器
 * @param l 点击监听器
 */
fun RecyclerView.setOnLinearItemClickListener(l: OnRecyclerItemClickListener?) {
    // This shares the recyclerItemClickListener slot with setCheckboxMode, so each call replaces
    // the other's listener.
    setOnItemTouchListener(R.id.recyclerItemClickListener, if (l != null) RecyclerViewLinearItemTouchListener(l, this) else null)
}

/**
 * swipe item delete mode
 */
fun RecyclerView.setSwipeDelete(callback: SwipeDeleteCallback.SwipeDeleteDelegate) {
    // A new ItemTouchHelper is attached on each call, and the helper is not stored anywhere by
    // these functions.
    ItemTouchHelper(SwipeDeleteCallback(callback)).attachToRecyclerView(this)
}

/**
 * better swipe item delete mode
 */
fun RecyclerView.setSwipeDelete2(callback: SwipeDeleteCallback2.SwipeDeleteDelegate) {
    ItemTouchHelper(SwipeDeleteCallback2(callback)).attachToRecyclerView(this)
}

/**
 * 在指定位置以指定速度变缓, 手动修正滚动方向，保证指定position的view靠左
 */
fun RecyclerView.smoothToLeftOrTop(position: Int, factor: Float = 0.2f) {
    if (layoutManager == null) {
        throw RTException("no layoutManager")
    }
    val smoothScroller = object : LinearSmoothScroller(context) {

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            return super.calculateSpeedPerPixel(displayMetrics) * factor
        }

        // SNAP_TO_START lines up the target's start edge with the start of the padded area, on
        // whichever axis the layout manager scrolls.
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
    smoothScroller.targetPosition = position
    layoutManager!!.startSmoothScroll(smoothScroller)
}

/**
 * 在指定位置以指定速度变缓, 手动修正滚动方向，保证指定position的view居中
 */
fun RecyclerView.smoothToCenter(position: Int, factor: Float = 0.2f) {
    if (layoutManager == null) {
        throw RTException("no layoutManager")
    }
    // 自定义的居中对齐标记, LinearSmoothScroller没有对应常量
    val SNAP_TO_CENTER = 3
    val smoothScroller = object : LinearSmoothScroller(context) {

        // Width of the target view. It stays 0 until onTargetFound measures the target, just
        // before the final alignment is computed.
        var itemWidth = 0

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            return super.calculateSpeedPerPixel(displayMetrics) * factor
        }

        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            if (snapPreference == SNAP_TO_CENTER) {
                // Centres on the display width rather than on the box. Example: boxStart 0,
                // viewStart 300, width 1080, itemWidth 200 gives 0 - 300 + 440 = 140, which moves
                // the view start to 440. The vertical axis uses the same width-based formula.
                return boxStart - viewStart + (context.resources.displayMetrics.widthPixels - itemWidth) / 2
            }
            // Any other preference gives 0, so no alignment scroll is applied.
            return 0
        }

        override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
            // Measured before super, because super.onTargetFound is what leads to
            // calculateDtToFit, which reads itemWidth.
            itemWidth = targetView.measuredWidth
            super.onTargetFound(targetView, state, action)
        }

        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_CENTER
        }

        override fun getHorizontalSnapPreference(): Int {
            return SNAP_TO_CENTER
        }
    }
    smoothScroller.targetPosition = position
    layoutManager!!.startSmoothScroll(smoothScroller)
}

/**
 * 线性LinearLayoutManager用来监听OnItemClick的监听器
 */
private class RecyclerViewLinearItemTouchListener(val listener: OnRecyclerItemClickListener, val recycler: RecyclerView) : RecyclerView.SimpleOnItemTouchListener() {

    /**
     * Built in init because the detector needs recycler.context.
     */
    private val mDetector: GestureDetectorCompat

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Intercepts only when the detector returns true, which here happens when a tap reaches
        // the listener and the listener returns true.
        return mDetector.onTouchEvent(e)
    }

    init
    {

        mDetector = GestureDetectorCompat(recycler.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return performClick(e)
            }

            override fun onDown(e: MotionEvent): Boolean {
                // Returning false on down leaves the gesture with the children; the detector
                // still tracks it and reports the tap.
                return false
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                // While a double tap is in progress, the detector sends the second tap's events
                // here instead of to onSingleTapUp. Acting only on ACTION_UP makes the second tap
                // count as one more click.
                return if (e.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP)
                {
                    performClick(e)
                } else false
            }

            private fun performClick(e: MotionEvent?): Boolean {
                if (e != null)
                {
                    var child: View
                    // Only children that are currently attached are hit-tested, so the loop covers
                    // rows that are laid out on screen.
                    val childCount = recycler.getChildCount()
                    for (i in 0 until childCount)
                    {
                        child = recycler.getChildAt(i)
                        val y = e.y
                        val tranY = recycler.getChildAt(i).translationY
                        val x = e.x
                        val tranX = child.translationX
                        // The hit test checks x and y, adding the translations so rows that are
                        // animating are matched where they are drawn. The first matching child
                        // wins, and its adapter position can be RecyclerView.NO_POSITION.
                        if (y >= child.top + tranY && y <= child.bottom + tranY
                            && x >= child.left + tranX && x <= child.right + tranX)
                        {
                            return listener.onItemClick(recycler.getChildAt(i)
                                , recycler.getChildAdapterPosition(recycler.getChildAt(i)), recycler)
                        }
                    }
                }
                // Reached when the event is null or no child contains the point, so the gesture is
                // not intercepted.
                return false
            }
        })
    }
}
