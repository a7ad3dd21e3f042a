/*
 * Binds each HomeItemBean to an item_mine row. The row's content container is sized to the
 * itemWidth given at construction. The picture comes from either a remote URL through ImageLoader
 * or a local icon resource. Tapping the row runs the bean's own action listener.
 */
package com.peltara.literacy.mine.adapter

import android.app.Activity
import com.example.platformcore.setParamsWidth
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.databinding.ItemMineBinding
import com.peltara.literacy.entity.home.mine.HomeItemBean
import com.peltara.literacy.utils.image.ImageLoader

class MineItemAdapter(val a: Activity, items: List<HomeItemBean>, private val itemWidth: Int) :
    BaseBindingAdapter<HomeItemBean, ItemMineBinding>(items, R.layout.item_mine) {
    override fun onBind(
        binding: ItemMineBinding,
        bean: HomeItemBean,
        pos: Int,
        holder: BaseBindingHolder
    ) {
        binding.llContent.setParamsWidth(itemWidth)
        // An empty picUrl falls back to iconRes, so beans without a remote image still show an
        // icon.
        if (bean.picUrl.isNotEmpty()) {
            ImageLoader.with(a).load(bean.picUrl).into(binding.ivItemPic)
        } else {
            binding.ivItemPic.setImageResource(bean.iconRes)
        }
        binding.tvItemName.text = bean.title
        binding.root.setOnClickListener(bean.action)
    }
}
