/*
 * Binds each HomeFeatureBean to an item_feature_home row. It loads the bean's icon into the row's
 * cover image and hands clicks on the row to the callback given at construction. The callback
 * receives the clicked view and the row position.
 */
package com.peltara.literacy.home.adapter

import android.view.View
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.databinding.ItemFeatureHomeBinding
import com.peltara.literacy.home.entity.HomeFeatureBean
import com.peltara.literacy.utils.image.ImageLoader

//小图标集合
class HomeFeatureAdapter(
    val a: BaseActivity,
    val l: List<HomeFeatureBean>,
    private val clickCallback: (View, Int) -> Unit
) : BaseBindingAdapter<HomeFeatureBean, ItemFeatureHomeBinding>(l, R.layout.item_feature_home) {

    override fun onBind(
        binding: ItemFeatureHomeBinding,
        bean: HomeFeatureBean,
        pos: Int,
        holder: BaseBindingHolder
    ) {
        //显示icon
        ImageLoader.with(a).load(bean.icon).cancelOSS().into(binding.ivCover)

        // The listener captures pos from this bind, so the callback receives the index into l that
        // the row was bound with.
        binding.root.setOnClickListener {
            clickCallback.invoke(it, pos)
        }
    }
}
