package com.peltara.literacy.base.extension

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * @Description: 基于RecycylerView的点击监听
 */
interface OnRecyclerItemClickListener {
    /**
     * @param view      需要监听的View
     * @return true, 拦截本次点击事件, 不执行后续事件
     */
    fun onItemClick(
        view: View
        , position: Int, parent: RecyclerView
    ): Boolean
}
