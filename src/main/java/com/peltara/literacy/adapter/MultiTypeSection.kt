/*
 * Base for one item type in MultiTypeAdapter: subclasses create and bind holders and decide which
 * positions they own, while the adapter drives the attach, detach, window and recycle callbacks.
 * The adapter reference set by onAttachedToAdapter is the route to the RecyclerView, the Activity,
 * and an image loader bound to that Activity.
 */
package com.peltara.literacy.adapter

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.Target
import com.example.platformcore.Toolkit
import com.example.platformcore.utils.env.AppEnvUtil
import com.peltara.literacy.base.BaseImageLoader
import com.peltara.literacy.utils.image.ImageLoader

import java.io.File
import java.net.URL

/**
 * Adapter 中的一个或多个 Section
 */
abstract class MultiTypeSection(open val viewType: Int) : BaseImageLoader {

    /**
     * Set and cleared only by the adapter callbacks below; while it is null, activity,
     * getRecyclerView and getAdapter all return null.
     */
    private var multiTypeAdapter: MultiTypeAdapter? = null
    /**
     * The adapter calls this two-argument form; by default it ignores viewType and delegates.
     */
    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreateViewHolder(parent)
    }

    abstract fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    open fun onAttachedToAdapter(adapter: MultiTypeAdapter) {
        multiTypeAdapter = adapter
    }

    open fun onDetachedFromAdapter(adapter: MultiTypeAdapter?) {
        multiTypeAdapter = null
    }

    val isAttached: Boolean
        get() = multiTypeAdapter != null

    open fun onAttachedToRecyclerView(recyclerView: RecyclerView) {

    }

    open fun onDetachedFromRecyclerView(recyclerView: RecyclerView?) {

    }

    open fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {

    }

    open fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {

    }

    open fun onViewRecycled(holder: RecyclerView.ViewHolder) {

    }

    open val activity: Activity?
        get() = multiTypeAdapter?.activity

    fun getRecyclerView() : RecyclerView? {
        return multiTypeAdapter?.getRecyclerView()
    }

    fun getAdapter() : MultiTypeAdapter? {
        return multiTypeAdapter
    }

    override fun getImageLoaderManager(): ImageLoader.Manager {
        val activity = this.activity
        if (activity == null && AppEnvUtil.isTest()) {
            Toolkit.log("BaseImageLoader", "getImageLoaderManager activity == null")
        }
        // Falls back to the global loader when there is no Activity, for example before the
        // section has been added to an adapter.
        return if (activity == null) {
            ImageLoader.get()
        } else {
            ImageLoader.with(activity)
        }
    }

    /**
     * 返回当前 Section 的 Header 数量
     */
    open fun getHeaderCount(): Int {
        return 0
    }

    /**
     * Subclasses that rely on the default checkViewType must override this; the base version
     * throws in test environments and otherwise owns no position.
     */
    open fun isSectionType(position: Int): Boolean {
        if (AppEnvUtil.isTest()) {
            throw IllegalStateException("not implements")
        }
        return false
    }

    /**
     * Returns viewType when the position belongs to this section, otherwise -1, which
     * MultiTypeAdapter reads as no match.
     */
    open fun checkViewType(position: Int): Int {
return        if (isSectionType(position)) viewType
        else -1
    }

}
