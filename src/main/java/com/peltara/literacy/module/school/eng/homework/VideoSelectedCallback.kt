/*
 * Appends the video picker's selection to the fragment's picture/video list, updates both grids
 * and re-evaluates whether submission is allowed.
 */
package com.peltara.literacy.module.school.eng.homework

import android.view.View
import com.example.platformcore.utils.media.entity.MediaBean

/**
 * Handle the [List] of [MediaBean] video that
 * gets selected from [VideoPickerActivity].
 */
class VideoSelectedCallback internal constructor(private val fragment: EngHomeworkSubmitFragment) :
    (List<MediaBean>?) -> Unit {
    override fun invoke(it: List<MediaBean>?) {
        if (it.isNullOrEmpty()) {
            return
        }

        // The selection is appended, so items already in the list are kept.
        fragment.listPictureOrVideo.addAll(it)
        fragment.homeworkPictureVideoAdp?.notifyDataSetChanged()

        // Once a video is added, the "video" choice is taken out of the upload options.
        fragment.listUploadPictureOrVideo.remove("video")
        fragment.homeworkUploadPictureOrVideoAdp?.notifyDataSetChanged()

        // At nine items the upload options are hidden, the same limit PictureSelectedCallback
        // applies.
        if (fragment.listPictureOrVideo.size >= 9) {
            fragment.mBinding?.rvUploadPictureOrVideo?.visibility = View.GONE
        }

        fragment.refreshPictureTextSubmitState()
    }
}
