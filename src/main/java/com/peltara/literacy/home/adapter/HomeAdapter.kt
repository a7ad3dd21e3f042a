package com.peltara.literacy.home.adapter

import android.app.Activity
import android.view.View
import androidx.core.view.isVisible
import com.example.platformcore.utils.device.DeviceUtil
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.databinding.ItemHomeBinding
import com.peltara.literacy.home.entity.HomeCourseBean
import com.peltara.literacy.utils.image.ImageLoader

class HomeAdapter(
    val a: BaseActivity,
    val l: List<HomeCourseBean>,
    private val clickCallback: (View, Int) -> Unit
    ) : BaseBindingAdapter<HomeCourseBean, ItemHomeBinding>(l, R.layout.item_home) {
    override fun onBind(
        binding: ItemHomeBinding,
        bean: HomeCourseBean,
        pos: Int,
        holder: BaseBindingHolder
    ) {
        //调整封面尺寸
        if (!DeviceUtil.isPad()) {
            // Non-pad devices get a square cover whose side is 72% of screen height, no wider than
            // the screen, e.g. 1080 x 2000 gives 1080 x 1080; pads keep the layout's own size.
            val coverHeight = coverHeight(a)
            val layoutParams = binding.ivCover.layoutParams
            layoutParams.width = coverHeight
            layoutParams.height = coverHeight
            binding.ivCover.layoutParams = layoutParams
        }
        //显示/隐藏未解锁标记
        binding.tvCourseUnLock.isVisible = !bean.opened
        //加载显示封面
        ImageLoader.with(a).load(bean.new_cover_url).into(binding.ivCover)
        binding.tvTitle.text = bean.new_title
        binding.tvSubTitle.text = bean.title

        // The listener is set again on each bind, and pos is captured at bind time, so the
        // callback gets the position this holder was last bound to.
        binding.root.setOnClickListener {
            clickCallback.invoke(it, pos)
        }
    }

    companion object{
        /**
         * Shared with other callers so covers sized elsewhere match the adapter; uses current
         * display size, which changes with orientation.
         */
        fun coverHeight(a: Activity):Int{
            return minOf((a.resources.displayMetrics.heightPixels * 0.72f).toInt(), a.resources.displayMetrics.widthPixels)
        }
    }
}
