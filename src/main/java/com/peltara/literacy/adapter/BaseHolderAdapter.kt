/*
 * RecyclerView adapter over a fixed list where each row is a BaseViewHolder on layout resId;
 * subclasses fill rows in onBind and may override onCreate to build other holders. Holder creation
 * and binding both hand the view context to extractActivity to keep the inherited Activity
 * current.
 */
package com.peltara.literacy.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.peltara.literacy.adapter.holder.BaseViewHolder
import com.peltara.literacy.base.BaseKitK
import java.lang.ref.WeakReference

abstract class BaseHolderAdapter<T>(
    l: List<T?>,
    val resId: Int
) : BaseAdapter<BaseViewHolder>(), BaseKitK {

    protected val list = l as List<T>

    private var activityRef: WeakReference<Activity>? = null

    protected fun getItem(position: Int): T {
        return list[position]
    }

    /**
     * ViewHolder的创建
     * 可以重写這個方法，做holder的擴展
     */
    open fun onCreate(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        val view = inflater.inflate(resId, parent, false)
        return BaseViewHolder(view)
    }

    /**
     * View的绑定
     */
    abstract fun onBind(bean: T, pos: Int, holder: BaseViewHolder)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        onBind(list[position], position, holder)
        holder.itemView.let {
            extractActivity(it.context)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * onCreate gets an inflater from the parent's context, so inflated rows take the parent's
     * theme.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        extractActivity(parent.context)
        val inflater = LayoutInflater.from(parent.context)
        return onCreate(inflater, parent, viewType)
    }

}
