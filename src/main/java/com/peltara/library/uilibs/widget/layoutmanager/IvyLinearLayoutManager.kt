/*
 * Linear layout manager that remembers the Recycler and State it last received from a layout or
 * scroll pass, so code outside RecyclerView can scroll it by a pixel amount directly. Each
 * override stores both objects and then defers to the normal LinearLayoutManager behaviour.
 */
package com.peltara.library.uilibs.widget.layoutmanager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltara.library.uilibs.UIKit

/**
 * 1，保存 recycler/state参数
 * 2，对外提供辅助滑动的方法
 */
open class IvyLinearLayoutManager : LinearLayoutManager, UIKit {
    constructor(context: Context?) : super(context)
    constructor(
        context: Context?,
        orientation: Int,
        reverseLayout: Boolean
    ) : super(context, orientation, reverseLayout)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Returns 0 without scrolling until a layout or scroll pass has stored both objects; otherwise
     * it goes through the override below, which stores them again, and returns the distance
     * actually scrolled.
     */
    fun scrollHorizontallyBy(dx: Int): Int {
        if (recycler == null || state == null) return 0
        return scrollHorizontallyBy(dx, recycler!!, state!!) //要使用已经初始化过的Recycler 和 状态State
    }

    /**
     * Same as the horizontal helper but on the vertical axis; the parameter is a vertical distance
     * despite its name.
     */
    fun scrollVerticallyBy(dx: Int): Int {
        if (recycler == null || state == null) return 0
        return scrollVerticallyBy(dx, recycler!!, state!!) //要使用已经初始化过的Recycler 和 状态State
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        this.recycler = recycler
        this.state = state
        return super.scrollHorizontallyBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        this.recycler = recycler
        this.state = state
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun onLayoutChildren(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ) { //保存 recycler 和 state
        this.recycler = recycler
        this.state = state
        super.onLayoutChildren(recycler, state)
    }

    /**
     * Set only by the overrides in this class, readable from outside.
     */
    var recycler: RecyclerView.Recycler? = null
        private set
    var state: RecyclerView.State? = null
        private set
}
