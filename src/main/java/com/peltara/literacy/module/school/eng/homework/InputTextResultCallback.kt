package com.peltara.literacy.module.school.eng.homework

/**
 * Set the result [String] from the [EngHomeworkEditTextActivity] navigation
 * to the homework input text field.
 */
class InputTextResultCallback internal constructor(private val fragment: EngHomeworkSubmitFragment) :
    (String) -> Unit {
    /**
     * Replaces the field text with the edited result, then refreshes the submit state.
     */
    override fun invoke(it: String) {
        fragment.mBinding?.etHomeworkInputText?.setText(it)
        fragment.refreshPictureTextSubmitState()
    }
}
