/*
 * Scrolls a separate LinearLayoutManager by 0.4 of each horizontal scroll that the listened list
 * reports, using a Recycler and State supplied at construction.
 */
package com.peltara.literacy.module.school.system

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class BackgroundScrollListener(private val mRecycler: RecyclerView.Recycler?, private val mState: RecyclerView.State?, private val backgroundLayout: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (mRecycler == null || mState == null) {
            return
        }
        // toInt truncates the product, so dx 25 moves it 10 and dx 2 moves it 0.
        backgroundLayout.scrollHorizontallyBy((dx * 0.4f).toInt(), mRecycler, mState)
    }
}
