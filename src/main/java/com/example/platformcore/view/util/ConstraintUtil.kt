/*
 * Each begin() takes a fresh snapshot of the layout. Two open ConstraintBegin objects therefore do
 * not see each other's edits, and whichever commits last wins for every view in the layout.
 */
package com.example.platformcore.view.util

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Changes the constraints of a ConstraintLayout's children in code: begin() copies the layout's
 * current constraints, the calls change the copy, commit() applies it to the layout.
 */
class ConstraintUtil(private val layout: ConstraintLayout) {

    fun begin(): ConstraintBegin {
        val set = ConstraintSet()
        set.clone(layout)
        return ConstraintBegin(set)
    }

    @Suppress("FunctionName")
    inner class ConstraintBegin(private val set: ConstraintSet) {

        /**
         * Removes one anchor (ConstraintSet.LEFT, RIGHT, TOP, ...) of the view.
         */
        fun clear(@IdRes viewId: Int, anchor: Int): ConstraintBegin {
            set.clear(viewId, anchor)
            return this
        }

        fun Left_toLeftOf(@IdRes viewId: Int, @IdRes toViewId: Int): ConstraintBegin {
            // connect replaces any earlier left connection of the view; toViewId may be
            // ConstraintSet.PARENT_ID to pin the view to the layout's left edge.
            set.connect(viewId, ConstraintSet.LEFT, toViewId, ConstraintSet.LEFT)
            return this
        }

        fun Right_toRightOf(@IdRes viewId: Int, @IdRes toViewId: Int): ConstraintBegin {
            set.connect(viewId, ConstraintSet.RIGHT, toViewId, ConstraintSet.RIGHT)
            return this
        }

        fun commit() {
            // Applies every constraint in the snapshot, so changes made to the layout directly
            // after begin() are overwritten.
            set.applyTo(layout)
        }
    }
}
