/*
 * Replaces the fragment's picture/video list with the photo picker's selection, refreshes the grid
 * and re-evaluates whether submission is allowed.
 */
package com.peltara.literacy.module.school.eng.homework

import android.view.View
import com.example.platformcore.utils.media.entity.MediaBean

/**
 * Handle the [List] of [MediaBean] picture that
 * gets selected from [PhotoPickerActivity].
 */
class PictureSelectedCallback internal constructor(private val fragment: EngHomeworkSubmitFragment) :
    (List<MediaBean>?) -> Unit {
    override fun invoke(it: List<MediaBean>?) {
        // A null or empty result leaves the current list and grid unchanged.
        if (it.isNullOrEmpty()) {
            return
        }

        // The list is replaced, not appended to as in VideoSelectedCallback.
        fragment.listPictureOrVideo.clear()
        fragment.listPictureOrVideo.addAll(it)
        fragment.homeworkPictureVideoAdp?.notifyDataSetChanged()

        // The photo picker is launched with a limit of 9, and reaching nine items hides the upload
        // options.
        if (fragment.listPictureOrVideo.size >= 9) {
            fragment.mBinding?.rvUploadPictureOrVideo?.visibility = View.GONE
        }

        fragment.refreshPictureTextSubmitState()
    }
}
