/*
 * Replaces each parameter named in options whose value is present but not a String with its
 * toString() text, in place. It returns false on every path.
 */
package com.peltara.literacy.executor.router

import java.io.Serializable

class StringFormatInterceptor : RouterInterceptor {
    override fun intercept(
        params: HashMap<String, Serializable>,
        options: List<String>?
    ): Boolean {
        if (null != options) {
            options.forEach {
                val _o: Serializable? = params[it]
                // Strings are left as they are; for example, an Int 12 becomes "12".
                if (_o != null && _o !is String) {
                    params[it] = _o.toString()
                }
            }
        }
        return false
    }

    override fun priority(): Int {
        return 50
    }
}
