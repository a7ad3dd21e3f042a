/*
 * Routes a RecyclerView's items to registered sections keyed by view type. getItemViewType asks
 * each section, in ascending view-type order, whether it owns a position; creation, binding,
 * window attach and detach, and recycling then go to the section registered under the holder's
 * view type. The adapter keeps weak references to its RecyclerView and to the Activity behind the
 * contexts it sees, and sections reach both through it.
 */
package com.peltara.literacy.adapter

import android.app.Activity
import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

import com.example.platformcore.Toolkit
import com.example.platformcore.convertToActivity
import com.example.platformcore.global.exception.RTException
import com.example.platformcore.utils.activity.ActivityUtil
import com.example.platformcore.utils.env.AppEnvUtil
import com.peltara.literacy.adapter.holder.BaseViewHolder
import com.peltara.literacy.base.RTBug

import java.lang.ref.WeakReference

abstract class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Refreshed from the contexts seen in holder creation, binding, window attach and RecyclerView
     * attach; weak, so the adapter does not keep the Activity alive.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var mAttached: WeakReference<RecyclerView>? = null
    /**
     * Returned when no section claims a position; it is negative, so it cannot collide with a
     * checkViewType match, which must be 0 or more.
     */
    private val invalidViewType = -30

    /**
     * Keyed by viewType; SparseArray keeps its keys sorted, so valueAt walks the sections from the
     * lowest to the highest view type.
     */
    private val mSections: SparseArray<MultiTypeSection> = SparseArray()

    protected fun addSection(section: MultiTypeSection) {
        // A section added after attachment is told about the RecyclerView at once, so sections may
        // be added before or after the adapter is attached.
        mAttached?.get()?.let {
            section.onAttachedToRecyclerView(it)
        }
        section.onAttachedToAdapter(this)
        // Duplicate view types are rejected only in test environments; elsewhere put below
        // replaces the earlier section under that key.
        if (AppEnvUtil.isTest()) {
            for (i in 0 until mSections.size()) {
                if (mSections.valueAt(i).viewType == section.viewType) {
                    throw RTException("重复的 ViewType")
                }
            }
        }
        mSections.put(section.viewType, section)
    }

    @Deprecated("")
    protected fun removeAllSections() {
        val count = mSections.size()
        for (i in 0 until count) {
            val section = mSections.valueAt(i)
            section.onDetachedFromRecyclerView(mAttached?.get())
            section.onDetachedFromAdapter(this)
        }
        mSections.clear()
    }

    protected fun getSectionByType(viewType: Int): MultiTypeSection? {
        return mSections.get(viewType)
    }

    /**
     * 根据position获取viewType
     */
    override fun getItemViewType(position: Int): Int {
        var p = position
        // The first match wins in ascending viewType order; for example, if sections 1 and 100
        // both claim position 5, position 5 gets type 1.
        for (i in 0 until mSections.size()) {
            val viewType = mSections.valueAt(i).checkViewType(p)
            if (viewType >= 0) return viewType
        }
        val error = "错误的数据类型:$p"
        // Reports the unmatched position, then falls through to the placeholder type.
        RTBug.postDefinedError(ActivityUtil.topActivity(), 166911,
                "MultiTypeAdapter getItemViewType 无法匹配的类型 position: $position")
        return invalidViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        extractActivity(parent.context)
        // Unmatched positions get a blank full-width view, so the list still renders.
        if (viewType == invalidViewType) {
            val view = View(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return BaseViewHolder(view)
        }
        // Any other viewType must have a registered section; getItemViewType returns only
        // registered types or the placeholder.
        return mSections.get(viewType).onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        extractActivity(holder.itemView.context)
        val viewType = holder.itemViewType
        // No section is registered for the placeholder type, so its holder is left unbound.
        mSections.get(viewType)?.onBindViewHolder(holder, position)
    }

    @CallSuper
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        extractActivity(recyclerView.context)
        mAttached = WeakReference(recyclerView)
        for (i in 0 until mSections.size()) {
            mSections.valueAt(i).onAttachedToRecyclerView(recyclerView)
        }
    }

    @CallSuper
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        for (i in 0 until mSections.size()) {
            mSections.valueAt(i).onDetachedFromRecyclerView(recyclerView)
        }
        mAttached = null
    }

    @CallSuper
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        extractActivity(holder.itemView.context)
        val viewType = holder.itemViewType
        mSections.get(viewType)?.onViewAttachedToWindow(holder)
    }

    @CallSuper
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val viewType = holder.itemViewType
        mSections.get(viewType)?.onViewDetachedFromWindow(holder)
    }

    @CallSuper
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewType = holder.itemViewType
        mSections.get(viewType)?.onViewRecycled(holder)
    }

    open fun bindMoreView() {}

    open val activity: Activity?
        get() {
            activityRef?.get()?.let {
                return it
            }
            return null
        }

    fun getRecyclerView(): RecyclerView? {
        return mAttached?.get()
    }

    /**
     * Keeps the Activity of the latest context seen; a different Activity replaces the reference,
     * and in test environments a log notes that an older one existed.
     */
    private fun extractActivity(context: Context?) {
        if (context == null) {
            return
        }
        val ctx: Context? = context.convertToActivity()
        if (ctx is Activity) {
            val old: Activity? = activity
            if (ctx != old) {
                if (old != null && AppEnvUtil.isTest()) {
                    Toolkit.log("BaseAdapter", "getImageLoaderManager old != null")
                }
                activityRef = WeakReference(ctx)
            }
        }
    }
}
