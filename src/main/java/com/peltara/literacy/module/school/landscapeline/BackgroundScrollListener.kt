/*
 * Moves a second LinearLayoutManager horizontally by each dx the watched list scrolls, so both
 * stay in step.
 */
package com.peltara.literacy.module.school.landscapeline

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BackgroundScrollListener(private val mRecycler: RecyclerView.Recycler?, private val mState: RecyclerView.State?, private val backgroundLayout: LinearLayoutManager): RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The recycler and state are fixed at construction; if either is null, scrolling never
        // moves the second layout.
        if(mRecycler != null && mState != null)
            backgroundLayout.scrollHorizontallyBy(dx, mRecycler, mState)
    }
}
