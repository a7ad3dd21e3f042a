/*
 * Declares the events an engine reports back; OralEvalImpl implements it to track recording state
 * and relay each event to the app listener.
 */
package com.peltara.oral.eval.listener

import com.peltara.oral.eval.model.OralEvalError
import com.peltara.oral.eval.model.OralEvalResult

interface IOralEvalCallback {
    /**
     * 开始评测
     */
    fun onStart(code: Int, log: String? = "")

    /**
     * 停止评测
     */
    fun onStop(result: OralEvalResult, log: String? = "")

    /**
     * 评测失败
     */
    fun onError(errorDetail: OralEvalError, errorType: String, log: String? = "")

    /**
     * 取消
     */
    fun onCancel()

}
