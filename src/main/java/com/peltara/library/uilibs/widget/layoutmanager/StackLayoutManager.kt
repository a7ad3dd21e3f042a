/*
 * Positions cards as a plain non-reversed linear list, then rescales them after every layout pass
 * and every scroll step. A position given to setPosition waits in pendingPosition until the next
 * onLayoutChildren, which jumps there with offset 0 and forgets it, so later layouts keep the
 * user's scroll. Each scale comes from the distance between a card's centre and the centre of the
 * list area, measured in card sizes.
 */
package com.peltara.library.uilibs.widget.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * Linear layout manager for a row (or column) of cards that opens at a chosen position. With
 * scale model 1 the card at the centre is enlarged by the scale ratio, falling off linearly to
 * normal size one card away; with scale model 0 nothing is scaled.
 */
class StackLayoutManager(context: Context, orientation: Int) :
    LinearLayoutManager(context, orientation, false) {

    /**
     * Reset to NO_POSITION once applied, so each setPosition call causes a single jump.
     */
    private var pendingPosition = RecyclerView.NO_POSITION
    private var scaleRatio = 1f
    private var scaleModel = 0

    /** Position shown first; a negative one keeps the start of the list. */
    fun setPosition(position: Int) {
        pendingPosition = position
        requestLayout()
    }

    fun setScaleRatio(ratio: Float) {
        scaleRatio = ratio
        requestLayout()
    }

    fun setScaleModel(model: Int) {
        scaleModel = model
        requestLayout()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // A position at or beyond the item count stays pending until a layout with enough items.
        if (pendingPosition >= 0 && pendingPosition < state.itemCount) {
            // Must come before super so the base layout starts from this position.
            scrollToPositionWithOffset(pendingPosition, 0)
            pendingPosition = RecyclerView.NO_POSITION
        }
        super.onLayoutChildren(recycler, state)
        // After super, because scaling reads the children's final decorated positions.
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        // Scrolling moves children, so scales are recomputed on every step, not only on layout.
        scaleChildren()
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        scaleChildren()
        return scrolled
    }

    private fun scaleChildren() {
        val horizontal = orientation == HORIZONTAL
        // The centre uses the full width or height, ignoring padding.
        val center = if (horizontal) width / 2f else height / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            var scale = 1f
            if (scaleModel == 1) {
                val size = if (horizontal) getDecoratedMeasuredWidth(child) else getDecoratedMeasuredHeight(child)
                val childCenter = if (horizontal) (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                else (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
                if (size > 0) {
                    // Distance in card sizes, capped at 1; e.g. a 200-pixel card whose centre is
                    // 50 pixels off gives 0.25.
                    val distance = min(1f, abs(childCenter - center) / size)
                    // Linear blend from scaleRatio at distance 0 to 1 at distance 1; ratio 1.2 and
                    // distance 0.25 give 1.2 + (1 − 1.2) × 0.25 = 1.15.
                    scale = scaleRatio + (1f - scaleRatio) * distance
                }
            }
            // Scale 1 is written for every other case, so switching the model back to 0 undoes
            // earlier scaling.
            child.scaleX = scale
            child.scaleY = scale
        }
    }
}
