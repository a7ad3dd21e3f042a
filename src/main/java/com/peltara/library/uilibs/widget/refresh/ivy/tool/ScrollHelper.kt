/*
 * Decides which of several Android scrolling views to track as the scroll target, whether it can
 * scroll vertically in a given direction, and how to fling it, nudge it or halt it. A caller first
 * picks a target with selectAScrollChild, then queries canScrollVertically and drives the view
 * through tryScroll, fling and tryStopScroll. RecyclerView gets its own edge checks, which read
 * the layout manager's visible positions and then the decorated bounds of the edge item. Those
 * checks share one scratch Rect, so calls on one instance must not overlap across threads.
 */
package com.peltara.library.uilibs.widget.refresh.ivy.tool

import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.GridView
import android.widget.ListView
import android.widget.OverScroller
import android.widget.ScrollView

import androidx.core.view.NestedScrollingChild
import androidx.core.widget.ListViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.peltara.library.uilibs.Utils

class ScrollHelper {
    /**
     * Once a RecyclerView is chosen it is kept whatever newView is. Otherwise newView is accepted
     * if it is a RecyclerView or a recognized scroll type, and null is returned when it is
     * rejected. Example: old ScrollView and new ListView gives the ListView; old NestedScrollView
     * and new ListView keeps the NestedScrollView; old ScrollView and new FrameLayout gives null,
     * dropping the old choice.
     */
    fun selectAScrollChild(old: View?, newView: View): View? {
        if (old != null) {
            if (old is RecyclerView) {
                return old
            }
            if (newView !is RecyclerView) {
                // An existing NestedScrollView is only replaced by another NestedScrollView.
                if (old is NestedScrollView && newView !is NestedScrollView) return old
                if (!isScrollChild(newView)) return null
            }
        } else {
            if (!isScrollChild(newView)) return null
        }
        return newView
    }

    /**
     * Classification is by type alone. NestedScrollingChild also covers RecyclerView and
     * NestedScrollView, which implement it in androidx.
     */
    private fun isScrollChild(view: View): Boolean {
        return (view is NestedScrollingChild
                || view is AbsListView
                || view is ScrollView
                || view is WebView
                )
    }


    /**
     * direction follows View.canScrollVertically: negative means toward the top, positive toward
     * the bottom, and zero answers false. RecyclerView uses the layout-based checks below,
     * ListView goes through ListViewCompat, and GridView uses canScrollList from KitKat on; every
     * other view uses its own canScrollVertically.
     */
    fun canScrollVertically(view: View, direction: Int): Boolean {
        if (direction == 0) return false
        return if (view is RecyclerView)
            if (direction > 0) canRecyclerViewScrollDown(view) else canRecyclerViewScrollUp(view)
        else if (view is ListView)
            ListViewCompat.canScrollList(view, direction)
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && view is GridView)
            view.canScrollList(direction)
        else
            view.canScrollVertically(direction)

    }

    /**
     * velocityY goes straight to the view's own fling. An AbsListView below Lollipop, or any other
     * type, only produces a verbose log line.
     */
    fun fling(view: View, velocityY: Int) {
        if (view is RecyclerView) {
            view.fling(0, velocityY)
        } else if (view is AbsListView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.fling(velocityY)
        } else if (view is NestedScrollView) {
            view.fling(velocityY)
        } else if (view is ScrollView) {
            view.fling(velocityY)
        } else {
            log("fling is not unsupported for view:$view")
        }
    }

    /**
     * Returns true when a scroll of dy pixels was issued, not whether any distance was actually
     * consumed. A RecyclerView is scrolled through its layout manager, which needs the view's
     * recycler and state; other layout managers, or a null recycler or state, give false with
     * nothing done.
     */
    fun tryScroll(view: View, dy: Int): Boolean {
        if (view is RecyclerView) {
            val lm = view.layoutManager
            if (lm is LinearLayoutManager || lm is StaggeredGridLayoutManager) {
                // Scroll through the layout manager using the RecyclerView's private recycler and state
                val mRecycler = Utils.getFieldValue(RecyclerView::class.java, view, "mRecycler") as RecyclerView.Recycler?
                val mState = Utils.getFieldValue(RecyclerView::class.java, view, "mState") as RecyclerView.State?;
                if (mRecycler != null && mState != null) {
                    lm.scrollVerticallyBy(dy, mRecycler, mState)
                    return true
                }
            }
        } else if (view is ListView) {
            ListViewCompat.scrollListBy(view, dy)
            return true
        } else if (view is GridView && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.scrollListBy(dy)
            return true
        } else if (view is ScrollView || view is NestedScrollingChild) {
            view.scrollBy(0, dy)
            return true
        }
        return false
    }

    /**
     * Only RecyclerView and NestedScrollView can be halted. For NestedScrollView the inner
     * OverScroller is forced to finish, and the method returns false if that scroller comes back
     * null.
     */
    fun tryStopScroll(view: View): Boolean {
        if (view is RecyclerView) {
            view.stopScroll()
            return true
        } else if (view is NestedScrollView) {
            val mScroller = Utils.getFieldValue(NestedScrollView::class.java, view, "mScroller") as OverScroller?
            if (mScroller != null) {
                mScroller.forceFinished(true)
                return true
            }
        }
        return false
    }

    fun canRecyclerViewScrollVertically(recycler: RecyclerView): Boolean {
        return this.canRecyclerViewScrollDown(recycler) || this.canRecyclerViewScrollUp(recycler)
    }

    /**
     * direction > 0 means down or right; zero and negative values take the up or left branch.
     */
    fun canRecyclerViewScroll(recycler: RecyclerView, isVertical: Boolean, direction: Int): Boolean {
        return if (isVertical) {
            if (direction > 0) this.canRecyclerViewScrollDown(recycler) else this.canRecyclerViewScrollUp(recycler)
        } else {
            if (direction > 0) this.canRecyclerViewScrollRight(recycler) else canRecyclerViewScrollLeft(recycler)
        }
    }

    /**
     * Up and left share the start-edge check, and down and right share the end-edge check; they
     * differ only in which side of the item bounds is compared.
     */
    fun canRecyclerViewScrollUp(recycler: RecyclerView): Boolean {
        return this.canRecyclerViewScroll1(recycler, true)
    }

    fun canRecyclerViewScrollLeft(recycler: RecyclerView): Boolean {
        return this.canRecyclerViewScroll1(recycler, false)
    }

    fun canRecyclerViewScrollDown(recycler: RecyclerView): Boolean {
        return this.canRecyclerViewScroll2(recycler, true)
    }

    fun canRecyclerViewScrollRight(recycler: RecyclerView): Boolean {
        return this.canRecyclerViewScroll2(recycler, false)
    }

    /**
     * If the first visible position is not the edge item, content lies beyond the start edge.
     * Otherwise the method finds that item's child and reports true only when its decorated
     * bounds, margins included, extend above or left of the RecyclerView. Other layout managers
     * defer to canScrollVertically(-1).
     */
    private fun canRecyclerViewScroll1(recycler: RecyclerView, isTop: Boolean): Boolean {
        val layoutManager = recycler.layoutManager
        if (layoutManager != null) {
            val itemCount = layoutManager.itemCount
            if (itemCount == 0) {
                return false
            }
            val reverseLayout: Boolean
            val firstVisiblePosition: Int
            when (layoutManager) {
                is LinearLayoutManager -> {
                    reverseLayout = layoutManager.reverseLayout
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                }
                is StaggeredGridLayoutManager -> {
                    reverseLayout = layoutManager.reverseLayout
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPositions(null)[0]
                }
                else -> {
                    return recycler.canScrollVertically(-1)
                }
            }
            // Example: 20 items, not reversed, first visible position 3 gives true, while position
            // 0 goes on to the pixel check. A reversed layout compares against 19 instead.
            if (!reverseLayout && firstVisiblePosition > 0 || reverseLayout && firstVisiblePosition < itemCount - 1) {
                return true
            }

            // The first visible item can still scroll if it sticks out past the start edge
            var topChild: View? = null
            // Scans children front to back for the one bound to firstVisiblePosition; if none is
            // attached, the result is false.
            for (i in 0 until recycler.childCount) {
                val child = recycler.getChildAt(i)
                if (recycler.getChildAdapterPosition(child) != firstVisiblePosition) continue
                topChild = child
                break
            }
            if (null == topChild) {
                return false
            }

            // The scratch Rect is cleared before reuse, and a negative top or left means part of
            // the item sits outside the view's start edge.
            tempInsets.set(0, 0, 0, 0)
            recycler.getDecoratedBoundsWithMargins(topChild, tempInsets)
            return if (isTop) tempInsets.top < 0 else tempInsets.left < 0
        }
        return false
    }

    /**
     * Mirror of the start-edge check: a last visible position short of the end item means more
     * content, and otherwise the last item's decorated bounds are compared with the view's height
     * or width.
     */
    private fun canRecyclerViewScroll2(recycler: RecyclerView, isBottom: Boolean): Boolean {
        val layoutManager = recycler.layoutManager
        if (layoutManager != null) {
            val itemCount = layoutManager.itemCount
            if (itemCount == 0) {
                return false
            }
            val reverseLayout: Boolean
            val lastVisiblePosition: Int
            when (layoutManager) {
                is LinearLayoutManager -> {
                    reverseLayout = layoutManager.reverseLayout
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                }
                is StaggeredGridLayoutManager -> {
                    reverseLayout = layoutManager.reverseLayout
                    // Takes the largest last-visible position across spans; an empty array gives
                    // false.
                    lastVisiblePosition = layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: return false
                }
                else -> {
                    return recycler.canScrollVertically(1)
                }
            }
            // Example: 20 items, not reversed, last visible 17 gives true, while 19 goes on to the
            // pixel check.
            if (!reverseLayout && lastVisiblePosition < itemCount - 1 || reverseLayout && lastVisiblePosition > 0) {
                return true
            }

            // The last visible item can still scroll if it sticks out past the end edge
            var bottomChild: View? = null
            // Scans children back to front, since the wanted child is most likely near the end.
            for (i in (0 until recycler.childCount).reversed()) {
                val child = recycler.getChildAt(i)
                if (recycler.getChildAdapterPosition(child) != lastVisiblePosition) continue
                bottomChild = child
                break
            }
            if (null == bottomChild) {
                return false
            }
            tempInsets.set(0, 0, 0, 0)
            recycler.getDecoratedBoundsWithMargins(bottomChild, tempInsets)
            // Example: height 1000 and item bottom 1040 leave 40 px below the edge, so the result
            // is true.
            return if (isBottom) tempInsets.bottom > recycler.height else tempInsets.right > recycler.width
        }
        return false
    }

    /**
     * Reused by every edge check so that a query allocates no Rect.
     */
    private val tempInsets = Rect()
    fun log(msg: String?) {
        Log.v("Kit_PeltaRaScroll", msg ?: "")
    }
}
