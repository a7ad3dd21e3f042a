package com.peltara.oral.eval.listener

import com.peltara.oral.eval.model.OralEvalResult

/**
 * Every method is called on the main thread, not on the engine's thread.
 */
interface IOralEvalListener {

    /**
     * 开始评测
     */
    fun onStart()

    /**
     * 评测结果
     * @param result 结果
     */
    fun onResult(result: OralEvalResult)

    /**
     * 评测失败
     */
    fun onError(msg: String?,errorCode:Int=-1)

    /**
     * 取消
     */
    fun onCancel(msg: String?)

}
