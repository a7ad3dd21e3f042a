/*
 * RecyclerView that clamps fling speed on both axes to a limit that can be set.
 */
package com.peltara.library.uilibs.widget.layoutmanager

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

/**
 * 限制滑动速度的Recycler
 */
class VelocityLimitRecyclerView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    /**
     * Starts at the view's own maximum fling velocity, read after the superclass constructor has
     * run.
     */
    private var sMaxFlingVelocity = maxFlingVelocity
    fun setMaxFlingVelocityLimit(velocity: Int) {
        // The limit can only be lowered: with a maximum of 8000, a request of 3000 gives 3000 and
        // a request of 12000 gives 8000.
        sMaxFlingVelocity = min(maxFlingVelocity, velocity)
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // 两个方向的速度都限制在 ±sMaxFlingVelocity 之内
        return super.fling(
            velocityX.coerceIn(-sMaxFlingVelocity, sMaxFlingVelocity),
            velocityY.coerceIn(-sMaxFlingVelocity, sMaxFlingVelocity)
        )
    }

}
