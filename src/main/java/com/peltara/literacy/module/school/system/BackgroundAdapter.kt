/*
 * Reports a fixed 1000 items that all show the same bitmap, center-cropped. This lets a
 * RecyclerView scroll a long repeating strip of one background image.
 */
package com.peltara.literacy.module.school.system

import android.graphics.Bitmap
import android.widget.ImageView
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.peltara.literacy.adapter.BaseAdapter
import com.peltara.literacy.adapter.holder.BaseViewHolder

class BackgroundAdapter(val bitmap: Bitmap) : BaseAdapter<BaseViewHolder>() {

    override fun getItemCount() = 1000

    /**
     * The cast relies on onCreateViewHolder always creating a bare ImageView as the item view.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder.itemView as ImageView).setImageBitmap(bitmap)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = ImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            adjustViewBounds = true
            // The width wraps content and the height matches the parent, so with adjustViewBounds
            // each tile's width can follow the bitmap's aspect ratio.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return BaseViewHolder(view)
    }
}
