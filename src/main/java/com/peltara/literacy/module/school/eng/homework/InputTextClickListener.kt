/*
 * Opens the text-editing screen with the fragment's current input text. InputTextResultCallback
 * then writes the edited text back and refreshes the submit state.
 */
package com.peltara.literacy.module.school.eng.homework

import android.view.View
import com.peltara.literacy.base.BaseActivity

/**
 * Pass the user's current input text to the
 * [EngHomeworkEditTextActivity] and navigate there.
 */
internal class InputTextClickListener(private val fragment: EngHomeworkSubmitFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Clicks are ignored while a recording is in progress.
        if (fragment.isRecording) {
            return
        }

        val textBuilder = fragment.mBinding?.etHomeworkInputText?.text
        EngHomeworkEditTextActivity.launch(
            fragment.activity as BaseActivity,
            textBuilder.toString(), InputTextResultCallback(fragment)
        )
    }

}
