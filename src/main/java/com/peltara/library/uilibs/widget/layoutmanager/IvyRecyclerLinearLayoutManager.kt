/*
 * Linear layout manager whose constructors all turn on recycleChildrenOnDetach, so when the
 * RecyclerView is detached from the window its child views are removed and recycled.
 */
package com.peltara.library.uilibs.widget.layoutmanager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 特性：RecyclerView从窗口分离时，子项会被回收。
 */
class IvyRecyclerLinearLayoutManager : LinearLayoutManager {
    /**
     * Each constructor sets the flag after super returns, so it holds whichever constructor is
     * used.
     */
    constructor(context: Context?) : super(context) {
        recycleChildrenOnDetach = true
    }

    constructor(
        context: Context?,
        orientation: Int,
        reverseLayout: Boolean
    ) : super(
        context,
        orientation,
        reverseLayout
    ) {
        recycleChildrenOnDetach = true
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        recycleChildrenOnDetach = true
    }
}
