/*
 * Turns a left swipe on any item into a delete request for its adapter position; dragging is off,
 * since the drag directions are 0.
 */
package com.peltara.literacy.objects.decoration

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe an item to the left to delete it (RecyclerView.setSwipeDelete).
 */
class SwipeDeleteCallback(private val delegate: SwipeDeleteDelegate) :
        ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    interface SwipeDeleteDelegate {
        /** The item at [position] was swiped away; the delegate removes it from its data. */
        fun onSwipeDelete(position: Int)
    }

    /**
     * Items never move; with no drag directions this is not reached by a drag.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // NO_POSITION, e.g. while the item is being removed or the adapter is updating, sends no
        // delete.
        val position = viewHolder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) delegate.onSwipeDelete(position)
    }
}
