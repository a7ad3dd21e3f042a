/*
 * Holds one recorded audio item with its file path, duration, type code and enabled flag. The
 * companion function sets enabled on every item of a list in one call.
 */
package com.peltara.literacy.entity.school.eng

class EngPictureTextRecordBean{

    companion object {
        /**
         * 更新bean enable
         */
        fun updateRecordBeanEnable(list : List<EngPictureTextRecordBean>? , enabled : Boolean){
            // A null list is skipped.
            list?.forEach {
                it.enabled = enabled
            }
        }

        /**
         * item空
         */
        const val TYPE_EMPTY = 0

        /**
         * item音频
         */
        const val TYPE_AUDIO = 1
    }

    /**
     * 音频录制路径
     */
    var path : String = ""

    /**
     * 音频时长
     */
    var duration : Int = 0


    /**
     * 类型 0 空 1音频
     */
    var type : Int = 0

    /**
     * Starts true and can be reset for many items at once by updateRecordBeanEnable.
     */
    var enabled : Boolean = true

}
