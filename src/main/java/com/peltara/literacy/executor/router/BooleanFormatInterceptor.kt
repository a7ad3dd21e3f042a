/*
 * Converts the parameters named in options to Boolean values in place, reporting and stopping at
 * any value that is not an Int, String or Boolean.
 */
package com.peltara.literacy.executor.router

import com.example.platformcore.utils.activity.ActivityUtil
import com.peltara.literacy.base.RTBug
import java.io.Serializable

/**
 * 为true的boolean数字 1 变成 true
 */
class BooleanFormatInterceptor: RouterInterceptor {

    override fun priority(): Int = 50

    override fun intercept(params: HashMap<String, Serializable>, options: List<String>?): Boolean {
        options?.run {
            for (key in this) {
                // Option names that are missing from params are skipped.
                val value = params[key] ?: continue
                // Only Int 1 and the exact String "true" become true, so 2, 0, "1" or "TRUE" all
                // become false.
                when(value) {
                    is Int -> params[key] = (1 == value)
                    is String -> params[key] = ("true" == value)
                    is Boolean -> {}
                    else -> {
                        RTBug.postDefinedError(
                            ActivityUtil.topActivity(), 166905,
                            "BooleanFormatInterceptor intercept error parameter type, value: ${value}")
                        // Returning here leaves the later option keys unconverted.
                        return false
                    }
                }
            }
        }
        return false
    }
}
