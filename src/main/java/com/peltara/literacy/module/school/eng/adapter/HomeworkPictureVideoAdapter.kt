/*
 * Binds each MediaBean into a grid cell that shows a picture, a delete button and, for type 1
 * items, a formatted duration. The picture source is chosen per item: remote type 1 items use
 * their thumbnail when one exists, and everything else loads from its path. Taps on the picture or
 * the delete button pass the bound position to the two callbacks the caller supplies.
 */
package com.peltara.literacy.module.school.eng.adapter

import android.view.View
import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.media.MediaUtil
import com.example.platformcore.utils.media.entity.MediaBean
import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.base.BaseActivity
import com.peltara.literacy.databinding.HomeworkPictureVideoItemBinding
import com.peltara.literacy.utils.image.ImageLoader
import java.util.ArrayList

class HomeworkPictureVideoAdapter(
    val a: BaseActivity,
    val l: ArrayList<MediaBean>,
    val onDelete: (pos: Int) -> Unit,
    val onClick: (pos: Int) -> Unit
) :
    BaseBindingAdapter<MediaBean, HomeworkPictureVideoItemBinding>(
        l,
        R.layout.homework_picture_video_item
    ) {
    override fun onBind(
        binding: HomeworkPictureVideoItemBinding,
        bean: MediaBean,
        pos: Int,
        holder: BaseBindingHolder
    ) {
        binding.ivPicture.visibility = View.VISIBLE
        binding.ivPictureDelete.visibility = View.VISIBLE

        // For example, a remote type 1 item with an empty thumbnail goes to MediaUtil.load on its
        // path, the same item with a thumbnail loads that thumbnail through ImageLoader, and any
        // local or non-type-1 item loads its path directly.
        if (bean.type == 1 && bean.isHttp()) {
            if (bean.thumbnail.isEmpty()) {
                MediaUtil.load(bean.path, binding.ivPicture)
            } else {
                ImageLoader.with(a)
                    .load(bean.thumbnail)
                    .cancelOSS()
                    .placeholder(R.drawable.default_square)
                    .error(R.drawable.default_square)
                    .into(binding.ivPicture)
            }
        } else {
            ImageLoader.with(a)
                .load(bean.path)
                .placeholder(R.drawable.default_square)
                .error(R.drawable.default_square)
                .into(binding.ivPicture)
        }

        // Both branches set visibility because a reused cell may still show the duration of the
        // item it held before.
        if (bean.type == 1) {
            binding.tvDuration.visibility = View.VISIBLE
            binding.tvDuration.text = MathUtil.formatTime(bean.duration.toLong())
        } else {
            binding.tvDuration.visibility = View.GONE
        }

        // The lambdas capture the position this cell had when it was bound.
        binding.ivPictureDelete.setOnClickListener {
            onDelete(pos)
        }
        binding.ivPicture.setOnClickListener {
            onClick(pos)
        }
    }
}
