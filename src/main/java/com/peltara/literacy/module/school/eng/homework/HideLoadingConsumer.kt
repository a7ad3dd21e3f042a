package com.peltara.literacy.module.school.eng.homework

import io.reactivex.functions.Consumer

/**
 * Hides the loading view when the homework submission fails.
 */
class HideLoadingConsumer(private val fragment: EngHomeworkSubmitFragment) : Consumer<String> {
    /**
     * The error message is ignored and only the loader is hidden.
     */
    override fun accept(t: String?) {
        fragment.loadingPage?.hideLoading()
    }
}
