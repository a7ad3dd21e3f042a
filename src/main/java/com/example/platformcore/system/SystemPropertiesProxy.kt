/*
 * Reads an integer system property by loading the hidden class through the context's class loader
 * and invoking its static getInt reflectively; any exception on the way yields def.
 */
package com.example.platformcore.system

import android.content.Context

/**
 * Reads system properties (android.os.SystemProperties, hidden from apps) through reflection.
 */
object SystemPropertiesProxy {

    /**
     * The property as an int; def when it is unset, not a number or cannot be read.
     */
    @JvmStatic
    fun getInt(context: Context, key: String, def: Int): Int {
        return try {
            val properties = context.classLoader.loadClass("android.os.SystemProperties")
            val getInt = properties.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
            // The receiver argument is ignored because getInt is static.
            getInt.invoke(properties, key, def) as Int
        } catch (e: Exception) {
            def
        }
    }
}
