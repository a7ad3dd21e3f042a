package com.peltara.literacy.module.school.eng.homework

import com.peltara.literacy.base.BaseActivity

/**
 * Represents the user's wish to add a video or
 * picture for homework submission. Define
 * what to do after getting the type [String].
 */
class UploadTypeSelectListener internal constructor(private val fragment: EngHomeworkSubmitFragment) :
    (String) -> Unit {
    /**
     * Does nothing while recording or for any type other than "video" or "picture".
     */
    override fun invoke(it: String) {
        when (it) {
            "video" -> {
                if (fragment.isRecording) {
                    return
                }
                // Picked videos are appended to the existing list by VideoSelectedCallback.
                VideoPickerActivity.launch(
                    fragment.activity as BaseActivity, 600,
                    VideoSelectedCallback(fragment)
                )
            }
            "picture" -> {
                if (fragment.isRecording) {
                    return
                }
                // The current list is passed in as the selection; 9 matches the count at which the
                // upload row is hidden.
                PhotoPickerActivity.launch(
                    fragment.activity as BaseActivity, 9, fragment.listPictureOrVideo,
                    PictureSelectedCallback(fragment)
                )
            }
            else -> {}
        }
    }
}
