/*
 * Converts String values of the parameters named in options to Int in place, leaves Ints as they
 * are and reports any other type.
 */
package com.peltara.literacy.executor.router

import com.example.platformcore.utils.MathUtil
import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.literacy.base.RTBug
import java.io.Serializable

/**
 * 字符串的int数字变成int类型
 */
class IntFormatInterceptor: RouterInterceptor {

    override fun priority(): Int = 50

    override fun intercept(params: HashMap<String, Serializable>, options: List<String>?): Boolean {
        options?.run {
            for (key in this) {
                val value = params[key] ?: continue
                if (value is String) {
                    // MathUtil.parseInt gets 0 as its fallback argument.
                    params[key] = MathUtil.parseInt(value, 0)
                } else if (value is Int){
                } else {
                    RTBug.postDefinedError(ActivityUtil.topActivity(), 166905,
                        "IntFormatInterceptor intercept error parameter type, value: ${value}")
                    // The loop ends at the first unsupported value, so later keys stay
                    // unconverted.
                    return false
                }
            }
        }
        return false
    }
}
