package com.peltara.library.uilibs.widget

import android.app.Application
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.peltara.library.uilibs.widget.refresh.ivy.PeltaRaRefreshLayout
import com.peltara.library.uilibs.widget.refresh.ivy.widget.PeltaRaFooter
import com.peltara.library.uilibs.widget.refresh.ivy.widget.PeltaRaHeader
import com.peltara.library.uilibs.widget.refresh.smart.IvyRefreshHeader
import com.peltara.library.uilibs.widget.refresh.smart.RefreshLoadMoreLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefreshLayoutsTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val touch = ViewCompat.TYPE_TOUCH

    private fun list(items: Int) = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
                }) {}
        }
    }

    /** Shown in an activity, so posted work and scroll animations run. */
    private fun show(view: View) {
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        idle(100)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun peltaRaLayoutRefreshesOnPullAndLoadsMoreAtTheEnd() {
        val layout = PeltaRaRefreshLayout(context)
        val header = PeltaRaHeader(context)
        val rv = list(30)
        layout.addView(header)
        layout.addView(rv)
        layout.addView(PeltaRaFooter(context))
        var refreshes = 0
        var loads = 0
        layout.setOnRefreshListener(object : PeltaRaRefreshLayout.OnRefreshListener {
            override fun onRefresh(layout: PeltaRaRefreshLayout) { refreshes++ }
            override fun onLoadMore(layout: PeltaRaRefreshLayout) { loads++ }
        })
        show(layout)
        assertSame(header, layout.typedHeader)

        fun drag(dy: Int, times: Int) {
            assertTrue(layout.onStartNestedScroll(rv, rv, ViewCompat.SCROLL_AXIS_VERTICAL, touch))
            layout.onNestedScrollAccepted(rv, rv, ViewCompat.SCROLL_AXIS_VERTICAL, touch)
            repeat(times) { layout.onNestedPreScroll(rv, 0, dy, IntArray(2), touch) }
            layout.onStopNestedScroll(rv, touch)
        }

        // A short pull springs back without refreshing; a long one refreshes and stays open.
        drag(-20, 2)
        idle(1000)
        assertEquals(0, refreshes)
        assertEquals(0, layout.scrollY)
        drag(-60, 5)
        assertEquals(1, refreshes)
        assertTrue(header.isRefreshing())
        idle(1000)
        assertTrue(layout.scrollY < 0)
        layout.finish()
        idle(2000)
        assertFalse(header.isRefreshing())
        assertEquals(0, layout.scrollY)

        // At the end of the list a push up loads more at once (auto load-more).
        rv.scrollToPosition(29)
        idle(100)
        drag(40, 1)
        assertEquals(1, loads)
        layout.finish()
        idle(2000)
        assertEquals(0, layout.scrollY)

        // With no more data the footer only shows that; with load-more off it does not move.
        layout.setNoMoreData(true, 60_000)
        drag(40, 1)
        idle(2000)
        layout.setLoadMoreEnabled(false)
        drag(40, 1)
        assertEquals(0, layout.scrollY)
        assertEquals(1, loads)
    }

    @Test
    fun refreshLoadMoreLayoutCallsTheListenerOnlyForUserPulls() {
        val layout = RefreshLoadMoreLayout(context)
        val rv = list(30)
        layout.addView(IvyRefreshHeader(context))
        layout.addView(rv)
        var refreshes = 0
        var loads = 0
        layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) { refreshes++ }
            override fun onLoadMore(refreshLayout: RefreshLayout) { loads++ }
        })
        show(layout)

        // A refresh started from code shows the header but does not call the listener.
        assertTrue(layout.autoRefresh())
        idle(1000)
        assertEquals(RefreshState.Refreshing, layout.state)
        assertEquals(0, refreshes)
        layout.finishRefresh()
        idle(1000)
        assertEquals(RefreshState.None, layout.state)

        // A user pull past the header height refreshes and calls it.
        layout.onStartNestedScroll(rv, rv, ViewCompat.SCROLL_AXIS_VERTICAL)
        layout.onNestedScrollAccepted(rv, rv, ViewCompat.SCROLL_AXIS_VERTICAL)
        layout.onNestedScroll(rv, 0, 0, 0, -300)
        assertEquals(RefreshState.ReleaseToRefresh, layout.state)
        layout.onStopNestedScroll(rv)
        idle(1000)
        assertEquals(RefreshState.Refreshing, layout.state)
        assertEquals(1, refreshes)
        layout.finishRefresh()
        idle(1000)

        // Scrolling past the end loads more; finishing goes back to rest.
        layout.onNestedScroll(rv, 0, 0, 0, 50)
        assertEquals(1, loads)
        assertEquals(RefreshState.Loading, layout.state)
        layout.finishLoadMore()
        idle(1000)
        assertEquals(RefreshState.None, layout.state)
    }
}
