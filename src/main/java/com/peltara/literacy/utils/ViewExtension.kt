/*
 * Adds View extensions that either show a view or hide it while keeping its space.
 */
package com.peltara.literacy.utils

import android.view.View

/** Shows the view. */
fun View.showView() {
    visibility = View.VISIBLE
}

/** Hides the view but keeps its space (INVISIBLE). */
fun View.dismissView() {
    visibility = View.INVISIBLE
}
