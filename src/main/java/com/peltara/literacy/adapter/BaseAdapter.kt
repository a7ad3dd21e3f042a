/*
 * Base RecyclerView adapter that keeps weak references to the Activity behind its views and to the
 * RecyclerView it is attached to, and picks an image loader from that Activity. The Activity is
 * refreshed from view contexts on payload binding, on attach and on each holder attach to the
 * window, so it follows whichever host shows the rows.
 */
package com.peltara.literacy.adapter

import android.app.Activity
import android.content.Context
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.example.platformcore.Toolkit
import com.example.platformcore.convertToActivity
import com.example.platformcore.utils.env.AppEnvUtil
import com.peltara.literacy.base.BaseImageLoader
import com.peltara.literacy.base.BaseKitK
import com.peltara.literacy.utils.image.ImageLoader
import java.lang.ref.WeakReference

abstract class BaseAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>(), BaseImageLoader, BaseKitK {

    /**
     * Weak references, so these fields alone do not keep the Activity or RecyclerView alive; the
     * getters return null once either is collected.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var recyclerViewRef: WeakReference<RecyclerView>? = null

    open val activity: Activity?
        get() = activityRef?.get()

    val recyclerView: RecyclerView?
        get() = recyclerViewRef?.get()

    protected fun extractActivity(context: Context?) {
        context?.let {
            val c = context.convertToActivity()
            // A context that converts to no Activity is ignored, and the same Activity keeps its
            // reference, so a new WeakReference is made only when the Activity changes.
            if (c == null || c == activity) return
            activityRef = WeakReference(c)
        }
    }

    override fun onBindViewHolder(holder: T, position: Int, payloads: MutableList<Any>) {
        holder.itemView.let {
            extractActivity(it.context)
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    @CallSuper
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        extractActivity(recyclerView.context)
        if (recyclerViewRef?.get() != recyclerView) {
            recyclerViewRef = WeakReference(recyclerView)
        }
    }

    @CallSuper
    override fun onViewAttachedToWindow(holder: T) {
        super.onViewAttachedToWindow(holder)
        extractActivity(holder.itemView.context)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cleared on detach, so recyclerView reads null until the adapter is attached again.
        recyclerViewRef = null
    }

    override fun getImageLoaderManager(): ImageLoader.Manager {
        val activity = activity
        if (activity == null && AppEnvUtil.isTest()) {
            Toolkit.log("BaseImageLoader", "getImageLoaderManager activity == null")
        }
        // With no Activity known, falls back to ImageLoader.get(); the log line above is written
        // only in test environments.
        return activity?.run { ImageLoader.with(this) } ?: ImageLoader.get()
    }

}
