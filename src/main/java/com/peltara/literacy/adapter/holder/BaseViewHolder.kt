/*
 * A generic RecyclerView holder that adds a free-form tag, an activity lookup from the item view's
 * context, and typed child-view lookups on itemView.
 */
package com.peltara.literacy.adapter.holder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.convertToActivity

/**
 * @Description 通用的ViewHolder
 */
open class BaseViewHolder(root: View) : RecyclerView.ViewHolder(root) {
    var tag: Any? = null
    val activity: Activity?
        get() = itemView.context.convertToActivity()

    fun <T : View> getChildAt(index: Int): T {
        // Assumes itemView is a ViewGroup; otherwise the cast throws a ClassCastException.
        return (itemView as ViewGroup).getChildAt(index) as T
    }

    fun <T : View> findViewById(@IdRes id: Int): T {
        // The !! throws a NullPointerException when no view with this id exists under itemView.
        return itemView.findViewById<T>(id)!!
    }
}
