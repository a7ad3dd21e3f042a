/*
 * URL-decodes, as UTF-8, the String values of the parameters named in options, in place, and
 * returns false on every path. Absent keys are skipped.
 */
package com.peltara.literacy.executor.router

import java.io.Serializable
import java.net.URLDecoder

class UrlDecodeInterceptor : RouterInterceptor {
    companion object {
        const val ENC = "utf-8"
    }

    override fun intercept(
        params: HashMap<String, Serializable>,
        options: List<String>?
    ): Boolean {
        if (null != options) {
            options.forEach {
                val _o: Serializable? = params[it]
                if (_o != null) {
                    if (_o is String) {
                        params[it] = URLDecoder.decode(_o, ENC)
                    } else {
                        // The first named value that is present but not a String ends the loop, so
                        // any later keys are left undecoded.
                        return false
                    }
                }
            }
            return false
        }
        return false
    }

    override fun priority(): Int {
        return 50
    }
}
