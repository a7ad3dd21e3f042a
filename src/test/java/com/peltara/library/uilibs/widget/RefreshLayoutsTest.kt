/*
 * Drives both pull-to-refresh layouts through the nested-scroll calls that a scrolling
 * RecyclerView would make, and counts listener calls. A 30-row list serves as the scrolling child.
 * The layout is shown in an activity so its animations run, and the main looper's clock is moved
 * on with idle to let springs and close animations finish. The peltaRa test pulls, releases and
 * finishes the layout; the second test checks that RefreshLoadMoreLayout calls its listener only
 * for pulls made by the user.
 */
package com.peltara.library.uilibs.widget

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltara.library.uilibs.widget.refresh.ivy.PeltaRaRefreshLayout
import com.peltara.library.uilibs.widget.refresh.ivy.widget.PeltaRaFooter
import com.peltara.library.uilibs.widget.refresh.ivy.widget.PeltaRaHeader
import com.peltara.library.uilibs.widget.refresh.smart.IvyRefreshHeader
import com.peltara.library.uilibs.widget.refresh.smart.RefreshLoadMoreLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefreshLayoutsTest {
    /**
     * The axis and input type passed with every nested-scroll call, as a finger-driven vertical
     * scroll.
     */
    private val vertical = ViewCompat.SCROLL_AXIS_VERTICAL
    private val touch = ViewCompat.TYPE_TOUCH
    /**
     * These counters are bumped by the listeners in both tests. JUnit makes a new instance for
     * each test method, so each test starts from 0.
     */
    private var refreshes = 0
    private var loads = 0

    /** A list of 30 rows of 100px. */
    private fun list() = RecyclerView(app).apply {
        // A vertical LinearLayoutManager, so row 29 sits at the bottom end that load-more watches.
        layoutManager = LinearLayoutManager(app)
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 30
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                View(app).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100) }) {}
        }
    }

    @Test
    fun peltaRaLayoutRefreshesOnPullAndLoadsMoreAtTheEnd() {
        val layout = PeltaRaRefreshLayout(app)
        val header = PeltaRaHeader(app)
        val rv = list()
        // Header, list and footer are added in this order, and typedHeader is expected to return
        // the header.
        listOf(header, rv, PeltaRaFooter(app)).forEach { layout.addView(it) }
        layout.setOnRefreshListener(object : PeltaRaRefreshLayout.OnRefreshListener {
            override fun onRefresh(layout: PeltaRaRefreshLayout) { refreshes++ }
            override fun onLoadMore(layout: PeltaRaRefreshLayout) { loads++ }
        })
        show(layout)
        assertSame(header, layout.typedHeader)
        // drag replays one finger gesture: start and accept a nested scroll, send the same dy
        // `times` times as pre-scroll, then stop, which counts as the release. A negative dy pulls
        // down.
        fun drag(dy: Int, times: Int) {
            assertTrue(layout.onStartNestedScroll(rv, rv, vertical, touch))
            layout.onNestedScrollAccepted(rv, rv, vertical, touch)
            repeat(times) { layout.onNestedPreScroll(rv, 0, dy, IntArray(2), touch) }
            layout.onStopNestedScroll(rv, touch)
        }

        // A short pull springs back; a long one refreshes and stays open until finished.
        drag(-20, 2)
        // Two 20px pulls make 40px in total, which is too short to refresh, so after the
        // spring-back scrollY is 0 again.
        idle(1000)
        assertEquals(0, refreshes)
        assertEquals(0, layout.scrollY)
        // Five 60px pulls make 300px in total, which is enough. onRefresh is called at release,
        // before the clock is moved on.
        drag(-60, 5)
        assertEquals(1, refreshes)
        idle(1000)
        assertTrue(header.isRefreshing() && layout.scrollY < 0)
        // finish closes the refreshing header; 2 s of clock lets the close animation bring scrollY
        // back to 0.
        layout.finish()
        idle(2000)
        assertFalse(header.isRefreshing())
        assertEquals(0, layout.scrollY)

        // At the end of the list a push up loads more at once (auto load-more).
        rv.scrollToPosition(29)
        // The list moves to its last row, and 100 ms of clock lets the RecyclerView lay itself out
        // at the end.
        idle(100)
        drag(40, 1)
        assertEquals(1, loads)
        layout.finish()
        idle(2000)
        assertEquals(0, layout.scrollY)
        // With no more data it does not load again.
        layout.setNoMoreData(true, 60_000)
        // After setNoMoreData(true, …), the same push at the end no longer calls onLoadMore.
        drag(40, 1)
        assertEquals(1, loads)
    }

    @Test
    fun refreshLoadMoreLayoutCallsTheListenerOnlyForUserPulls() {
        val layout = RefreshLoadMoreLayout(app)
        val rv = list()
        layout.addView(IvyRefreshHeader(app))
        layout.addView(rv)
        layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) { refreshes++ }
            override fun onLoadMore(refreshLayout: RefreshLayout) { loads++ }
        })
        show(layout)

        // A refresh started from code shows the header but does not call the listener.
        assertTrue(layout.autoRefresh())
        // autoRefresh returned true and moved the layout to Refreshing, but the refresh listener
        // was not called.
        idle(1000)
        assertEquals(RefreshState.Refreshing, layout.state)
        assertEquals(0, refreshes)
        layout.finishRefresh()
        idle(1000)
        assertEquals(RefreshState.None, layout.state)

        // A user pull past the header height refreshes and calls it.
        layout.onStartNestedScroll(rv, rv, vertical)
        // A -300 unconsumed dy pulls the header down past its height, so the state is
        // ReleaseToRefresh before the release.
        layout.onNestedScrollAccepted(rv, rv, vertical)
        layout.onNestedScroll(rv, 0, 0, 0, -300)
        assertEquals(RefreshState.ReleaseToRefresh, layout.state)
        layout.onStopNestedScroll(rv)
        idle(1000)
        // onStopNestedScroll is the release. It starts the refresh, and once the clock has run,
        // this is the one user refresh counted.
        assertEquals(RefreshState.Refreshing, layout.state)
        assertEquals(1, refreshes)
        layout.finishRefresh()
        idle(1000)

        // Scrolling past the end loads more; finishing goes back to rest.
        layout.onNestedScroll(rv, 0, 0, 0, 50)
        // At rest, 50px of unconsumed upward scroll goes straight to Loading and calls onLoadMore
        // once, without a release.
        assertEquals(RefreshState.Loading, layout.state)
        assertEquals(1, loads)
        layout.finishLoadMore()
        idle(1000)
        assertEquals(RefreshState.None, layout.state)
    }
}
