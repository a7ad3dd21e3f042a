/*
 * The same left-swipe delete as SwipeDeleteCallback, but each item is first checked with the
 * delegate's canSwipe and the release threshold is raised.
 */
package com.peltara.literacy.objects.decoration

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe to delete where the delegate decides per item whether it may be swiped, and a swipe must
 * cover most of the item (RecyclerView.setSwipeDelete2).
 */
class SwipeDeleteCallback2(private val delegate: SwipeDeleteDelegate) :
        ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    interface SwipeDeleteDelegate {
        /**
         * Defaults to true, so a delegate may implement only onSwipeDelete.
         */
        fun canSwipe(position: Int): Boolean = true

        fun onSwipeDelete(position: Int)
    }

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.bindingAdapterPosition
        // Zero swipe directions make the item unswipeable; otherwise super gives LEFT from the
        // constructor.
        return if (position != RecyclerView.NO_POSITION && delegate.canSwipe(position))
            super.getSwipeDirs(recyclerView, viewHolder) else 0
    }

    /**
     * The item must be dragged past 70% of its width for the release to delete it;
     * ItemTouchHelper's default is half.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = 0.7f

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) delegate.onSwipeDelete(position)
    }
}
