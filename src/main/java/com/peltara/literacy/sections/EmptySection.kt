/*
 * Renders an empty-state block with an optional image and text inside a sectioned list, and lets
 * the caller show or hide that block after it is bound. onBind only ever makes the image and text
 * visible, so when they are not supplied they keep the visibility set in the layout. It also
 * stores the binding, so setState must not be called before the first bind.
 */
package com.peltara.literacy.sections

import android.app.Activity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BH
import com.peltara.literacy.databinding.LayoutSectionEmptyBinding

class EmptySection(a: Activity, val text: String, @DrawableRes val resId: Int = 0) :
        BH<LayoutSectionEmptyBinding>(a, R.layout.layout_section_empty) {
    private lateinit var binding: LayoutSectionEmptyBinding

    fun setState(show: Boolean) {
        if (show) {
            binding.emptyLayout!!.emptyLayout.setVisibility(View.VISIBLE)
        } else {
            binding.emptyLayout!!.emptyLayout.setVisibility(View.GONE)
        }
    }
    override fun onBind(binding: LayoutSectionEmptyBinding, holder: RecyclerView.ViewHolder) {
        // A resId of 0, the default, means no image, and the image view is left as the layout
        // defines it.
        if (resId > 0) {
            binding.emptyLayout!!.emptyLayoutImage.setImageResource(resId)
            binding.emptyLayout.emptyLayoutImage.setVisibility(View.VISIBLE)
        }
        if (!isEmpty(text)) {
            binding.emptyLayout!!.emptyLayoutText.setText(text)
            binding.emptyLayout.emptyLayoutText.setVisibility(View.VISIBLE)
        }
        // Stored for setState to toggle the container; until this runs, the lateinit field throws
        // on access.
        this.binding = binding
    }
}
