/*
 * Coordinates a refresh header, a load-more footer and one content view by acting as
 * nested-scrolling parent of the content. Children are sorted as they are added: the first
 * IHeader, first IFooter and first other view fill the three slots, and every IRefresh receives
 * the shared callback. Each vertical nested scroll step goes through dispatchScroll, where pick
 * chooses which part takes it; that part moves this layout's scrollY through the callback and
 * stays active until it calls release. onLayout puts the header above the content's top and the
 * footer below its bottom, so scrolling the layout reveals them.
 */
package com.peltara.library.uilibs.widget.refresh.ivy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.peltara.library.uilibs.widget.refresh.ivy.tool.ScrollHelper
import com.peltara.library.uilibs.widget.refresh.ivy.widget.PeltaRaFooter
import com.peltara.library.uilibs.widget.refresh.ivy.widget.PeltaRaHeader

/**
 * Pull-to-refresh and load-more layout of the "ivy" refresh framework. Its children are an
 * [IHeader], an [IFooter] and the content; inflated without a header or footer it adds a
 * [PeltaRaHeader] or [PeltaRaFooter]. The content's nested scrolls are offered first to the header, then to the
 * footer; they move this layout's own scroll offset through [Callback], so the header sits above
 * the content and the footer below it.
 */
class PeltaRaRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), NestedScrollingParent3 {

    /**
     * Receives the callback's refresh and load-more requests; both are dropped while no listener
     * is set.
     */
    interface OnRefreshListener {
        fun onRefresh(layout: PeltaRaRefreshLayout)
        fun onLoadMore(layout: PeltaRaRefreshLayout)
    }

    /**
     * What a header or footer may ask of the layout.
     */
    interface Callback {
        /** Whether the content can still scroll in [direction] (negative is up). */
        fun canScrollVertically(direction: Int): Boolean

        /** Whether a finger is dragging the content. */
        fun isDragging(): Boolean
        /**
         * Forwarded to the listener; the header and footer arguments are not used.
         */
        fun onRefresh(h: IHeader)
        fun onLoadMore(f: IFooter)

        /** The header or footer is back at rest and gives up the scroll offset. */
        fun release()
        /**
         * Both move this layout, not the content: scrollBy adds to scrollY and scrollTo sets it,
         * with x kept at 0.
         */
        fun scrollBy(dy: Int)
        fun scrollTo(y: Int)
        /**
         * These act on the last nested scrolling child, falling back to the content view, and do
         * nothing when neither exists.
         */
        fun tryScrollChild(dy: Int)
        fun tryStopScrollChild()
    }

    private val scrollHelper = ScrollHelper()
    private val parentHelper = NestedScrollingParentHelper(this)

    private var header: IHeader? = null
    private var footer: IFooter? = null
    private var content: View? = null
    /**
     * Last target chosen by the scroll helper in onStartNestedScroll; it may sit deep inside the
     * content and is kept between gestures.
     */
    private var scrollChild: View? = null

    /** The header or footer that holds the scroll offset, until it calls release. */
    private var active: IRefresh? = null
    /**
     * Set only by touch-type nested scrolls, so flings alone never count as dragging.
     */
    private var dragging = false
    private var refreshEnabled = true
    private var loadMoreEnabled = true
    private var listener: OnRefreshListener? = null

    /**
     * The header slot; null until a header child is added.
     */
    val typedHeader: IHeader?
        get() = header

    private val callback = object : Callback {
        override fun canScrollVertically(direction: Int): Boolean {
            // With no content at all, the content is treated as unable to scroll.
            val child = scrollChild ?: content ?: return false
            return scrollHelper.canScrollVertically(child, direction)
        }

        override fun isDragging(): Boolean = dragging

        override fun onRefresh(h: IHeader) {
            listener?.onRefresh(this@PeltaRaRefreshLayout)
        }

        override fun onLoadMore(f: IFooter) {
            listener?.onLoadMore(this@PeltaRaRefreshLayout)
        }

        override fun release() {
            // Only clears the slot; scrollY stays wherever the part left it.
            active = null
        }

        override fun scrollBy(dy: Int) {
            this@PeltaRaRefreshLayout.scrollBy(0, dy)
        }

        override fun scrollTo(y: Int) {
            this@PeltaRaRefreshLayout.scrollTo(0, y)
        }

        override fun tryScrollChild(dy: Int) {
            (scrollChild ?: content)?.let { scrollHelper.tryScroll(it, dy) }
        }

        override fun tryStopScrollChild() {
            (scrollChild ?: content)?.let { scrollHelper.tryStopScroll(it) }
        }
    }

    /** A layout inflated without a header or footer gets the default ones. */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // A factory rather than one object, so each default child gets its own params.
        val params = { LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) }
        // Inflated children have already passed through onViewAdded by now, so only empty slots
        // get defaults.
        if (header == null) addView(PeltaRaHeader(context), params())
        if (footer == null) addView(PeltaRaFooter(context), params())
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Only the first header, first footer and first plain view fill the slots; later ones are
        // not tracked.
        when {
            child is IHeader && header == null -> header = child
            child is IFooter && footer == null -> footer = child
            child !is IRefresh && content == null -> content = child
        }
        // Every IRefresh child gets the callback, whether or not it fills a slot.
        if (child is IRefresh) child.attachToLayout(callback)
    }

    fun setOnRefreshListener(l: OnRefreshListener?) {
        listener = l
    }

    fun setRefreshEnabled(enabled: Boolean) {
        refreshEnabled = enabled
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    /**
     * Load-more is needed only when the list is longer than the screen; a short first page that
     * fits leaves it off.
     */
    fun setRecyclerViewLoadMoreEnabled(recyclerView: RecyclerView) {
        // Scrollability is read once here and not rechecked as the list grows.
        setLoadMoreEnabled(scrollHelper.canRecyclerViewScrollVertically(recyclerView))
    }

    fun setAutoLoadMore(auto: Boolean) {
        // Ignored when there is no footer.
        footer?.setAutoLoadMore(auto)
    }

    fun setNoMoreData(noMore: Boolean, duration: Int) {
        footer?.setNoMoreData(noMore, duration)
    }

    /**
     * Ends a running refresh and a running load-more.
     */
    fun finish() {
        // Both parts are told, even if only one was running.
        header?.onRefreshStateChanged(false)
        footer?.onRefreshStateChanged(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the size the parent allows; children do not affect it.
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Children are measured against this layout's own specs, so a wrap-content header gets
            // its natural height.
            if (child.visibility != GONE) measureChild(child, widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        val top = paddingTop
        val right = r - l - paddingRight
        val bottom = b - t - paddingBottom
        // The content fills the padded area; header and footer lie outside it and come into view
        // only as scrollY changes.
        content?.layout(left, top, right, bottom)
        (header as? View)?.let {
            // The header may place itself using the current scrollY and return true; otherwise it
            // sits just above the content top, e.g. top 0 and height 120 give −120 to 0.
            if (!(it as IHeader).onLayoutWithOffset(left, top - it.measuredHeight, right, top, scrollY)) {
                it.layout(left, top - it.measuredHeight, right, top)
            }
        }
        (footer as? View)?.let {
            // The footer likewise may place itself, else it hangs just below the content's bottom
            // edge.
            if (!(it as IFooter).onLayoutWithOffset(left, bottom, right, bottom + it.measuredHeight, scrollY)) {
                it.layout(left, bottom, right, bottom + it.measuredHeight)
            }
        }
    }

    /**
     * The open or active part first, then the header, then the footer, each only if enabled and
     * willing to take a scroll in this direction.
     */
    private fun pick(dy: Int, type: Int): IRefresh? {
        // Only the sign reaches the parts: any positive dy is 1, any negative is −1.
        val direction = if (dy > 0) 1 else -1
        // The active part keeps priority, so one gesture is not split between header and footer
        // while it holds the offset.
        active?.let { if (it.canScroll(direction, type)) return it }
        val h = header
        // The identity checks skip the active part, already asked above.
        if (refreshEnabled && h != null && h !== active && h.canScroll(direction, type)) return h
        val f = footer
        if (loadMoreEnabled && f != null && f !== active && f.canScroll(direction, type)) return f
        return null
    }

    private fun dispatchScroll(dy: Int, type: Int): Int {
        if (dy == 0) return 0
        // Without a taker nothing is consumed and the content scrolls normally.
        val refresh = pick(dy, type) ?: return 0
        val consumed = refresh.onScroll(dy, type)
        // The first part to consume becomes active and stays so until it calls release, even when
        // later steps consume nothing.
        if (consumed != 0 && active == null) active = refresh
        return consumed
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Horizontal-only scrolls are declined; any vertical one is accepted.
        if (axes and ViewCompat.SCROLL_AXIS_VERTICAL == 0) return false
        // Keeps the previous child when the helper finds none for this target.
        scrollChild = scrollHelper.selectAScrollChild(scrollChild, target) ?: scrollChild
        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
        // Non-touch scrolls, such as flings, leave the drag state alone.
        if (type == ViewCompat.TYPE_TOUCH) {
            dragging = true
            header?.onDragStateChanged(true)
            footer?.onDragStateChanged(true)
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // The pre-scroll share is only what header or footer took; the rest goes on to the
        // content.
        consumed[1] = dispatchScroll(dy, type)
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        type: Int, consumed: IntArray
    ) {
        // Added to the consumed count instead of replacing it.
        consumed[1] += dispatchScroll(dyUnconsumed, type)
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        type: Int
    ) {
        // Older overload without a consumed array; the amount taken is not reported back.
        dispatchScroll(dyUnconsumed, type)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
        // Checked against dragging so a stop without a matching touch start sends no false
        // drag-end.
        if (type == ViewCompat.TYPE_TOUCH && dragging) {
            dragging = false
            header?.onDragStateChanged(false)
            footer?.onDragStateChanged(false)
        }
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // Both parts see the fling, even when the header already claimed it, and either claim
        // stops the content from flinging.
        val h = header?.onFling(velocityY) ?: false
        val f = footer?.onFling(velocityY) ?: false
        return h || f
    }

    override fun getNestedScrollAxes(): Int = parentHelper.nestedScrollAxes
}
