/*
 * Binds a list of strings to upload-choice rows. Each string picks the row's icon and label and is
 * handed back to the click callback when the row is tapped.
 */
package com.peltara.literacy.module.school.eng.adapter

import com.peltara.literacy.R
import com.peltara.literacy.adapter.BaseBindingAdapter
import com.peltara.literacy.adapter.holder.BaseBindingHolder
import com.peltara.literacy.databinding.HomeworkUploadPictureVideoItemBinding
import com.peltara.literacy.global.ReadToolApp

class HomeworkUploadPictureOrVideoAdapter(val l: ArrayList<String>, val onClick: ((String) -> Unit)): BaseBindingAdapter<String, HomeworkUploadPictureVideoItemBinding>(l, R.layout.homework_upload_picture_video_item) {


    override fun onBind(binding: HomeworkUploadPictureVideoItemBinding, bean: String, pos: Int, holder: BaseBindingHolder) {
        binding.apply {
            // Any string other than the two constants sets neither icon nor label, so the row
            // keeps whatever the binding already showed.
            when (bean) {
                TYPE_VIDEO -> {
                    imageLoad( R.drawable.homework_camera_video).into(ivUploadImage)
                    tvUploadText.text = ReadToolApp.instance.getString(R.string.homework_upload_video)
                }
                TYPE_PICTURE -> {
                    imageLoad( R.drawable.homework_camera).into(ivUploadImage)
                    tvUploadText.text = ReadToolApp.instance.getString(R.string.homework_upload_picture)
                }
            }
            // The listener is set again on every bind, so a reused row reports the item it now
            // shows and not an earlier one.
            rlUpload.setOnClickListener { onClick.invoke(bean) }
        }
    }

    /**
     * Items in l are matched against these values in onBind.
     */
    companion object {
        const val TYPE_VIDEO = "video"
        const val TYPE_PICTURE = "picture"
    }
}
