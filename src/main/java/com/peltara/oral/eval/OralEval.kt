/*
 * Offers a fluent builder that collects evaluation settings into one OralEvalConfig, checks the
 * text before starting, and hands everything to the OralEvalImpl singleton. That singleton also
 * answers the isRecording and dirPath queries. Setters may be called in any order before start.
 * The cancel, stop and release calls act on the shared singleton, not on the builder's own
 * session.
 */
package com.peltara.oral.eval

import android.content.Context
import android.util.Log
import com.peltara.oral.eval.listener.IOralEvalListener
import com.peltara.oral.eval.model.OralEvalConfig

object OralEval {


    /**
     * 是否开始评测
     */
    val isRecording: Boolean
        get() {
            // Reflects only what the engine has reported through callbacks, so it stays false
            // between start and the engine's onStart.
            return OralEvalImpl.isRecording
        }

    /**
     * 获取录制文件Dir
     */
    val dirPath: String
        get() = OralEvalImpl.dirPath


    class OralBuilder {
        private var listener: IOralEvalListener? = null


        /**
         * Each builder owns one config that every setter mutates and that start passes on, so
         * settings persist across repeated starts from the same builder.
         */
        private val configParam = OralEvalConfig()

        /**
         * 设置调用的厂商
         */
        fun mode(serviceType: String): OralBuilder {
            configParam.mode = serviceType
            return this
        }

        /**
         * 是否中文
         */
        fun isChinese(condition: Boolean): OralBuilder {
            configParam.isChinese = condition
            return this
        }

        /**
         * VAD 静音检测时长
         */
        fun vadAfterMs(time: Int): OralBuilder {
            configParam.vadAfterMs = time
            return this
        }

        /**
         * VAD 准备时长
         */
        fun vadBeforeMs(time: Int): OralBuilder {
            configParam.vadBeforeMs = time
            return this
        }

        /**
         * 是否执行vad功能
         */
        fun isVadEnable(isVadEnable: Boolean): OralBuilder {
            configParam.isVadEnable = isVadEnable
            return this
        }

        /**
         * 录制文件保存路径
         */
        fun dir(name: String): OralBuilder {
            configParam.dir = name
            return this
        }

        fun fileName(name: String): OralBuilder {
            configParam.fileName = name
            return this
        }

        /**
         * 是否使用 离线录音机来录制文件&vad机制的使用
         */
        fun mixWithOffline(mixWithOffline: Boolean): OralBuilder {
            configParam.mixWithOffline = mixWithOffline
            return this
        }

        /**
         * Optional; when unset, validation failures and all engine callbacks are dropped, since
         * every call goes through a null-safe listener.
         */
        fun listener(event: IOralEvalListener): OralBuilder {
            listener = event
            return this
        }

        /**
         * @param context
         * @param content 评测的文本内容
         */
        fun start(context: Context, content: String) {
            // Empty content or a running evaluation ends here with onError, and nothing reaches
            // the engine.
            if (content.isNotEmpty()) {
                if (isRecording) {
                    listener?.onError("当前正在评测中..")
                } else {

                    // An empty file name is only logged, not rejected, because OralEvalImpl falls
                    // back to its default file name.
                    if (configParam.fileName.isEmpty()) {
                        Log.e("OralEval", "record fileName is empty")
                    }

                    configParam.content = content
                    OralEvalImpl.start(context, configParam, listener)
                }

            } else {
                listener?.onError("评测内容不能为空")
            }

        }

        /**
         * 取消评测
         */
        fun cancel() {
            OralEvalImpl.cancel()
        }

        fun stop() {
            OralEvalImpl.stop()
        }

        fun release(context: Context){
            OralEvalImpl.release(context)
        }

    }


}
